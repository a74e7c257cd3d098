/*
 * A ViewPager that ignores all touch input, so swipes never change the page and page changes must
 * come from code.
 */
package com.solbetix.sybextestslibrary.customViews

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

class EnhancedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    /**
     * Returning false leaves each touch to child views instead of the pager claiming it as a drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
