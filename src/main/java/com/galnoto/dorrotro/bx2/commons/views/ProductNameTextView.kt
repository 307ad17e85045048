/*
 * Shows a product name on at most two lines, ending in an ellipsis, in a view that always measures
 * two lines tall.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

open class ProductNameTextView : LmsTextView {

    constructor(context: Context) : super(context, null) {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val fontMetrics = paint.fontMetrics
        // Line height is the font's bottom minus its top, cut to an int before doubling: 18.7
        // gives 18, so the view measures 36 tall even for one line of text.
        val height = fontMetrics.bottom - fontMetrics.top
        // Always reserve the height of two lines
        setMeasuredDimension(measuredWidth, height.toInt() * 2)

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }
}
