/*
 * Builds a video in-app nudge: createView resolves the campaign's video to a local URI, reads its
 * size and audio flag, sizes a video view to the campaign's display size, and wraps it in a frame
 * with an overlay of play, pause, display-size and, when there is audio, mute controls. The player
 * callbacks tie these together: the prepared callback stores the MediaPlayer, applies the mute
 * state and resizes the view from the player's reported size, the completion callback pauses and
 * rewinds, and the error callback dismisses the campaign. The mute state lives on the video view
 * and is pushed to the player by updateVolume, which does nothing until the player is prepared.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.listeners.VideoPlaybackListener
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.MediaMeta
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.internal.toInAppConfigMeta
import com.moengage.inapp.internal.widgets.MoEVideoView

internal class VideoNudgeBuilder(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val inAppWidget: InAppWidget,
) : ResizeableNudgeBuilder(widgetBuilderMeta) {

    /**
     * Assigned only in the prepared callback; updateVolume checks isInitialized because mute taps
     * can arrive before preparation.
     */
    private lateinit var mediaPlayer: MediaPlayer

    override val tag = "InApp_8.8.1_VideoNudgeBuilder"

    /**
     * One video view per builder; the controller listeners, the player callbacks and updateVolume
     * all act on this same instance.
     */
    private val videoView = MoEVideoView(widgetBuilderMeta.sdkInstance, widgetBuilderMeta.context)
    private val inAppFileManager =
        InAppFileManager(widgetBuilderMeta.context, widgetBuilderMeta.sdkInstance)

    /**
     * Creates the overlay that sits on top of the video: centered play and pause buttons that
     * start hidden and swap as the playback listener reports starts and pauses, a mute/unmute pair
     * at bottom-start only when the video has an audio track, and the display-size controls added
     * by attachDisplaySizeControllers. The overlay is returned hidden and sized to the whole
     * frame; showMediaController decides when it appears.
     */
    private fun getVideoController(
        primaryContainerLayout: RelativeLayout,
        videoFrameLayout: FrameLayout,
        mediaMeta: MediaMeta,
        displaySize: DisplaySize
    ): FrameLayout {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getVideoController() : Will create video controller" }

        val videoControllerLayout = FrameLayout(widgetBuilderMeta.context)
        val playButton = getControllerButton(Gravity.CENTER, R.drawable.moengage_inapp_play)
        playButton.setOnClickListener { videoView.start() }
        playButton.visibility = View.GONE
        videoControllerLayout.addView(playButton)

        val pauseButton = getControllerButton(Gravity.CENTER, R.drawable.moengage_inapp_pause)
        pauseButton.setOnClickListener { videoView.pause() }
        pauseButton.visibility = View.GONE
        videoControllerLayout.addView(pauseButton)

        videoView.setVideoPlaybackListener(object : VideoPlaybackListener {
            override fun onStart() {
                // The buttons swap only if the view really is playing when the callback arrives;
                // otherwise the current buttons stay as they are.
                if (!videoView.isPlaying) return
                playButton.visibility = View.GONE
                pauseButton.visibility = View.VISIBLE
            }

            override fun onPause() {
                // Mirror of onStart: the pause button is hidden only once playback has actually
                // stopped.
                if (videoView.isPlaying) return
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }
        })

        if (mediaMeta.hasAudio) {
            val muteButton = getControllerButton(
                Gravity.BOTTOM or Gravity.START,
                R.drawable.moengage_inapp_mute
            )
            val unMuteButton = getControllerButton(
                Gravity.BOTTOM or Gravity.START,
                R.drawable.moengage_inapp_unmute
            )

            // Tapping the button with the mute drawable sets isMute to false and the one with the
            // unmute drawable sets it to true; in both cases the flag is set first so updateVolume
            // reads the new value, and handleAudioController then gets the same state.
            muteButton.setOnClickListener {
                videoView.isMute = false
                updateVolume()
                handleAudioController(false, muteButton, unMuteButton)
            }

            unMuteButton.setOnClickListener {
                videoView.isMute = true
                updateVolume()
                handleAudioController(true, muteButton, unMuteButton)
            }

            videoControllerLayout.addView(muteButton)
            videoControllerLayout.addView(unMuteButton)
            // Gives the button pair its initial muted state before any tap; the player's volume
            // follows videoView.isMute once updateVolume runs after preparation.
            handleAudioController(true, muteButton, unMuteButton)
        }

        attachDisplaySizeControllers(
            primaryContainerLayout, videoFrameLayout,
            mediaMeta.dimension, displaySize, videoControllerLayout,
            videoView
        )

        val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        params.gravity = Gravity.CENTER
        videoControllerLayout.layoutParams = params
        videoControllerLayout.visibility = View.GONE
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getVideoController() : completed" }
        return videoControllerLayout
    }

    /**
     * Reads width, height and the has-audio flag from the video at uri. Any failure inside the
     * try, including a missing width or height or a non-numeric value reaching toInt, is caught
     * and rethrown as a CouldNotCreateViewException with one generic message. Example: width 1920,
     * height 1080 and has-audio "yes" give MediaMeta(1920x1080, hasAudio = true).
     */
    @Throws(CouldNotCreateViewException::class)
    private fun getVideoMeta(uri: Uri): MediaMeta {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag getVideoMeta() : uri: $uri" }
        val metadataRetriever = MediaMetadataRetriever()
        var mediaMeta: MediaMeta
        try {
            metadataRetriever.setDataSource(widgetBuilderMeta.context, uri)
            val videoWidth = metadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
            ) ?: throw CouldNotCreateViewException("unable to parse video width")
            val videoHeight = metadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
            ) ?: throw CouldNotCreateViewException("unable to parse video height")

            // A missing has-audio key counts as no audio, so no mute controls are built; the
            // comparison ignores case.
            val hasAudio = metadataRetriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
            )?.equals("yes", true) ?: false

            val deviceDimension = ViewDimension(width = videoWidth.toInt(), height = videoHeight.toInt())
            mediaMeta = MediaMeta(dimension = deviceDimension, hasAudio = hasAudio)
            widgetBuilderMeta.sdkInstance.logger.log { "$tag getVideoMeta() : metadata: $mediaMeta" }
        } catch (ex: Throwable) {
            widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, ex) { "$tag unable to fetch video dimensions" }
            throw CouldNotCreateViewException("unable to fetch video dimensions")
        } finally {
            // Runs on success and on failure, so the retriever is released even when the exception
            // is rethrown.
            metadataRetriever.release()
        }

        return mediaMeta
    }

    /**
     * Applies videoView.isMute to the player: volume 0 on both channels when muted, full volume
     * otherwise. Before the prepared callback has stored the player it only logs and returns; the
     * prepared callback calls this again, so a mute choice made earlier is applied then.
     */
    private fun updateVolume() {
        if (!::mediaPlayer.isInitialized) {
            widgetBuilderMeta.sdkInstance.logger.log(message = VideoNudgeBuilderUpdateVolumeClosure2(this))
            return
        }
        val isMute = videoView.isMute
        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateVolume(): will try to update the media state to isMute=$isMute" }
        if (isMute) {
            mediaPlayer.setVolume(0F, 0F)
        } else {
            mediaPlayer.setVolume(1F, 1F)
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag updateVolume(): updated media state to isMute=$isMute" }
    }

    /**
     * Builds and returns the frame holding the video and its controls. Throws
     * VideoNotFoundException when the file manager yields no URI for the widget content (null
     * content is passed as an empty string), and CouldNotCreateViewException when the metadata
     * cannot be read. The view is sized twice: here from the file metadata, and again in the
     * prepared callback from the player.
     */
    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class)
    override fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: ViewDimension,
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : Will create video widget: $inAppWidget" }
        val primaryContainerStyle = getPrimaryContainerStyle()
        // Kept in the inherited field so the sizing below, the controller and the prepared
        // callback all read the same value.
        currentDisplaySize = getDisplaySize()

        val videoFrameLayout = FrameLayout(widgetBuilderMeta.context)
        val videoUri = inAppFileManager.getVideoFromUrl(
            inAppWidget.component.content ?: "",
            widgetBuilderMeta.payload.campaignId
        )

        if (videoUri == null) {
            throw VideoNotFoundException("Error while fetching video from url: ${inAppWidget.component.content}")
        }

        // On a playback error the campaign is dismissed and the failure is recorded.
        videoView.setOnErrorListener { _, what, extra ->
            widgetBuilderMeta.sdkInstance.logger.log(
                LogLevel.ERROR,
                message = VideoNudgeBuilderCreateViewClosure2x1(this, what, extra)
            )

            // The dismissal and stat update are handed to the task handler rather than run inside
            // the callback, and any exception there is caught and logged so it does not escape.
            widgetBuilderMeta.sdkInstance.taskHandler.executeRunnable {
                try {
                    widgetBuilderMeta.sdkInstance.logger.log(
                        LogLevel.ERROR,
                        message = VideoNudgeBuilderCreateViewClosure2x2x1(this)
                    )
                    val viewHandler =
                        InAppInstanceProvider.getControllerForInstance(widgetBuilderMeta.sdkInstance).viewHandler
                    val inAppConfigMeta =
                        widgetBuilderMeta.payload.toInAppConfigMeta(widgetBuilderMeta.sdkInstance)
                    widgetBuilderMeta.sdkInstance.logger.log(
                        message = VideoNudgeBuilderCreateViewClosure2x2x2(this)
                    )
                    viewHandler.dismissInApp(widgetBuilderMeta.context, inAppConfigMeta, primaryContainerLayout)
                    InAppInstanceProvider.getDeliveryLoggerForInstance(widgetBuilderMeta.sdkInstance)
                        .updateStatForCampaign(widgetBuilderMeta.payload, "IMP_VDO_LOAD_FLR")
                } catch (ex: Throwable) {
                    widgetBuilderMeta.sdkInstance.logger.log(
                        LogLevel.ERROR,
                        ex,
                        message = VideoNudgeBuilderCreateViewClosure2x2x3(this)
                    )
                }
            }
            // Returning true reports the error to the player as handled.
            true
        }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView(): videoUri: $videoUri" }
        // The view gets the URI first; if getVideoMeta then throws, createView fails before the
        // view is sized or added to the frame.
        videoView.setVideoURI(videoUri)
        val mediaMeta = getVideoMeta(videoUri)

        val viewSize = getViewDimensionsFromPercentage(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions,
            primaryContainerStyle
        )
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView(): Campaign Dimension: $viewSize" }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView(): Video Dimension: ${mediaMeta.dimension}" }

        // Both branches keep the video's aspect ratio by deriving height from width with integer
        // division. Example: a 1920x1080 video at a 900 px width gives 1080*900/1920 = 506 (506.25
        // truncated). Full screen first replaces the width with the full-screen width; other sizes
        // keep the percentage-based size unchanged.
        when (currentDisplaySize) {
            DisplaySize.FULLSCREEN -> {
                val fullScreenDimension = getFullScreenViewDimension(
                    widgetBuilderMeta.viewCreationMeta,
                    primaryContainerStyle
                )
                widgetBuilderMeta.sdkInstance.logger.log { "$tag createView(): fullScreen dimension: $fullScreenDimension" }
                viewSize.width = fullScreenDimension.width

                viewSize.height =
                    (mediaMeta.dimension.height * viewSize.width) / mediaMeta.dimension.width
            }
            DisplaySize.MINIMISED -> {
                widgetBuilderMeta.sdkInstance.logger.log { "$tag createView(): setting displaySize: minimised" }
                viewSize.height =
                    (mediaMeta.dimension.height * viewSize.width) / mediaMeta.dimension.width
            }
            else -> {}
        }

        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView(): final computed dimension: $viewSize" }
        // Only the width is reduced by toExclude, and after the height was derived, so excluding
        // 40 px turns the example into 860x506.
        viewSize.width -= toExclude.width
        val videoViewParams = FrameLayout.LayoutParams(viewSize.width, viewSize.height)
        videoViewParams.gravity = Gravity.CENTER
        videoView.layoutParams = videoViewParams
        videoFrameLayout.addView(videoView)

        val videoController = getVideoController(
            primaryContainerLayout, videoFrameLayout, mediaMeta, currentDisplaySize
        )

        // Runs once the player is ready: stores it for updateVolume, applies the mute state, shows
        // the overlay, then resizes the view from the player's own video size. For full screen the
        // width is set back to the full-screen width without the toExclude reduction; for
        // minimised the size computed above is reapplied. onMediaPlayerReady is called last, after
        // the size is set.
        videoView.setOnPreparedListener {
            widgetBuilderMeta.sdkInstance.logger.log(
                message = VideoNudgeBuilderCreateViewClosure9x1(this, it)
            )
            // Fills the view's bounds while keeping the aspect ratio, cropping whatever overflows.
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            mediaPlayer = it

            updateVolume()
            showMediaController(videoController, true)
            when (currentDisplaySize) {
                DisplaySize.FULLSCREEN -> {
                    val fullScreenDimension = getFullScreenViewDimension(
                        widgetBuilderMeta.viewCreationMeta,
                        primaryContainerStyle
                    )
                    videoView.layoutParams.width = fullScreenDimension.width
                    videoView.layoutParams.height =
                        (it.videoHeight * fullScreenDimension.width) / it.videoWidth
                    widgetBuilderMeta.sdkInstance.logger.log(
                        message = VideoNudgeBuilderCreateViewClosure9x2(this, fullScreenDimension)
                    )
                }
                DisplaySize.MINIMISED -> {
                    videoView.layoutParams.width = viewSize.width
                    videoView.layoutParams.height = viewSize.height

                    widgetBuilderMeta.sdkInstance.logger.log(
                        message = VideoNudgeBuilderCreateViewClosure9x3(this, viewSize)
                    )
                }
                else -> {}
            }
            videoView.onMediaPlayerReady()
        }

        // A tap anywhere on the frame brings the overlay back.
        videoFrameLayout.setOnClickListener { showMediaController(videoController, true) }

        // At the end the video is paused and rewound with resetCurrentPosition, and the overlay is
        // shown with false rather than the true used elsewhere.
        videoView.setOnCompletionListener {
            widgetBuilderMeta.sdkInstance.logger.log(
                message = VideoNudgeBuilderCreateViewClosure11x1(this)
            )
            videoView.pause()
            videoView.resetCurrentPosition()
            showMediaController(videoController, false)
        }

        // Added after the video view, so the frame draws the overlay above it.
        videoFrameLayout.addView(videoController)

        // These LinearLayout params take effect only when the caller places the frame in a
        // LinearLayout: full width, height wrapping the video, and a 0.9 weight.
        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        layoutParams.weight = 0.9f
        layoutParams.gravity = Gravity.CENTER

        videoFrameLayout.layoutParams = layoutParams
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createView() : created widget: $inAppWidget" }
        return videoFrameLayout
    }
}
