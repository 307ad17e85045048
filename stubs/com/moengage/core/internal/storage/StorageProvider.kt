// Stand-in for MoEngage's storage provider (SDK not served from Maven Central): the storage common
// to all SDK instances, in shared preferences.
package com.moengage.core.internal.storage

import android.content.Context

object StorageProvider {

    fun getCommonStorageHelper(): CommonStorageHelper = CommonStorageHelper
}

object CommonStorageHelper {

    /** True only the first time it is asked after the app's install; false from then on. */
    fun getIsFirstAppOpen(context: Context): Boolean {
        val preferences = context.getSharedPreferences("moe_common", Context.MODE_PRIVATE)
        val isFirstAppOpen = preferences.getBoolean("is_first_app_open", true)
        if (isFirstAppOpen) preferences.edit().putBoolean("is_first_app_open", false).apply()
        return isFirstAppOpen
    }
}
