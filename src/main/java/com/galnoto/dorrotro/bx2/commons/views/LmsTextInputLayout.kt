/*
 * A material text-input layout that also acts as a ValidatableInput, so validators can read its
 * trimmed text and show or clear errors on it. It takes a language and a font type from
 * attributes. It always applies the accent stroke color and the hint text appearance.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.applications.lifestyle.R
import com.google.android.material.textfield.TextInputLayout
import com.galnoto.dorrotro.Styleables
import com.galnoto.dorrotro.bx2.commons.helper.validator.base.ValidatableInput
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils

class LmsTextInputLayout : TextInputLayout, ValidatableInput {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * Only the font depends on the attribute set. The stroke color and hint style below are set
     * even when attrs is null.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, Styleables.LmsTextInputLayout)
            setFont(a)
            a.recycle()
        }
        setBoxStrokeColor(ContextCompat.getColor(context, R.color.colorAccent))
        setHintTextAppearance(R.style.hintTextAppearance)
    }

    private fun setFont(styledAttrs: TypedArray) {
        // Code 1 maps to "ar". The default 0 and any other value give "en".
        val lang = when (styledAttrs.getInt(0, 0)) {
            0 -> "en"
            1 -> "ar"
            else -> "en"
        }
        val fontRes = FontUtils.getFontForLanguage(styledAttrs.getInt(1, -1), lang)
        typeface = ResourcesCompat.getFont(context, fontRes)
    }

    /**
     * Turning error mode off removes the error area as well as the message.
     */
    override fun clearError() {
        isErrorEnabled = false
        error = null
    }

    /**
     * Surrounding whitespace is trimmed. The result is null when no edit text is attached.
     */
    override fun getText(): String? = editText?.text?.trim()?.toString()

    override fun setErrorMsg(message: String?) {
        // Error mode is enabled before the message is set. A null message leaves the mode on with
        // no text shown.
        isErrorEnabled = true
        error = message
    }
}
