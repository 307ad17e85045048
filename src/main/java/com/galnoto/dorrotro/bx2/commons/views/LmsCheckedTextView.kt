/*
 * A checked text view that applies a font from a language code at attribute index 0 and a font
 * type at index 1, resolved through FontUtils.getFontForLanguage. The same code-to-language
 * mapping as the checkbox is used, and no styling happens without an attribute set.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.res.ResourcesCompat
import com.galnoto.dorrotro.Styleables
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils

class LmsCheckedTextView : AppCompatCheckedTextView {

    /**
     * Passing null attributes means the inherited typeface is kept.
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
            val a = context.obtainStyledAttributes(it, Styleables.LmsCheckedTextView)
            setFont(a)
            a.recycle()
        }
    }

    private fun setFont(styledAttrs: TypedArray) {
        // Only code 1 yields "ar". A missing attribute defaults to 0, which maps to "en" like any
        // unknown code.
        val lang = when (styledAttrs.getInt(0, 0)) {
            0 -> "en"
            1 -> "ar"
            else -> "en"
        }
        // Index 1 holds the font type, and -1 stands for an unset attribute when it reaches
        // FontUtils.
        val fontRes = FontUtils.getFontForLanguage(styledAttrs.getInt(1, -1), lang)
        typeface = ResourcesCompat.getFont(context, fontRes)
    }
}
