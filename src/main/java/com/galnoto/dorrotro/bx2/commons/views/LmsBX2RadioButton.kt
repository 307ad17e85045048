/*
 * Sets a radio button's font from XML attributes. The two- and three-argument constructors read
 * the LmsBX2RadioButton styleable, map its values to a font resource through FontUtils and apply
 * the typeface. The one-argument constructor passes null attributes, so it leaves the default
 * typeface.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.galnoto.dorrotro.Styleables
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils

class LmsBX2RadioButton : AppCompatRadioButton {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is read. The TypedArray is recycled right after use, so
        // setFont must finish reading before then.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, Styleables.LmsBX2RadioButton)
            setFont(array)
            array.recycle()
        }
    }

    private fun setFont(array: TypedArray) {
        // Index 1 holds the font type, with -1 when it is absent. Index 0 equal to 1 selects "ar",
        // and any other value or absence selects "en".
        val fontType = array.getInt(1, -1)
        val fontStyle = if (array.getInt(0, 0) == 1)
            "ar"
        else "en"
        val font = FontUtils.getFontResource(fontType, fontStyle)
        typeface = ResourcesCompat.getFont(context, font)
    }
}
