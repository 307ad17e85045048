/*
 * Connects the inbox module to the core SDK's inbox hooks. The core calls it to wipe stored inbox
 * messages, to report this module's name and version, and to move inbox data during database
 * migration. Each call uses the SdkInstance and Context it is given, so the class keeps no state
 * of its own.
 */
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.core.LogLevel
import com.moengage.core.internal.inbox.InboxHandler
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.inbox.core.internal.repository.local.DatabaseMigrationHandler

internal class InboxHandlerImpl : InboxHandler {
    private val tag = "InboxCore_3.3.0_InboxHandlerImpl"

    /**
     * Any Throwable from the repository is logged and swallowed, so a failed delete never reaches
     * the core SDK.
     */
    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log {
                "$tag clearData() : "
            }
            // The repository is looked up for this SdkInstance, so only that instance's messages
            // are deleted.
            InboxCoreInstanceProvider.getRepositoryForInstance(context, sdkInstance).deleteAllMessages()
        } catch (e: Throwable) {
            sdkInstance.logger.log(LogLevel.ERROR, e) {
                "$tag clearData() : "
            }
        }
    }

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("inbox-core", "3.3.0"))
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        // Creates a new handler on every call and passes all five arguments through; migrate()
        // errors are not caught here.
        DatabaseMigrationHandler(
            context, unencryptedSdkInstance, encryptedSdkInstance,
            unencryptedDbAdapter, encryptedDbAdapter
        ).migrate()
    }
}
