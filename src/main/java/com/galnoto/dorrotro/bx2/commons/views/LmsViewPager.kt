/*
 * Lets a layout attribute turn off swipe paging by making the pager refuse touch events itself.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.galnoto.dorrotro.Styleables

class LmsViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var swipeEnabled = true

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, Styleables.LmsViewPager)
            // Defaults to true, so a missing attribute or absent attributes keep ViewPager's
            // normal swiping.
            swipeEnabled = array.getBoolean(0, true)
            array.recycle()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When swiping is off, both handlers return false, so the pager never starts a drag and
        // its pages stay where they are.
        return if (swipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) super.onTouchEvent(event) else false
    }
}
