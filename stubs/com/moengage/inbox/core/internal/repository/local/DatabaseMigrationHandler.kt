// Stand-in for MoEngage's inbox database migration (SDK not served from Maven Central): moves the
// unencrypted instance's inbox messages to the encrypted instance.
package com.moengage.inbox.core.internal.repository.local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter

@Suppress("UNUSED_PARAMETER")
class DatabaseMigrationHandler(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    unencryptedDbAdapter: DbAdapter,
    encryptedDbAdapter: DbAdapter
) {

    fun migrate() {
        val from = unencryptedSdkInstance.instanceMeta.instanceId
        val to = encryptedSdkInstance.instanceMeta.instanceId
        if (from == to) return
        val source = context.getSharedPreferences("moe_inbox_$from", Context.MODE_PRIVATE)
        val messages = source.getString("messages", null) ?: return
        context.getSharedPreferences("moe_inbox_$to", Context.MODE_PRIVATE).edit().putString("messages", messages).apply()
        source.edit().remove("messages").apply()
    }
}
