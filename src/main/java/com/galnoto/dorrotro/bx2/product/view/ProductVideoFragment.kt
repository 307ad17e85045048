/*
 * Plays one product video in an ExoPlayer with custom play/pause and mute buttons, showing a cover
 * image until playback starts. onViewCreated builds the player, onPause remembers whether it was
 * playing, onStop releases it, and onResume rebuilds it when it is gone and resumes playback if it
 * had been playing. The mute flag, the listener and the icon refreshers are shared by every player
 * instance the fragment builds. Short taps on the video go to eventHandler, and Back leaves
 * fullscreen before it leaves the screen.
 */
package com.galnoto.dorrotro.bx2.product.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler

class ProductVideoFragment : Fragment() {

    companion object {
        /**
         * thumbnailUrl may be null, in which case the cover stays visible with no image loaded.
         */
        fun newInstance(videoUrl: String, thumbnailUrl: String?): ProductVideoFragment {
            val fragment = ProductVideoFragment()
            val bundle = Bundle()
            bundle.putString("argument_video_url", videoUrl)
            bundle.putString("argument_thumbnail_url", thumbnailUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var videoUrl: String? = null
    private var thumbnailUrl: String? = null
    /**
     * While true, taps are not reported and Back restores the windowed layout; this class only
     * reads it and sets it to false.
     */
    var isFullscreen = false
    var eventHandler: EventHandler? = null

    var playPauseLayout: View? = null
        private set
    var volumeLayout: View? = null
        private set
    var playerView: PlayerView? = null
        private set
    var player: ExoPlayer? = null
        private set
    private var playPauseButton: AppCompatImageView? = null
    private var volumeButton: AppCompatImageView? = null

    /**
     * Largest finger movement in pixels, on either axis, that still counts as a tap.
     */
    private var touchSlop = 200
    private var downX = 0f
    private var downY = 0f
    /**
     * Playback starts muted; savedVolume is the level restored when the user unmutes.
     */
    private var muted = true
    private var savedVolume: Float = 1f
    /**
     * Set in onPause and read in onResume to decide whether to restart playback.
     */
    private var resumeOnStart = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoUrl = it.getString("argument_video_url")
            thumbnailUrl = it.getString("argument_thumbnail_url")
        }
        // Registered with this fragment as lifecycle owner, so the callback goes away with the
        // fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullscreen) {
                    restoreWindowedLayout()
                } else {
                    // Disabling first lets the repeated dispatch reach the next handler instead of
                    // coming back here.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_product_video_bx2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val videoContainer = view.findViewById<ViewGroup>(R.id.videoViewContainer)
        playPauseLayout = view.findViewById(R.id.playPauseBtnLayout)
        volumeLayout = view.findViewById(R.id.volumeBtnLayout)
        playerView = view.findViewById(R.id.playerView)
        playPauseButton = view.findViewById(R.id.playPauseBtn)
        volumeButton = view.findViewById(R.id.volumeBtn)

        playerView?.useController = false
        playerView?.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
        playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        loadThumbnail()
        setupPlayer()
        setupListeners()
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Detaching the view before release keeps it from holding a released player; onResume
        // attaches the rebuilt one.
        player?.playWhenReady = false
        playerView?.player = null
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Must be read before pause, since isPlaying turns false right after it.
        resumeOnStart = player?.isPlaying == true
        player?.pause()
        playerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResume()
        // onStop released the player, so coming back from the background builds a new one with the
        // current mute state, and it starts the video over.
        if (player == null) setupPlayer()
        playerView?.player = player
        if (resumeOnStart) {
            player?.playWhenReady = true
        }
        refreshPlayPauseIcon()
        refreshVolumeIcon()
    }

    private fun setupPlayer() {
        // Drops any earlier player first, so a second call replaces the instance rather than
        // adding one.
        releasePlayer()
        val builder = ExoPlayer.Builder(requireContext())
        builder.setSeekForwardIncrementMs(10000L)
        builder.setSeekBackIncrementMs(10000L)
        val exoPlayer = builder.build()
        exoPlayer.addListener(playerListener)
        exoPlayer.repeatMode = if (AppConfig.isRepeatEnabled) {
            Player.REPEAT_MODE_ONE
        } else {
            Player.REPEAT_MODE_OFF
        }
        exoPlayer.volume = if (muted) 0f else savedVolume
        exoPlayer.playWhenReady = exoPlayer.playWhenReady
        player = exoPlayer
        playerView?.player = exoPlayer

        // With no video URL the player is created but nothing is loaded.
        videoUrl?.let { url ->
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            player?.setMediaItem(mediaItem)
            player?.prepare()
        }
        setTouchListener()
    }

    private fun loadThumbnail() {
        // The cover is shown each time the view is created and hidden only when playback starts or
        // replay is pressed.
        val cover = playerView?.findViewById<ImageView>(ViewIds.coverView)
        cover?.visibility = View.VISIBLE
        val url = thumbnailUrl ?: return
        // If the load or the cast to AppCompatImageView throws, the placeholder drawable is set
        // instead.
        try {
            Glide.with(requireContext())
                .load(url)
                .into(playerView?.findViewById<View>(ViewIds.coverView) as AppCompatImageView)
        } catch (exception: Exception) {
            playerView?.findViewById<AppCompatImageView>(ViewIds.coverView)
                ?.setImageResource(R.drawable.product_placeholder)
        }
    }

    private fun setupListeners() {
        playPauseButton?.setOnClickListener {
            // Ended playback restarts from 0; otherwise the button toggles pause and play. Icons
            // update at once and again when the listener reports the change.
            if (player?.playbackState == Player.STATE_ENDED) {
                player?.seekTo(0)
                player?.playWhenReady = true
                playerView?.findViewById<ImageView>(ViewIds.coverView)?.visibility = View.GONE
            } else if (player?.isPlaying == true) {
                player?.pause()
            } else {
                player?.play()
            }
            refreshPlayPauseIcon()
            refreshVolumeIcon()
        }

        volumeButton?.setOnClickListener {
            muted = !muted
            player?.volume = if (muted) 0f else savedVolume
            refreshVolumeIcon()
        }
    }

    private fun setTouchListener() {
        playerView?.setOnTouchListener { v, event ->
            when (event?.action) {
                // Returning true on down is what lets this listener receive the matching up event.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    true
                }
                MotionEvent.ACTION_UP -> {
                    val upX = event.x
                    val upY = event.y
                    // A short tap outside fullscreen is reported to the event handler
                    if (isTapWithinSlop(downX, upX, downY, upY) && !isFullscreen) {
                        eventHandler?.onViewClick(v.id, this)
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * A move of 150 px on x and 10 on y is a tap; more than 200 px on either axis is not.
     */
    private fun isTapWithinSlop(
        downX: Float,
        upX: Float,
        downY: Float,
        upY: Float
    ): Boolean = !(Math.abs(downX - upX) > touchSlop || Math.abs(downY - upY) > touchSlop)

    /**
     * Posted to the UI thread so player callbacks can call it; nothing happens once the fragment
     * has no activity.
     */
    private fun refreshPlayPauseIcon() = activity?.runOnUiThread {
        // Ended is checked first so a finished video shows replay rather than play.
        val iconRes = when {
            player?.playbackState == Player.STATE_ENDED -> R.drawable.ic_replay_icon
            player?.isPlaying == true                   -> R.drawable.ic_pause_icon
            else                                        -> R.drawable.ic_play_icon
        }
        playPauseButton?.setImageResource(iconRes)
    }

    private fun refreshVolumeIcon() = activity?.runOnUiThread {
        val iconRes = if (muted) R.drawable.ic_mute_icon else R.drawable.ic_full_volume_icon
        volumeButton?.setImageResource(iconRes)
    }

    private fun restoreWindowedLayout() {
        isFullscreen = false
        // 0 clears all system UI visibility flags on the decor view.
        requireActivity().window.decorView.systemUiVisibility = 0
        val params = playerView?.layoutParams
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        playerView?.layoutParams = params
        playerView?.requestLayout()
    }

    /**
     * Setting player to null makes later calls from the three lifecycle methods do nothing more.
     */
    private fun releasePlayer() {
        player?.let {
            it.clearVideoSurface()
            it.stop()
            it.playWhenReady
            it.removeListener(playerListener)
            it.release()
        }
        player = null
    }

    /**
     * Both control layouts are shown or removed from layout together.
     */
    fun setControlsVisible(visible: Boolean) {
        playPauseLayout?.visibility = if (visible) View.VISIBLE else View.GONE
        volumeLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Built when the fragment is constructed, before any player exists; the same object is added
     * in setupPlayer and removed in releasePlayer.
     */
    private val playerListener = object : Player.Listener {
        // Keeps the play/pause icon in step with the playback state
        override fun onPlaybackStateChanged(playbackState: Int) {
            activity?.runOnUiThread { refreshPlayPauseIcon() }
        }

        // Hides the cover image once playback starts
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            activity?.runOnUiThread {
                refreshPlayPauseIcon()
                if (isPlaying) {
                    playerView?.findViewById<ImageView>(ViewIds.coverView)?.visibility = View.GONE
                }
            }
        }
    }
}
