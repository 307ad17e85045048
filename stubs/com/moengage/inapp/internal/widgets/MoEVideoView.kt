// Stand-in for MoEngage's in-app video view (SDK not served from Maven Central): the platform's
// video view, telling its listener when playback starts or pauses.
package com.moengage.inapp.internal.widgets

import android.content.Context
import android.widget.VideoView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.listeners.VideoPlaybackListener

class MoEVideoView(private val sdkInstance: SdkInstance, context: Context) : VideoView(context) {

    var isMute = true
    private var playbackListener: VideoPlaybackListener? = null

    fun setVideoPlaybackListener(listener: VideoPlaybackListener) {
        playbackListener = listener
    }

    /** Starts playing once the media player is prepared. */
    fun onMediaPlayerReady() {
        sdkInstance.logger.log { "InApp_MoEVideoView onMediaPlayerReady() : " }
        start()
    }

    fun resetCurrentPosition() = seekTo(0)

    override fun start() {
        super.start()
        playbackListener?.onStart()
    }

    override fun pause() {
        super.pause()
        playbackListener?.onPause()
    }
}
