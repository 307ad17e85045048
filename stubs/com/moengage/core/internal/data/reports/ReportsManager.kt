// Stand-in for MoEngage's report batching and sync (SDK not served from Maven Central; its
// server cannot be had): counts the batches and syncs asked for, and logs them.
package com.moengage.core.internal.data.reports

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object ReportsManager {

    var batchCount = 0
        private set
    var syncCount = 0
        private set

    fun batchData(context: Context, sdkInstance: SdkInstance) {
        batchCount++
        sdkInstance.logger.log { "ReportsManager batchData() : batch $batchCount" }
    }

    fun createBatchAndAsyncServerSync(
        appContext: Context,
        sdkInstance: SdkInstance,
        syncTriggerPoint: ReportSyncTriggerPoint,
        isForcedSync: Boolean
    ) {
        batchData(appContext, sdkInstance)
        syncCount++
        sdkInstance.logger.log { "ReportsManager sync() : $syncTriggerPoint, forced: $isForcedSync" }
    }
}
