package com.galnoto.dorrotro.bx2.commons.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.applications.lifestyle.R

/**
 * The font resources of the font attributes: type 0 bold, 1 thin (light), otherwise regular;
 * Arabic ("ar") has its own family.
 */
object FontUtils {

    @JvmStatic
    fun getFont(fontType: Int): Int = getFontForLanguage(fontType, "en")

    @JvmStatic
    fun getFontForLanguage(fontType: Int, language: String): Int = FontResolver.getFontResId(fontType, language)

    @JvmStatic
    fun getFontResource(fontType: Int, language: String): Int = getFontForLanguage(fontType, language)

    /** The typeface of a font type for the language; null where the font can't be loaded. */
    @JvmStatic
    fun getTypeface(context: Context, fontType: Int, language: String): Typeface? =
        ResourcesCompat.getFont(context, getFontForLanguage(fontType, language))

    /** The typeface of a font type in the app's language. */
    @JvmStatic
    fun getTypeface(context: Context, fontType: Int): Typeface? =
        getTypeface(context, fontType, com.galnoto.dorrotro.utils.LocaleUtils.getLanguage(context))
}
