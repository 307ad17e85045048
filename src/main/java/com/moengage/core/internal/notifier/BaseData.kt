package com.moengage.core.internal.notifier

import com.moengage.core.internal.collection.Data

/**
 * Base data object for the notifier callback.
 * Contains a [data] object and has [shouldHandleAsync] to determine if the data should be handled
 * in async/desync fashion.
 */
open class BaseData(
    val shouldHandleAsync: Boolean,
    val data: Data
)
