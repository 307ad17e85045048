package com.galnoto.dorrotro.bx2.commons.utils

import com.galnoto.dorrotro.application.AppConfig

/** What this installation shows, as the backend's config sets it. */
object DeviceUtils {

    @JvmStatic
    fun usesResourceFonts(): Boolean = AppConfig.resourceFontsEnabled

    @JvmStatic
    fun showsPortraitImages(): Boolean = AppConfig.portraitImages

    @JvmStatic
    fun showsTallImages(): Boolean = AppConfig.tallImages

    @JvmStatic
    fun showsPortraitGallery(): Boolean = AppConfig.portraitGallery
}
