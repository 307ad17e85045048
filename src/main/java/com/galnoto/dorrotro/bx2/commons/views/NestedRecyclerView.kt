package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.NestedScrollingParent
import androidx.recyclerview.widget.RecyclerView

/**
 * A [androidx.recyclerview.widget.RecyclerView] that dispatches touch events again to itself when a
 * nested scrolling child did not handle them. Implements [NestedScrollingParent].
 */
open class NestedRecyclerView : RecyclerView, NestedScrollingParent {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var nestedScrollTarget: View? = null
    private var hasScrolled = false
    private var unconsumedScroll = false
    private var dispatchingNested = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val isScrollingNestedView = nestedScrollTarget != null
        if (isScrollingNestedView) {
            dispatchingNested = true
        }

        var result = super.dispatchTouchEvent(ev)

        if (isScrollingNestedView) {
            dispatchingNested = false
            if (!result || unconsumedScroll) {
                result = super.dispatchTouchEvent(ev)
            }
        }
        return result
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return !dispatchingNested && super.onInterceptTouchEvent(e)
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        if (target === nestedScrollTarget && !hasScrolled) {
            if (dxConsumed != 0) {
                // If the nested View has scrolled at all, consider its scroll to be ongoing, and leave it alone
                hasScrolled = true
                unconsumedScroll = false
            } else if (dxConsumed == 0 && dxUnconsumed != 0) {
                // If the View hasn't scrolled yet and has unconsumed scroll left,
                // let its parent intercept touch events again
                unconsumedScroll = true
                target.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The rest we can ignore
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        // Between here and onStopNestedScroll, keep track of which View should be kept scrolling
        if (axes and View.SCROLL_AXIS_HORIZONTAL != 0) {
            // Only keep track of scrolls on the horizontal axis
            nestedScrollTarget = target
            hasScrolled = false
            unconsumedScroll = false
        }
        super.onNestedScrollAccepted(child, target, axes)
    }

    override fun onStopNestedScroll(child: View) {
        nestedScrollTarget = null
        hasScrolled = false
        unconsumedScroll = false
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return axes and View.SCROLL_AXIS_HORIZONTAL != 0
    }

}
