/*
 * Draws a horizontal divider in the black_divider colour. Its height is fixed at _1dp whatever the
 * layout asks, while it keeps the width the parent's measure spec gives. setMargin sets equal
 * start and end margins from a dimension resource.
 */
package com.galnoto.dorrotro.bx2.product.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.applications.lifestyle.R

class DividerView : View {
    constructor(context: Context) : super(context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_divider))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_divider))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_divider))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so measuredWidth reflects the spec; only the height is then overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = this.measuredWidth
        val height = context.resources.getDimensionPixelSize(R.dimen._1dp)
        setMeasuredDimension(width, height)
    }

    /**
     * The argument is a dimension resource id, not a dp number. The parent's params must be
     * LinearLayout.LayoutParams, or the cast throws. The params are changed in place and apply
     * when layout next runs.
     */
    fun setMargin(dp: Int) {
        val params: LinearLayout.LayoutParams = layoutParams as LinearLayout.LayoutParams
        val margin = context.resources.getDimensionPixelSize(dp)
        params.marginStart = margin
        params.marginEnd = margin
    }
}
