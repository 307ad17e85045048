/*
 * Factory functions that create Data backed by DataMapImpl, optionally seeded with a map and then
 * filled by a builder.
 */
package com.moengage.core.internal.collection

import com.moengage.core.internal.collection.impl.DataMapImpl

fun buildDataMap(builder: Data.() -> Unit): Data =
    DataMapImpl().apply(builder)

fun emptyDataMap(): Data = DataMapImpl()

fun buildDataMap(initialData: Map<String, Any>, builder: Data.() -> Unit): Data =
    DataMapImpl(initialData).apply(builder)
