/*
 * Draws a line across the text after the normal text drawing, using a paint whose colour is taken
 * once from the text colour at construction, so later colour changes do not reach the line.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.applications.lifestyle.R

/**
 * A TextView with strike through on its content
 */
class StrikeThroughTextView : LmsTextView {
    private lateinit var strikeThroughPaint: Paint

    constructor(context: Context) : super(context) {
        setUpStrikePaint(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUpStrikePaint(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUpStrikePaint(context)
    }

    private fun setUpStrikePaint(context: Context) {
        strikeThroughPaint = Paint()
        strikeThroughPaint.color = currentTextColor
        strikeThroughPaint.strokeWidth = context.resources.getDimension(R.dimen._1dp)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The line sits at 60% of the view height, so a view 50 px tall puts it at y 30.
        val halfHeight = height * 0.6F
        if (text.isNotEmpty()) {
            val bounds = Rect()
            paint.getTextBounds(text.toString(), 0, text.length, bounds)
            // The bounds cover the whole text as one run. Left-to-right draws from x 0 to the
            // text's right edge, and right-to-left draws from the view's right edge leftward by
            // the text width.
            if (layoutDirection == LAYOUT_DIRECTION_LTR) {
                canvas?.drawLine(0F, halfHeight, bounds.right.toFloat(), halfHeight, strikeThroughPaint)
            } else {
                canvas?.drawLine(width.toFloat(), halfHeight, (width - bounds.width()).toFloat(), halfHeight, strikeThroughPaint)
            }
        }
    }
}
