// Stand-in for MoEngage's core repository (SDK not served from Maven Central): an SDK instance's
// user identifiers, kept as JSON in that instance's shared preferences.
package com.moengage.core.internal.repository

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

class CoreRepository(context: Context, sdkInstance: SdkInstance) {

    private val preferences = context.getSharedPreferences(
        "moe_core_" + sdkInstance.instanceMeta.instanceId, Context.MODE_PRIVATE
    )

    fun getUserIdentity(): Map<String, String>? = readMap("user_identity")

    fun storeUserIdentity(identity: Map<String, String>) = writeMap("user_identity", identity)

    fun storePreviousUserIdentity(identity: Map<String, String>) = writeMap("previous_user_identity", identity)

    fun getUserAttributeUniqueId(): String? = preferences.getString("user_attribute_unique_id", null)

    fun storeUserAttributeUniqueId(uniqueId: String) {
        preferences.edit().putString("user_attribute_unique_id", uniqueId).apply()
    }

    private fun readMap(key: String): Map<String, String>? {
        val json = JSONObject(preferences.getString(key, null) ?: return null)
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    private fun writeMap(key: String, map: Map<String, String>) {
        preferences.edit().putString(key, JSONObject(map).toString()).apply()
    }
}
