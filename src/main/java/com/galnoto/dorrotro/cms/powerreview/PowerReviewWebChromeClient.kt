package com.galnoto.dorrotro.cms.powerreview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Answers the review page's photo upload: offers the gallery and, beside it, the camera (the
 * picture's address kept by the host until the result arrives). The host's onActivityResult
 * hands the chosen file to the page under request code 1.
 */
class PowerReviewWebChromeClient<T>(private val host: T) : WebChromeClient()
        where T : Activity, T : PowerReviewContract {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A chooser still open is answered with nothing before the new one takes its place.
        host.cancelFileChooser()
        host.setFilePathCallback(filePathCallback)

        val cameraImage = host.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()
        )
        host.setCameraImageUri(cameraImage?.toString())
        val chooser = Intent.createChooser(fileChooserParams.createIntent(), null)
        if (cameraImage != null) {
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraImage)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
        }
        return try {
            host.startActivityForResult(chooser, 1)
            true
        } catch (e: ActivityNotFoundException) {
            host.cancelFileChooser()
            false
        }
    }
}
