/*
 * A text-input field styled from XML attributes: four compound drawables at indices 1 to 4, a
 * language at 0 and a font type at 5. The integer compound-drawable setters are overridden to
 * resolve resource ids themselves below API 21. On Android O and later the field always asks to be
 * excluded from autofill, whatever mode callers request.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.galnoto.dorrotro.Styleables
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils

class LmsTextInputEditText: TextInputEditText {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * Ids of 1 or below give null, which covers the -1 default for a missing attribute as well as
     * 0.
     */
    private fun resolveDrawable(resId: Int): Drawable? {
        return if (resId > 1) {
            ResourcesCompat.getDrawable(resources, resId, context.theme)
        } else {
            null
        }
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, Styleables.LmsTextInputEditText)
            setDrawables(a)
            setFont(a)
            a.recycle()
        }
    }

    /**
     * Relative start and end follow the layout direction. The attribute indices are not in side
     * order: 1 is bottom, 2 start, 3 end and 4 top.
     */
    private fun setDrawables(styledAttrs: TypedArray) {
        val start = resolveDrawable(styledAttrs.getResourceId(2, -1))
        val end = resolveDrawable(styledAttrs.getResourceId(3, -1))
        val bottom = resolveDrawable(styledAttrs.getResourceId(1, -1))
        val top = resolveDrawable(styledAttrs.getResourceId(4, -1))
        // This Drawable overload is not one of the integer overrides below, so it goes straight to
        // the platform.
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    private fun setFont(styledAttrs: TypedArray) {
        val lang = when (styledAttrs.getInt(0, 0)) {
            0 -> "en"
            1 -> "ar"
            else -> "en"
        }
        val fontType = styledAttrs.getInt(5, -1)
        val fontRes = FontUtils.getFontForLanguage(fontType, lang)
        typeface = ResourcesCompat.getFont(context, fontRes)
    }

    /**
     * Below API 21 the resource ids are resolved to drawables here before being set.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        // From API 21 on, the ids pass through unchanged to the inherited handling.
        if (Build.VERSION.SDK_INT < 21) {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    resolveDrawable(start),
                    resolveDrawable(top),
                    resolveDrawable(end),
                    resolveDrawable(bottom)
            )
        } else {
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        }
    }

    /**
     * The absolute left and right variant gets the same treatment as the relative one above.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        if (Build.VERSION.SDK_INT < 21) {
            super.setCompoundDrawablesWithIntrinsicBounds(
                    resolveDrawable(left),
                    resolveDrawable(top),
                    resolveDrawable(right),
                    resolveDrawable(bottom)
            )
        } else {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        }
    }

    override fun setImportantForAutofill(mode: Int) {
        // From O on, the requested mode is ignored and NO_EXCLUDE_DESCENDANTS is set, keeping this
        // field and its descendants out of autofill. Earlier versions keep the caller's mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
        } else {
            super.setImportantForAutofill(mode)
        }
    }
}
