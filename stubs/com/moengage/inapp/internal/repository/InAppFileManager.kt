// Stand-in for MoEngage's in-app file store (SDK not served from Maven Central): a campaign's media
// lies in the app's files, under the SDK instance and the campaign's id.
package com.moengage.inapp.internal.repository

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import java.io.File

class InAppFileManager(private val context: Context, private val sdkInstance: SdkInstance) {

    private fun campaignDir(campaignId: String): File =
        File(context.filesDir, "moengage/${sdkInstance.instanceMeta.instanceId}/inapp/$campaignId")

    /** The folder of an HTML campaign's page (index.html) and its assets. */
    fun getHtmlAssetsPath(campaignId: String): String = File(campaignDir(campaignId), "html").absolutePath
}
