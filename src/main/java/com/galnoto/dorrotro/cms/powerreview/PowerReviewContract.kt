package com.galnoto.dorrotro.cms.powerreview

import android.net.Uri
import android.webkit.ValueCallback

/**
 * What the power review page's web clients ask of the screen that hosts it: leaving for the main
 * screen, and the photo chooser's pending callback and camera picture.
 */
interface PowerReviewContract {
    fun openMainActivity()
    fun setFilePathCallback(valueUri: ValueCallback<Array<Uri>>)
    fun cancelFileChooser()
    fun setCameraImageUri(imageUri: String?)
    fun getCameraImageUri(): String?
}
