/*
 * Keeps the stored map of user identifiers for one SDK instance in step with identify calls,
 * identity-typed user attributes, alias tracking and remote config changes. Each path reads the
 * current map from the instance's repository and merges in the new values. When a change happens,
 * pending data is batched first, so earlier data stays tied to the old identifiers. The merged
 * map, the previous map and the "uid" value (kept as the user attribute unique id) are then
 * stored, listeners are notified and a forced server sync is started. Failures are caught and
 * logged, never thrown.
 */
package com.moengage.core.internal.data.userattributes

import android.content.Context
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.data.DataConstantsKt
import com.moengage.core.internal.data.getDataType
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.data.reports.ReportsManager
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.logging.LogData
import com.moengage.core.internal.notifier.Notifier
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Holds no state of its own: every call reads and writes identifiers through the repository for
 * sdkInstance, so calls on the same instance share that stored map.
 */
internal class UserIdentityHandler(
    private val sdkInstance: SdkInstance,
) {
    private val tag = "Core_UserIdentityHandler"

    fun identifyUser(
        context: Context,
        identity: Map<String, String>,
    ) {
        // Logs at level 4 with the identifiers serialized to JSON and attached as structured log
        // data, not inlined into the message.
        sdkInstance.logger.log(
            4,
            null,
            { listOf(LogData("identifiers", Json.encodeToString<Map<String, String>>(identity))) }
        ) {
            "$tag identifyUser() : Identifying user with identifiers: "
        }

        updateIdentity(
            context = context,
            incomingIdentity = identity,
        )
    }

    /**
     * An attribute counts as an identity only when its value is a string and its name appears in
     * the remote config identities. The name is first mapped through BACKEND_NAME_MAPPER, and the
     * raw name is used when the mapper has no entry.
     */
    fun isUserAttributeAnIdentity(attribute: Attribute): Boolean {
        if (attribute.value.getDataType() != DataTypes.STRING) {
            return false
        }
        val mappedName = DataConstantsKt.getBACKEND_NAME_MAPPER()[attribute.name]

        return sdkInstance.remoteConfig.dataTrackingConfig
            .identities
            .contains(mappedName ?: attribute.name)
    }

    /**
     * Replaces the stored "uid" with the alias and records the caller's currentUid as the previous
     * "uid". Both maps keep every other stored identifier.
     */
    fun onAliasTracked(context: Context, currentUid: String, alias: String) {
        try {
            sdkInstance.logger.log {
                "$tag onAliasTracked() : Current UID: $currentUid, Alias: $alias"
            }

            val repository = CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            // Batching before the identity changes keeps already tracked data under the old
            // identifiers.
            ReportsManager.batchData(context, sdkInstance)
            val userIdentity = repository.getUserIdentity().orEmpty()
            // Example: stored {uid: a, email: e}, currentUid c, alias b gives updated {uid: b,
            // email: e} and previous {uid: c, email: e}. The previous "uid" comes from currentUid,
            // not from the stored map.
            val updatedIdentifiers = buildMap {
                putAll(userIdentity)
                put("uid", alias)
            }

            sdkInstance.logger.log {
                "$tag onAliasTracked() : Updated Identifiers: $updatedIdentifiers"
            }
            repository.storeUserIdentity(updatedIdentifiers)
            val previousIdentifiers = buildMap {
                putAll(userIdentity)
                put("uid", currentUid)
            }
            sdkInstance.logger.log {
                "$tag onAliasTracked() : Previous Identifiers: $previousIdentifiers"
            }
            repository.storePreviousUserIdentity(previousIdentifiers)
            repository.storeUserAttributeUniqueId(alias)
            // Forced, so the new identifiers reach the server right away instead of waiting for
            // the next regular sync.
            ReportsManager.createBatchAndAsyncServerSync(
                appContext = context,
                sdkInstance = sdkInstance,
                syncTriggerPoint = ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                isForcedSync = true
            )
        } catch (error: Throwable) {
            sdkInstance.logger.log(1, error) {
                "$tag onAliasTracked() : "
            }
        }
    }

    /**
     * Backfills "uid" into the stored identifiers from the saved user attribute unique id once
     * remote config lists "uid" as an identity. It only stores the map, with no batching,
     * notification or sync.
     */
    fun onRemoteConfigUpdate(context: Context) {
        try {
            sdkInstance.logger.log {
                "$tag onRemoteConfigUpdate() : "
            }

            if (sdkInstance.remoteConfig.dataTrackingConfig.identities.isEmpty()) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : No identifiers to update."
                }
                return
            }

            if (!sdkInstance.remoteConfig.dataTrackingConfig.identities.contains("uid")) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : uid is not an identifier, nothing to copy."
                }
                return
            }

            val repository =
                CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val userAttributeUniqueId = repository.getUserAttributeUniqueId()
            // An empty string is treated like a missing id, so a blank "uid" is never written.
            if (userAttributeUniqueId.isNullOrEmpty()) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, nothing to copy"
                }
                return
            }
            val userIdentity = repository.getUserIdentity().orEmpty()
            // An existing "uid" is never overwritten here. Only a missing key is filled.
            if (userIdentity.containsKey("uid")) {
                sdkInstance.logger.log {
                    "$tag onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy."
                }
                return
            }
            val updatedIdentity = buildMap {
                putAll(userIdentity)
                put("uid", userAttributeUniqueId)
            }
            repository.storeUserIdentity(updatedIdentity)
        } catch (error: Throwable) {
            sdkInstance.logger.log(1, error) {
                "$tag onRemoteConfigUpdate() : "
            }
        }
    }

    /**
     * Turns one attribute into a single-entry identity map, using the mapped name and the value's
     * toString(). The update runs after trackAttribute is invoked.
     */
    fun onUserAttributeTracked(
        context: Context,
        attribute: Attribute,
        trackAttribute: () -> Unit = {},
    ) {
        sdkInstance.logger.log {
            "$tag onUserAttributeTracked() : $attribute"
        }
        val mappedName = DataConstantsKt.getBACKEND_NAME_MAPPER()[attribute.name]
        updateIdentity(
            context = context,
            incomingIdentity = mapOf((mappedName ?: attribute.name) to attribute.value.toString()),
            trackAttribute = trackAttribute,
        )
    }

    /**
     * Merges incomingIdentity into the stored identifiers. trackAttribute is invoked on every path
     * that does not throw, including when nothing changes. On a change, it is invoked after the
     * new identifiers are stored and before listeners are notified.
     */
    internal fun updateIdentity(
        context: Context,
        incomingIdentity: Map<String, String>,
        trackAttribute: () -> Unit = {},
    ) {
        try {
            sdkInstance.logger.log {
                "$tag updateIdentifier() : incoming identifiers: $incomingIdentity"
            }

            val repository =
                CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance)
            val storedIdentifiers = repository.getUserIdentity()
            sdkInstance.logger.log(
                4,
                null,
                {
                    listOf(
                        LogData(
                            "storedIdentifiers",
                            Json.encodeToString<Map<String, String>?>(storedIdentifiers)
                        )
                    )
                }
            ) {
                "$tag updateIdentifier() : stored identifiers:$storedIdentifiers"
            }

            // Drops entries with a blank key or value. For example, {email: " "} becomes empty and
            // leads to the early return below.
            val filteredIdentityMap = incomingIdentity
                .filter { it.key.isNotBlank() }
                .filter { it.value.isNotBlank() }

            if (filteredIdentityMap.isEmpty()) {
                sdkInstance.logger.log {
                    "$tag updateIdentifier() : No identifiers to update."
                }
                trackAttribute.invoke()
                return
            }

            // none of the identifiers are set earlier
            if (storedIdentifiers == null) {
                sdkInstance.logger.log { "$tag updateIdentifier() : No identifiers set earlier." }

                ReportsManager.batchData(context, sdkInstance)
                repository.storeUserIdentity(filteredIdentityMap)
                // The "uid" entry is mirrored into the user attribute unique id, which
                // onRemoteConfigUpdate later reads back.
                filteredIdentityMap["uid"]?.let { repository.storeUserAttributeUniqueId(it) }
                trackAttribute.invoke()

                Notifier.onUserIdentitySet(
                    sdkInstance = sdkInstance,
                    identities = filteredIdentityMap
                )
                ReportsManager.createBatchAndAsyncServerSync(
                    appContext = context,
                    sdkInstance = sdkInstance,
                    syncTriggerPoint = ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                    isForcedSync = true
                )
            } else {
                // Nothing to process when every incoming pair already matches the stored value.
                // For example, stored {uid: a, email: e} with incoming {email: e} returns here
                // without batching.
                if (filteredIdentityMap.isEmpty() || filteredIdentityMap.all { storedIdentifiers[it.key] == it.value }) {
                    trackAttribute.invoke()
                    sdkInstance.logger.log {
                        "$tag updateIdentity() : All the set identities are already present, nothing to process"
                    }
                    return
                }

                // create batch if identities are different
                if (storedIdentifiers != filteredIdentityMap) {
                    sdkInstance.logger.log {
                        "$tag updateIdentity() : Identity will batch existing data and update identity."
                    }

                    ReportsManager.batchData(context, sdkInstance)
                    // The whole pre-merge map is saved as the previous identity before the merged
                    // map replaces it.
                    repository.storePreviousUserIdentity(storedIdentifiers)

                    // Incoming values overwrite stored ones for the same key, and stored keys not
                    // in the input are kept. For example, stored {uid: a, email: e} with incoming
                    // {uid: b} gives {uid: b, email: e}.
                    val updatedIdentifiers = buildMap {
                        putAll(storedIdentifiers)
                        putAll(filteredIdentityMap)
                    }
                    sdkInstance.logger.log(
                        4,
                        null,
                        {
                            listOf(
                                LogData(
                                    "updatedIdentifiers",
                                    Json.encodeToString<Map<String, String>>(updatedIdentifiers)
                                )
                            )
                        }
                    ) {
                        "$tag updateIdentifier() : update identifiers:$updatedIdentifiers"
                    }

                    sdkInstance.logger.log {
                        "$tag updateIdentifier() : Merged identifiers: $updatedIdentifiers"
                    }

                    repository.storeUserIdentity(updatedIdentifiers)
                    filteredIdentityMap["uid"]?.let { repository.storeUserAttributeUniqueId(it) }
                    trackAttribute.invoke()

                    // Listeners receive both the merged map and the map it replaced.
                    Notifier.onUserIdentityUpdated(
                        sdkInstance = sdkInstance,
                        identity = updatedIdentifiers,
                        previousIdentity = storedIdentifiers
                    )

                    ReportsManager.createBatchAndAsyncServerSync(
                        appContext = context,
                        sdkInstance = sdkInstance,
                        syncTriggerPoint = ReportSyncTriggerPoint.USER_IDENTIFIER_SET_OR_UPDATE,
                        isForcedSync = true
                    )
                }
            }
        } catch (error: Throwable) {
            // Logged at level 1. If the failure comes before trackAttribute runs, the attribute
            // callback is skipped.
            sdkInstance.logger.log(1, error) {
                "$tag updateIdentifier() : "
            }
        }
    }
}
