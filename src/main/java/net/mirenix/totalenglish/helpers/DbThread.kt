package net.mirenix.totalenglish.helpers

import android.os.Handler
import android.os.HandlerThread

/**
 * All database work of a screen goes through this single thread, one task at a time, in the
 * order posted.
 */
class DbThread(threadName: String) : HandlerThread(threadName) {
    private var mWorkerHandler: Handler? = null

    /**
     * The thread must have been started: getLooper() blocks until its looper exists.
     */
    fun postTask(task: Runnable) {
        if (mWorkerHandler == null) {
            mWorkerHandler = Handler(looper)
        }
        mWorkerHandler!!.post(task)
    }
}
