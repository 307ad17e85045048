// Stand-in for MoEngage's in-app file store (SDK not served from Maven Central): a campaign's media
// lies in the app's files, under the SDK instance and the campaign's id; a media url's file is
// named as the url's last path segment.
package com.moengage.inapp.internal.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.moengage.core.internal.model.SdkInstance
import java.io.File

class InAppFileManager(private val context: Context, private val sdkInstance: SdkInstance) {

    private fun campaignDir(campaignId: String): File =
        File(context.filesDir, "moengage/${sdkInstance.instanceMeta.instanceId}/inapp/$campaignId")

    /** The folder of an HTML campaign's page (index.html) and its assets. */
    fun getHtmlAssetsPath(campaignId: String): String = File(campaignDir(campaignId), "html").absolutePath

    private fun mediaFile(url: String, campaignId: String): File? =
        Uri.parse(url).lastPathSegment?.let { File(campaignDir(campaignId), it) }?.takeIf { it.exists() }

    /** The campaign's GIF of the url, or null when it isn't there. */
    fun getGifFromUrl(url: String, campaignId: String): File? = mediaFile(url, campaignId)

    /** The campaign's image of the url, or null when it isn't there or can't be read. */
    @Suppress("UNUSED_PARAMETER")
    fun getImageFromUrl(context: Context, url: String, campaignId: String): Bitmap? =
        mediaFile(url, campaignId)?.let { BitmapFactory.decodeFile(it.absolutePath) }

    /** The campaign's video of the url, or null when it isn't there. */
    fun getVideoFromUrl(url: String, campaignId: String): Uri? = mediaFile(url, campaignId)?.let { Uri.fromFile(it) }
}
