// Stand-in for MoEngage's inbox instance provider (SDK not served from Maven Central): an SDK
// instance's inbox messages, in the shared preferences MoEInboxHelper keeps them in.
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object InboxCoreInstanceProvider {

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InboxRepository =
        InboxRepository(context.applicationContext, sdkInstance.instanceMeta.instanceId)
}

class InboxRepository(private val context: Context, private val appId: String) {

    fun deleteAllMessages() {
        context.getSharedPreferences("moe_inbox_$appId", Context.MODE_PRIVATE).edit().remove("messages").apply()
    }
}
