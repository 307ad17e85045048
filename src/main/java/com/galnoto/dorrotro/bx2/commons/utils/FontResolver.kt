package com.galnoto.dorrotro.bx2.commons.utils

import com.applications.lifestyle.R

/** The font resource of a font type and a language. */
object FontResolver {

    @JvmStatic
    fun getFontResId(fontType: Int, language: String): Int =
        if (language == "ar") {
            if (fontType == 0) R.font.noto_bold else R.font.noto_regular
        } else when (fontType) {
            0 -> R.font.figtree_bold
            1 -> R.font.figtree_light
            else -> R.font.figtree_regular
        }
}
