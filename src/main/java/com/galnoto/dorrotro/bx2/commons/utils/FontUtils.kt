package com.galnoto.dorrotro.bx2.commons.utils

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
}
