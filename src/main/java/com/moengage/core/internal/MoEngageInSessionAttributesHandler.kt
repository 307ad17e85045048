/*
 * Builds a snapshot of per-session context: whether this is a first or returning visit, the
 * current day and time of day, and the source of the active session. The visit type is read from
 * common storage and the source comes from the instance's analytics handler.
 */
package com.moengage.core.internal

import android.content.Context
import com.moengage.core.internal.model.InSessionAttributes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.VisitType
import com.moengage.core.internal.storage.StorageProvider
import com.moengage.core.internal.utils.getDayOfTheWeek
import com.moengage.core.internal.utils.getTimeOfTheDay

internal class MoEngageInSessionAttributesHandler(val sdkInstance: SdkInstance) {
    /**
     * Collects the in-session attributes.
     */
    fun getInSessionAttributes(context: Context): InSessionAttributes {
        // The last field is null when there is no current session or it has no source.
        return InSessionAttributes(
            getVisitType(context),
            getDayOfTheWeek(),
            getTimeOfTheDay(),
            CoreInstanceProvider.getAnalyticsHandlerForInstance(
                context,
                sdkInstance
            ).getSession()?.source?.source
        )
    }

    /**
     * Returns NEW while the common storage helper reports the first-app-open flag as true,
     * otherwise RETURNING.
     */
    fun getVisitType(context: Context): VisitType =
        if (StorageProvider.getCommonStorageHelper()
            .getIsFirstAppOpen(context)
        ) VisitType.NEW else VisitType.RETURNING
}
