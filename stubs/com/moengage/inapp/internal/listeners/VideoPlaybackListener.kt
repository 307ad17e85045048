// Stand-in for MoEngage's in-app video playback listener (SDK not served from Maven Central).
package com.moengage.inapp.internal.listeners

interface VideoPlaybackListener {
    fun onStart()
    fun onPause()
}
