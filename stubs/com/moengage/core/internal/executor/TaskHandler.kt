// Stand-in for MoEngage's task handler (SDK not served from Maven Central): runs an SDK instance's
// work on its own background thread, in the order it was handed over.
package com.moengage.core.internal.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TaskHandler(private val executor: ExecutorService = Executors.newSingleThreadExecutor()) {

    fun executeRunnable(runnable: Runnable) {
        executor.execute(runnable)
    }
}
