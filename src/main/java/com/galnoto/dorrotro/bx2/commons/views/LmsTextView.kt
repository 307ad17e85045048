/*
 * Extends the AppCompat text view so layouts can set compound drawables and a font through the
 * LmsTextView styleable attributes, which are read once during construction. Drawable ids go
 * through one helper that turns small or missing ids into null, and the integer setters use the
 * same helper below API 21. The font depends on whether resource fonts are enabled, on the locale
 * and on an attribute flag. A touch listener can report taps on the edge drawable, choosing the
 * side by the Arabic locale check.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.galnoto.dorrotro.Styleables
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.FontResolver
import com.galnoto.dorrotro.components.OnDrawableClickListener
import com.galnoto.dorrotro.utils.FontUtils
import com.galnoto.dorrotro.utils.LocaleUtils

open class LmsTextView : AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    /**
     * Unset attributes come back as -1, which fails the id > 1 test and yields null, so that side
     * gets no drawable.
     */
    private fun getDrawableById(id: Int): Drawable? {
        return if (id > 1) {
            ResourcesCompat.getDrawable(
                resources, id, context.theme)
        } else null
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // setDrawables and setFont both read this array, so they must run before recycle; the
            // array must not be used after that.
            val array = context.obtainStyledAttributes(
                attrs, Styleables.LmsTextView)

            setDrawables(array)

            setFont(array)

            array.recycle()
        }
    }

    private fun setDrawables(array: TypedArray) {
        // Styleable indices 2, 4, 3 and 1 map to start, top, end and bottom, and start and end
        // swap sides in right-to-left layouts.
        val compoundDrawableStart = array.getResourceId(2, -1)
        val compoundDrawableTop = array.getResourceId(4, -1)
        val compoundDrawableEnd = array.getResourceId(3, -1)
        val compoundDrawableBottom = array.getResourceId(1, -1)

        setCompoundDrawablesRelativeWithIntrinsicBounds(
            getDrawableById(compoundDrawableStart),
            getDrawableById(compoundDrawableTop),
            getDrawableById(compoundDrawableEnd),
            getDrawableById(compoundDrawableBottom))
    }

    /**
     * When resource fonts are in use, the font is resolved from the font id and a language:
     * English when the attribute at index 0 is set, otherwise the app language.
     * Otherwise one of the Lato fonts is applied.
     * @param array is the styleable array
     */
    private fun setFont(array: TypedArray) {
        // A missing attribute gives -1, which matches no case in the Lato branch, so there the
        // view keeps its current typeface.
        val fontId = array.getInt(5, -1)
                if (DeviceUtils.usesResourceFonts() || AppConfig.resourceFontsEnabled) {
                    val readBold = array.getInt(0, -1)
                    val lang = if (readBold != -1 || !LocaleUtils.isArabic()) "en" else "ar"
                    setTypeface(ResourcesCompat.getFont(context, FontResolver.getFontResId(fontId, lang)))
                } else {
                    when (fontId) {
                        0 -> FontUtils.applyFont(this, "lato-bold")
                        1 -> FontUtils.applyFont(this, "lato-thin")
                        2 -> FontUtils.applyFont(this, "lato-regular")
                    }
                }
    }

    /**
     * Below API 21 the ids are resolved here through getDrawableById, so ids of 1 or less clear
     * that side; from API 21 on, the framework resolves them.
     */
    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getDrawableById(start),
                getDrawableById(top),
                getDrawableById(end),
                getDrawableById(bottom))
        else
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            super.setCompoundDrawablesWithIntrinsicBounds(
                getDrawableById(left),
                getDrawableById(top),
                getDrawableById(right),
                getDrawableById(bottom))
        else
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    /**
     * To call on click on drawables
     *
     * @param listener callback listener
     */
    fun setRightDrawableClickListener(listener: OnDrawableClickListener?) {
        // The listener returns true for every event, so the view consumes all touches once it is
        // set; the callback can only run on ACTION_UP.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                if (LocaleUtils.isArabic()) {
                    if (event.rawX <= left + totalPaddingLeft) {
                        listener?.onDrawableClick()
                        return@setOnTouchListener true
                    }
                } else {
                    // With right at 500 and a total right padding of 60, an up event at raw x 440
                    // or more calls the listener.
                    if (event.rawX >= right - totalPaddingRight)
                        listener?.onDrawableClick()
                }
            }
            true

        }
    }

    companion object
}
