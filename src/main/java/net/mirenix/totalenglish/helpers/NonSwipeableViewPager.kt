/*
 * Blocks swipe paging by refusing touch events while the flag is off, and leaves the pager's own
 * handling in place otherwise.
 */
package net.mirenix.totalenglish.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off; pages still change through currentItem.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var swipeable = true

    fun setSwipeable(swipeable: Boolean) {
        this.swipeable = swipeable
    }

    /**
     * With the flag off, the short-circuit skips the super call, so the pager neither intercepts
     * nor handles the gesture.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return swipeable && super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return swipeable && super.onTouchEvent(event)
    }
}
