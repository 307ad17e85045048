package com.galnoto.dorrotro.application

/** Settings of the running app that the backend's config turns on. */
object AppSettings {

    /** Product images wait behind the product placeholder rather than the loading image. */
    var isProductPlaceholderEnabled = false
}
