/*
 * A button whose typeface comes from a single styled attribute at index 0, mapped to a font
 * resource by FontUtils.getFont. The font is applied only when attributes are supplied.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import com.galnoto.dorrotro.Styleables
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils

open class LmsButton : AppCompatButton {

    /**
     * With null attributes applyAttributes does nothing, so the default typeface stays.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, Styleables.LmsButton)
            setFont(a)
            // The TypedArray is recycled right after the font is read.
            a.recycle()
        }
    }

    private fun setFont(styledAttrs: TypedArray) {
        // If the attribute is not set, -1 is passed on to FontUtils.getFont.
        val fontRes = FontUtils.getFont(styledAttrs.getInt(0, -1))
        typeface = ResourcesCompat.getFont(context, fontRes)
    }
}
