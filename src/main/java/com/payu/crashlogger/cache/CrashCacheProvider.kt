/*
 * Hands out one shared CrashLogCache, returning a stored instance without locking and otherwise
 * creating and storing it under a lock on this provider.
 */
package com.payu.crashlogger.cache

import android.content.Context

class CrashCacheProvider {

    // Returns instance of CrashLogCache
    fun getInstance(context: Context): CrashLogCache {

        CrashLogCache.instance?.let {
            return it
        }

        return synchronized(this) {
            CrashLogCache.instance ?: CrashLogCache(context).also {
                CrashLogCache.instance = it
            }
        }
    }
}
