/*
 * Pairs an Int position with a View, compared field by field.
 */
package net.mirenix.totalenglish.dataclasses

import android.view.View

data class ViewData(var position: Int, var view: View)
