/*
 * Binds one landing-page tile in a list, either as an image tile or as a video tile played through
 * ExoPlayer. bind picks the path: image tiles go through layout sizing, title styling, image
 * loading, a border and click or button wiring, while video tiles load a cover image, get a player
 * from ExoPlayerManager under a generated tag, and wire play, mute and tap handlers. The player,
 * tag, mute flag, cover URL and view references are state shared by the player listeners, the
 * lifecycle observer and the attach, detach and recycle callbacks, which all change the same
 * player and cover visibility. preparePlayer calls releasePlayer before asking for a new player,
 * and recycling calls it again, so the old tag's player and main listener are let go before reuse.
 */
package com.galnoto.dorrotro.bx2.home

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.algolia.search.model.Attribute
import com.algolia.search.model.filter.Filter
import com.applications.lifestyle.R
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.algolia.helper.EventTracker
import com.galnoto.dorrotro.api.service.model.ClickRequest
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.domain.model.CtaComponents
import com.galnoto.dorrotro.home.ExoPlayerManager
import com.galnoto.dorrotro.utils.extensions.ViewExtensions
import com.galnoto.dorrotro.utils.extensions.styledText
import com.galnoto.dorrotro.utils.extensions.styledTextWithColor
import com.galnoto.dorrotro.utils.extensions.getAspectRatio
import com.galnoto.dorrotro.utils.extensions.getScaledDimension
import com.galnoto.dorrotro.view.utils.AnalyticsUtils
import com.galnoto.dorrotro.view.utils.ForegroundListener
import com.galnoto.dorrotro.view.utils.RecentSearchStore
import com.galnoto.dorrotro.view.utils.applyBorder

/**
 * eventListener receives navigation events from taps. lifecycleOwner, when given, drives play,
 * pause, stop and release through lifecycleObserver and is also handed to ExoPlayerManager.
 */
class LandingTileItemViewHolder(
    itemView: View,
    private val eventListener: EventHandler?,
    private val lifecycleOwner: LifecycleOwner?
) : BaseViewHolder<LandingTileModel>(itemView) {

    private var currentLifecycleOwner: LifecycleOwner? = lifecycleOwner

    /**
     * Drives the mute icon and, on each mute tap, the player volume: muted sets 0, unmuted
     * restores playerVolume.
     */
    private var isMuted = true
    /**
     * Volume restored on unmute; 1F is full volume on ExoPlayer's 0 to 1 scale.
     */
    private var playerVolume = 1F
    private val volumeButton: AppCompatImageView? = itemView.findViewById(R.id.volumeBtn)
    /**
     * Null until preparePlayer runs for a video tile and again after releasePlayer, so every use
     * goes through a null-safe call.
     */
    private var player: ExoPlayer? = null
    /**
     * Holds the position captured when the user pauses through the play button.
     */
    private var playbackPosition = 0L
    /**
     * These view fields are vars because bindVideoTile looks them up again on each video bind.
     */
    private var playerView: PlayerView? = itemView.findViewById(R.id.player_view)
    private var playPauseButton: AppCompatImageView? = itemView.findViewById(R.id.playPauseBtn)
    private var coverView: AppCompatImageView? = itemView.findViewById(R.id.lcoverView)
    /**
     * Set in bind for video tiles; a null or empty value makes loadCoverImage skip the Glide load.
     */
    private var coverUrl: String? = null
    /**
     * Key under which ExoPlayerManager holds this holder's player; rebuilt in preparePlayer and
     * passed back by releasePlayer.
     */
    private var playerTag: String? = ""

    /**
     * Keeps the cover image and play icon in step with the player. It is added in preparePlayer
     * and removed in releasePlayer; a second listener added in preparePlayer reacts to the same
     * events.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    val isPlayingNow = player?.isPlaying == true
                    // In the READY branch the state is always READY, so when not playing the cover
                    // hides if playWhenReady is false and shows if it is true. After
                    // preparePlayer's prepare with playWhenReady false, reaching READY gives
                    // isPlayingNow false and isPausedWhenReady true, so the cover hides.
                    val isPausedWhenReady = !isPlayingNow && player?.playWhenReady == false && player?.playbackState == Player.STATE_READY
                    
                    if (isPlayingNow) {
                        coverView?.visibility = View.GONE
                    } else {
                        coverView?.visibility = if (isPausedWhenReady) View.GONE else View.VISIBLE
                    }
                    updatePlayIcon()
                }
                Player.STATE_ENDED -> {
                    // Video has completed playback
                    coverView?.visibility = View.GONE // Hide cover image when ended
                    playPauseButton?.setImageResource(R.drawable.ic_replay_icon) // Switch to replay icon
                    // When auto replay is on, seeking to 0 and setting playWhenReady restarts
                    // playback; otherwise the replay icon stays until onPlayerClick handles
                    // STATE_ENDED.
                    if (AppConfig.isAutoReplayEnabled) {
                        player?.seekTo(0) // Return to the start of the video
                        player?.playWhenReady = true // Auto-replay the video
                    }
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Any change to not playing shows the cover again, including a user pause, so it can
            // reverse the READY branch that hid it.
            coverView?.visibility = if (isPlaying) View.GONE else View.VISIBLE
            updatePlayIcon()
        }

        override fun onPlayerError(error: PlaybackException) {
            coverView?.visibility = View.VISIBLE
            // Falls back to the still cover image when playback fails.
            loadCoverImage()
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            val videoWidth = videoSize.width
            val videoHeight = videoSize.height
            // For a 1920 by 1080 video this is 1920 / 1080, about 1.78.
            val aspectRatio = videoWidth.toFloat() / videoHeight

            // Attempt to find the child AspectRatioFrameLayout (if it exists)
            val aspectRatioFrameLayout = playerView?.findViewById<AspectRatioFrameLayout>(R.id.exo_content_frame)
            aspectRatioFrameLayout?.setAspectRatio(aspectRatio)
            // RESIZE_MODE_FIXED_WIDTH keeps the frame's width and derives its height from this
            // ratio.
            aspectRatioFrameLayout?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }

    }



    /**
     * Ties the player to the owner's lifecycle: resume re-prepares without starting playback,
     * pause pauses, stop stops and destroy releases the player.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            playPlayer()
        }

        override fun onPause(owner: LifecycleOwner) {
            pausePlayer()
        }

        override fun onStop(owner: LifecycleOwner) {
            stopPlayer()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
        }
    }

    init {
        // bind registers the observer again and onViewRecycled removes it; the androidx lifecycle
        // registry ignores adding an observer that is already registered.
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Sets title visibility, width and style from layout flags. An empty title clears the text
     * and, in the new layout, hides the view. In the new layout the title is single-line with a
     * 20dp line height, and the size is picked in order: compact at 10sp with an end ellipsis,
     * tablet with landingStyle 1 at 12sp, otherwise 14sp with an optional hex color. The older
     * layout uses 16sp on small, large or landscape screens and 14sp otherwise.
     */
    private fun bindTitle(title: String?, isGrid: Boolean, isNewLayout: Boolean, landingStyle: Int, isCategoryTile: Boolean, isCompactTitle: Boolean, textColorHex: String?) {
        if (title.isNullOrEmpty()) {
            itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).text = ""
            if (isNewLayout) itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).visibility = View.GONE
        } else if (isNewLayout) {
            itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).visibility = View.VISIBLE
            itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).isSingleLine = true
            itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).lineHeight = itemView.context.resources.getDimensionPixelSize(R.dimen._20dp)
            if (isCompactTitle) {
                itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).ellipsize = TextUtils.TruncateAt.END
                itemView.findViewById<TextView>(ViewIds.tvLandingTileTitle).text = styledText(title, R.dimen._10sp, 4, R.color._000000, AppController.getInstance())
            } else if (DeviceUtils.isTablet() && landingStyle == 1) {
                itemView.findViewById<TextView>(ViewIds.tvLandingTileTitle).text = styledText(title, R.dimen._12sp, 4, R.color._000000, AppController.getInstance())
            } else {
                if (DeviceUtils.isTablet() && isCategoryTile) {
                    // When the parent is a ConstraintLayout, a width of 0 lets the title's
                    // constraints set its width rather than filling the parent.
                    itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).layoutParams?.width = 0
                } else {
                    itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                if (!textColorHex.isNullOrEmpty()) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for anything else; nothing here catches it.
                    val colorInt = Color.parseColor(textColorHex)
                    itemView.findViewById<TextView>(ViewIds.tvLandingTileTitle).text = styledTextWithColor(title, R.dimen._14sp, 4, colorInt, AppController.getInstance())
                } else {
                    itemView.findViewById<TextView>(ViewIds.tvLandingTileTitle).text = styledText(title, R.dimen._14sp, 4, R.color._000000, AppController.getInstance())
                }
            }

        } else {
            itemView.findViewById<LmsTextView>(ViewIds.tvLandingTileTitle).layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (DeviceUtils.isSmallScreen() || DeviceUtils.isLargeScreen() || DeviceUtils.isLandscape()) {
                itemView.findViewById<TextView>(ViewIds.tvLandingTileTitle).text = styledText(title, R.dimen._16sp, 0, R.color._000000, AppController.getInstance())
            } else {
                itemView.findViewById<TextView>(ViewIds.tvLandingTileTitle).text = styledText(title, R.dimen._14sp, 1, R.color._212121, AppController.getInstance())
            }
        }
    }

    /**
     * Shows the cover and, when coverUrl is non-empty and the view exists, loads it with Glide.
     * With no URL the cover stays visible with whatever image it already holds.
     */
    private fun loadCoverImage() {
        coverView?.visibility = View.VISIBLE
        coverUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            coverView?.let { coverView ->
                Glide.with(itemView.context)
                    .load(url)
                    .into(coverView)
                coverView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sizes the root and the landing image from the tile flags. New-layout tiles with a layoutType
     * take one of four branches: full width uses the LARGE_CAROUSEL_IMAGE_V6 ratio; grids other
     * than widget 3 and the social media widget, or single-column V3, V4 and V5 carousels, fill
     * the width with the type's ratio; SMALL_CAROUSEL_IMAGE_V1 becomes a square; anything else
     * uses the getAspectRatio pair directly as width and height. Other tiles fill the width in
     * grids or get a 160dp or 118dp image width.
     */
    private fun applyImageLayout(itemView: View, data: TileData) {
        if (data.layoutType != null && data.isNewLayout) {
            val (width, height) = getAspectRatio(data.layoutType)
            if (data.isFullWidth) {
                val (width1, height1) = getAspectRatio("LARGE_CAROUSEL_IMAGE_V6")
                itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams.let {
                    (it as ConstraintLayout.LayoutParams).dimensionRatio = width1.toString().plus(":").plus(height1)
                }
            } else if ((data.isGrid && !data.isWidget3 && !data.widgetId.equals(AppConstants.SOCIAL_MEDIA_WIDGET_ID)) || (data.columnCount == 1 && (data.layoutType == "LARGE_CAROUSEL_IMAGE_V4" || data.layoutType == "LARGE_CAROUSEL_IMAGE_V3" || data.layoutType == "LARGE_CAROUSEL_IMAGE_V5"))) {
                itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Only V3 tiles with paddingType "nopadding" take the V5 ratio; all others use
                // their own layoutType's ratio.
                if ( !data.paddingType.isNullOrEmpty() && data.paddingType == "nopadding" &&  data.layoutType == "LARGE_CAROUSEL_IMAGE_V3") {
                    val (authWidth, authHeight) = getAspectRatio("LARGE_CAROUSEL_IMAGE_V5")
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams.let {
                        (it as ConstraintLayout.LayoutParams).dimensionRatio = authWidth.toString().plus(":").plus(authHeight)
                    }
                } else {
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams.let {
                        (it as ConstraintLayout.LayoutParams).dimensionRatio = width.toString().plus(":").plus(height)
                    }
                }
                // Single-column carousels that are not grids also get the pair's height set
                // explicitly, after the ratio.
                if (!data.isGrid) {
                    itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams.let { it?.height = height }
                }
            } else if (data.layoutType == "SMALL_CAROUSEL_IMAGE_V1") {
                // Scales the _13sdp base dimension by tileSize and uses the same value for width
                // and height, so the image is square.
                val size = getScaledDimension(
                    data.tileSize,
                    AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._13sdp)
                )
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams?.let {
                    it.width = size
                }
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).layoutParams?.let {
                    it.height = size
                }
            } else {
                itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams?.width = width
                itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams.let { it?.height = height }
            }
        } else if (data.isGrid) {
            itemView.findViewById<ConstraintLayout>(ViewIds.llLandingItem)?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams.let { it?.width = ViewGroup.LayoutParams.MATCH_PARENT }
        } else if (DeviceUtils.isSmallScreen() || DeviceUtils.isLargeScreen() || DeviceUtils.isLandscape()) {
            val widthInPx = AppController.getInstance().applicationContext?.resources?.getDimensionPixelSize(R.dimen._160dp)
                ?.let { (it) }
            // The !! throws only if the application context or its resources came back null.
            itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams?.let { it.width = widthInPx!! }
        } else {
            val widthInPx = AppController.getInstance().applicationContext?.resources?.getDimensionPixelSize(R.dimen._118dp)
                ?.let { (it) }
            itemView.findViewById<ImageView>(ViewIds.ivLanding)?.layoutParams?.let { it.width = widthInPx!! }
        }
    }

    /**
     * Wires play/pause and mute taps for the current item and syncs both icons with the player
     * state; preparePlayer calls it last, after the player is attached to playerView.
     */
    private fun bindPlayerControls(item: LandingTileModel) {
        playPauseButton?.setOnClickListener { onPlayerClick(item) }
        updatePlayIcon()

        updateMuteIcon()
        volumeButton?.setOnClickListener { onMuteClick() }
    }

    private fun updateMuteIcon() =
        volumeButton?.setImageResource(if (isMuted) R.drawable.ic_mute_icon else R.drawable.ic_full_volume_icon)

    /**
     * Tapping the video surface navigates like a tile tap rather than toggling playback; playback
     * is toggled only through playPauseButton.
     */
    private fun setupPlayerClick(item: LandingTileModel) {
        playerView?.setOnClickListener { onTileClick(item) }
    }

    /**
     * Re-reads the three video views, makes them visible and raises each to the front of its
     * parent's children, then shows the cover, prepares a paused player and wires the surface tap.
     * The cover is raised after the player view, so when they share a parent it sits above it
     * until a listener hides it.
     */
    private fun bindVideoTile(item: LandingTileModel) {
        // Ensure views are visible
        playerView = itemView.findViewById<PlayerView>(R.id.player_view).apply {
            visibility = View.VISIBLE
            bringToFront()
        }

        coverView = itemView.findViewById<AppCompatImageView>(R.id.lcoverView).apply {
            visibility = View.VISIBLE
            bringToFront()
        }

        playPauseButton = itemView.findViewById<AppCompatImageView>(R.id.playPauseBtn).apply {
            visibility = View.VISIBLE
            bringToFront()
        }

        loadCoverImage()
        preparePlayer(item)
        setupPlayerClick(item)
    }

    private fun onButtonClick(itemModel: CtaComponents, view: View) {
        // Every CTA button sends its url as a string to the listener under nav_user_search.
        val cta = itemModel.url.toString()
        eventListener?.onViewClick(R.id.nav_user_search, cta)
    }

    /**
     * Image-tile path: sizes the views, styles the title, loads the image, may add a border, then
     * either builds CTA buttons or makes the image tappable.
     */
    private fun bindCarouselItem(item: LandingTileModel) {
        applyImageLayout(itemView, item.data)

        val isGrid = item.data.isGrid
        val isNewLayout = item.data.isNewLayout
        val landingStyle = item.data.landingStyle
        val isCategoryTile = item.data.isCategoryTile
        val isCompactTitle = item.data.isCompactTitle
        val textColorHex = item.data.titleColor
        bindTitle(item.data.title, isGrid, isNewLayout, landingStyle, isCategoryTile, isCompactTitle, textColorHex)

        // New-layout tiles other than LMGSisComponent load unrounded on tablets and with 16f
        // corners on phones; LMGSisComponent tiles load through Glide with no rounding; older
        // layouts load unrounded on tablets and with 4f corners on phones. equals on a null type
        // returns false, so a tile with no component takes the first branch.
        if (item.data.isNewLayout && !item.data.component?.type.equals("LMGSisComponent")) {
            if (DeviceUtils.isTablet()) {
                ViewExtensions.loadImage(
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding),
                    item.data.mediaUrl
                )
            } else {
                ViewExtensions.loadImageRounded(
                    itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding),
                    item.data.mediaUrl,
                    16f
                )
            }
        } else if (item.data.isNewLayout && item.data.component?.type.equals("LMGSisComponent")) {
            Glide.with(itemView.context)
                .load(item.data.mediaUrl)
                .into(itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding))
            itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).invalidate()
        } else if (DeviceUtils.isTablet()) {
            ViewExtensions.loadImage(
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding),
                item.data.mediaUrl
            )
        } else {
            ViewExtensions.loadImageRounded(
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding),
                item.data.mediaUrl,
                4f
            )
        }

        // && binds tighter than ||, so this reads as (new layout and landingStyle 1) or any
        // category tile.
        if (item.data.isNewLayout && item.data.landingStyle == 1 || item.data.isCategoryTile) {
            applyBorder(
                itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding),
                R.dimen._8dp,
                R.dimen._0dp,
                R.dimen._8dp,
                R.dimen._0dp
            )
        }

        // Only tablets showing a V3 carousel with CTA buttons get the button rows, and the image's
        // click listener is cleared so taps go through the buttons; equals on a null layoutType is
        // false.
        if (!item.data.ctaButtons.isNullOrEmpty() && DeviceUtils.isTablet() && item.data.layoutType.equals(
                "LARGE_CAROUSEL_IMAGE_V3"
            )
        ) {
            val buttonContainer = itemView.findViewById<View>(R.id.LinearButtonLayout) as LinearLayout
            itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding).setOnClickListener(null)
            addButtons(buttonContainer, item.data.ctaButtons!!)
        } else {
            // The listener is set again on each bind, so a recycled holder's image always refers
            // to the current item.
            itemView.findViewById<AppCompatImageView>(ViewIds.ivLanding)
                .setOnClickListener { onItemClick(item, it) }
        }
    }

    /**
     * Does nothing when cta is null. Otherwise it sends one navigation event, saves the position
     * of fly-out tiles, records analytics by tile kind, a page view or product click, a tile-click
     * report, a recent search, a history entry and a filter-click event built from cta and title.
     */
    private fun onItemClick(item: LandingTileModel, view: View) {
        if (item.data.cta != null) {
            val context = view.context
            // linkedMapOf keeps title before cta; a null or empty title becomes "", so the title
            // value is never null for the !! calls below.
            val map = linkedMapOf(
                "title" to if (item.data.title.isNullOrEmpty()) "" else item.data.title,
                "cta" to item.data.cta
            )
            val widgetID = item.data.widgetId
            val trackingCTALink: String?
            if (!widgetID.isNullOrEmpty() && widgetID.equals(AppConstants.SOCIAL_MEDIA_WIDGET_ID, ignoreCase = true)) {
                // Social media tiles pass the cta directly
                trackingCTALink = item.data.cta
                // Social media tiles send the raw cta string; all other tiles send the title/cta
                // map.
                eventListener?.onViewClick(R.id.nav_social_media_click, trackingCTALink)
            } else {
                // For non-social media elements, pass the map
                eventListener?.onViewClick(R.id.nav_tile_item_click, map)
                val isFlyOut = item.data.landingStyle == 1
                // landingStyle 1 marks a fly-out tile, whose adapter position is saved under
                // deptTileSelPosition.
                if (item.data.landingStyle != -1 && isFlyOut) {
                    AppPreferences(AppController.getInstance()).putInt("deptTileSelPosition", this.adapterPosition)
                }
                // The comparison ignores case, so "/InStore" also records the self-checkout event.
                if (item.data.cta.equals("/instore", ignoreCase = true)) {
                    AnalyticsUtils.trackSelfCheckout("selfCheckoutEntry", "Initiated Self Checkout", "Top Carousel")
                }
            }

            if (item.data.isNewLayout) {
                val clickTracking by lazy { }
                val name: String
                val title: String


                // Event names by tile kind: widget-3 category tiles send categorycallL2 with
                // "name,title" and landingStyle as the third value; other widget-3 tiles send
                // promowid3click; fly-outs send deptclick with 1; the rest send gridclick or
                // carouselclick. Position-based values are 1-based, so bindingAdapterPosition 2 is
                // sent as 3.
                if (item.data.isWidget3) {
                    if (item.data.isCategoryTile) {
                        name = "${item.data.name},${item.data.title}"
                        title = "categorycallL2"
                        AnalyticsUtils.trackClickEvent(
                            title,
                            name,
                            item.data.landingStyle
                        )
                    } else {
                        name = item.data.name ?: ""
                        title = "promowid3click"
                        AnalyticsUtils.trackClickEvent(
                            title,
                            name,
                            bindingAdapterPosition + 1
                        )
                    }
                } else {
                    val isFlyOut = item.data.landingStyle == 1
                    if (item.data.landingStyle != -1 && isFlyOut) {
                        name = item.data.title ?: ""
                        title = "deptclick"
                        AnalyticsUtils.trackClickEvent(
                            title,
                            name,
                            1
                        )
                    } else {
                        title = if (item.data.isGrid) {
                            "gridclick"
                        } else {
                            "carouselclick"
                        }
                        name = item.data.name ?: ""
                        AnalyticsUtils.trackClickEvent(
                            title,
                            name,
                            bindingAdapterPosition + 1
                        )
                    }
                }
            }



            val categoryId = item.data.categoryId
            val cta = item.data.cta
            val request = ClickRequest().apply {
                this.categoryId = categoryId
                this.categoryName = cta
            }

            // A tile whose name matches the categories string, ignoring case, counts as a page
            // view titled "<store name> - <title>"; every other tile counts as a product click.
            if (item.data.name.equals(AppController.getInstance().getString(R.string.categories), ignoreCase = true)) {
                AnalyticsUtils.trackPageView(
                    "Categories Page",
                    AppConfig.getStoreName(AppController.getInstance()) + " - " + item.data.title
                )
            } else {
                AnalyticsUtils.trackProductClick(
                    "Home_Product Clicked",
                    item.data.name,
                    item.data.title,
                    "1",
                    "1"
                )
            }
            ForegroundListener.trackTileClick(
                context,
                item.data.component?.source,
                adapterPosition,
                "Home",
                true, ForegroundListener.buildLabel(item.data.title, item.data.name)
            )

            // Runs for social media tiles too, since it comes after both navigation branches.
            RecentSearchStore.saveRecentSearch(
                map["cta"]!!,
                map["title"]!!
            )
            map["title"]?.let { SearchHistory.getItems().add(it) }
            // The facet uses the cta as the attribute and the title as its value, so cta "/sale"
            // with title "Sale" gives attribute "/sale" and value "Sale".
            EventTracker.trackFilterClick(
                "PLP: Filter Clicked",
                listOf(
                    Filter.Facet(
                        Attribute(map["cta"].toString()),
                        map["title"].toString()
                    )
                )
            )
        }
    }

    /**
     * Does nothing when mediaUrl is null. Otherwise it releases any previous player, builds a new
     * tag, gets a player for it, attaches two listeners, loads the media without starting it,
     * binds the player to playerView with controls and the buffering spinner hidden, and wires the
     * buttons.
     */
    private fun preparePlayer(item: LandingTileModel) {
        item.data.mediaUrl?.let { videoUrl ->
            releasePlayer()

            // The URL hash, category id, adapter position and current time make tags from separate
            // calls differ; a null categoryId leaves an empty segment, as in
            // video_<hash>__3_<millis>.
            playerTag =
                "video_${videoUrl.toString().hashCode()}_${item.data.categoryId ?: ""}_${bindingAdapterPosition}_${System.currentTimeMillis()}"


            releasePlayer()

            val context = itemView.context

            // The manager keeps players by tag, and releasePlayer later passes the same tag back
            // to it.
            player = ExoPlayerManager
                .getOrCreatePlayer(context, playerTag!!, lifecycleOwner).apply {

                    addListener(playerListener)
                    // releasePlayer removes only playerListener, so this listener stays attached
                    // to the player instance. It resizes playerView to the video and hides the
                    // cover on the first rendered frame.
                    addListener(object : Player.Listener {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            when (playbackState) {
                                Player.STATE_READY -> {
                                    // This looks up a coverView id inside playerView, a separate
                                    // lookup from the coverView field.
                                    playerView
                                        ?.findViewById<AppCompatImageView>(ViewIds.coverView)
                                        ?.visibility = View.VISIBLE
                                    updatePlayIcon()
                                }
                                Player.STATE_ENDED -> {
                                    coverView?.visibility = View.GONE
                                    updatePlayIcon()
                                }
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            coverView?.visibility = View.VISIBLE
                            loadCoverImage()
                        }

                        override fun onRenderedFirstFrame() {
                            coverView?.visibility = View.GONE
                        }

                        override fun onVideoSizeChanged(videoSize: VideoSize) {
                            // A zero height falls back to 16:9. For 1280 by 720 the ratio is about
                            // 1.78, and on a 1080 px wide screen newHeight is 1080 / 1.78,
                            // truncated to 607.
                            val videoAspectRatio = if (videoSize.height == 0) {
                                16f / 9f
                            } else {
                                videoSize.width.toFloat() / videoSize.height
                            }


                            val screenWidth = context.resources.displayMetrics.widthPixels
                            val newHeight = (screenWidth / videoAspectRatio).toInt()

                            // Replaces the layout params with FrameLayout params at full width and
                            // the computed height, based on the screen width rather than the
                            // view's own width.
                            playerView?.layoutParams =
                                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight)
                            playerView?.requestLayout()
                        }
                    })


                    setMediaItem(MediaItem.fromUri(Uri.parse(item.data.mediaUrl.toString())))


                    // Prepares without starting; playback begins only through onPlayerClick or
                    // auto replay.
                    playWhenReady = false
                    prepare()


                    loadCoverImage()
                }




            playerView?.apply {
                // Inside this apply, player names PlayerView's own property, so the qualified this
                // is needed to read the holder's player.
                player = this@LandingTileItemViewHolder.player
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                coverView?.visibility = View.VISIBLE
            }


            bindPlayerControls(item)
        }
    }

    private fun stopPlayer() {
        player?.stop()
    }

    private fun pausePlayer() {
        player?.pause()
    }

    private fun playPlayer() {
        // Re-prepares the player, which stop leaves idle, and reloads the cover; playWhenReady is
        // unchanged, so playback resumes only if it was already set.
        player?.prepare()
        loadCoverImage()
    }

    private fun onMuteClick() {
        // From the initial muted state, one tap sets the volume to playerVolume (1F) and shows the
        // full-volume icon.
        isMuted = !isMuted
        player?.volume = if (isMuted) 0F else playerVolume
        updateMuteIcon()
    }

    /**
     * With a player there are three cases: ended restarts from 0, playing pauses and saves the
     * position, anything else starts playback. With no player it prepares one for the item and
     * starts it. The icon refresh is posted, so it reads the state after these changes.
     */
    private fun onPlayerClick(item: LandingTileModel) {
        player?.let {
            when {
                it.playbackState == Player.STATE_ENDED -> {
                    // Replay from start
                    coverView?.visibility = View.GONE
                    it.seekTo(0)
                    it.playWhenReady = true
                }
                it.isPlaying -> {
                    // Pause the video
                    it.pause()
                    playbackPosition = it.currentPosition
                }
                else -> {
                    coverView?.visibility = View.GONE
                    it.playWhenReady = true
                }
            }
        } ?: run {
            preparePlayer(item)
            player?.playWhenReady = true
        }
        updatePlayIcon()
    }

    /**
     * Posts to the button's queue so the icon is chosen on the UI thread after pending changes.
     * Ended takes priority over playing, and a null player shows the play icon.
     */
    private fun updatePlayIcon() = playPauseButton?.post {
        val drawable = when {
            player?.playbackState == Player.STATE_ENDED -> R.drawable.ic_replay_icon
            player?.isPlaying == true -> R.drawable.ic_pause_icon
            else -> R.drawable.ic_play_icon
        }
        playPauseButton?.setImageResource(drawable)
    }

    /**
     * Handles taps on the video surface: with a cta, it sends a title/cta map under the social
     * media or tile event, depending on the widget id. Unlike onItemClick, it sends the map for
     * social tiles too and records no analytics.
     */
    private fun onTileClick(item: LandingTileModel) {
        val cta = item.data.cta
        cta?.let { videoTileCta ->

            val map = mapOf(
                "title" to (item.data.title ?: ""),
                "cta" to videoTileCta
            )
            val widgetID = item.data.widgetId
            val event = if (!widgetID.isNullOrEmpty() && widgetID.equals(AppConstants.SOCIAL_MEDIA_WIDGET_ID, ignoreCase = true)) {
                R.id.nav_social_media_click
            } else {
                R.id.nav_tile_item_click
            }
            eventListener?.onViewClick(event, map)
        }
    }

    /**
     * Rebuilds the container from scratch: it clears old rows, then starts a new horizontal row at
     * each even index, so buttons fill rows in pairs; three buttons give rows [0, 1] and [2]. Each
     * button has weight 1, a _100sdp base width, margins of half of _13sdp, and white 12sp
     * single-line text with an end ellipsis.
     */
    fun addButtons(linearLayoutBottom: LinearLayout, buttonList: List<CtaComponents>) {
        linearLayoutBottom.removeAllViews()

        val density = AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._13sdp)
        val paddingHorizontalInPx = AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._13sdp)
        val paddingVerticalInPx = AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._5sdp)
        val paddingBottomInPx = AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._5sdp)

        var currentRowLayout: LinearLayout? = null

        buttonList.forEachIndexed { index, itemModel ->
            // Two buttons per row
            if (index % 2 == 0) {
                currentRowLayout = LinearLayout(itemView.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }
                linearLayoutBottom.addView(currentRowLayout)
            }

            val button = Button(itemView.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._100sdp),
                    AppController.getInstance().applicationContext.resources.getDimensionPixelSize(R.dimen._28sdp),
                    1f
                ).apply {
                    setMargins(density / 2, density / 2, density / 2, density / 2)
                }
                text = itemModel.title
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    typeface = resources.getFont(R.font.inter_semibold)
                } else {
                    try {
                        typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
                    } catch (e: Exception) {
                        typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
                    }
                }
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                background = ContextCompat.getDrawable(linearLayoutBottom.context, R.drawable.bg_button_curved_banner_cta)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setPadding(paddingHorizontalInPx,paddingVerticalInPx,paddingHorizontalInPx,paddingBottomInPx)
                // Each generated button gets its own view id.
                id = View.generateViewId()
                setOnClickListener { onButtonClick(itemModel, it) }
            }
            currentRowLayout?.addView(button)

        }
    }

    override fun bind(item: LandingTileModel) {
        // Registers the observer again each bind because onViewRecycled removes it.
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
        // A null isVideo counts as false and takes the image path.
        val isVideoTile = item.data.isVideo == true

        if (isVideoTile) {
            // A null cover URL becomes "", so loadCoverImage shows the cover without loading
            // anything.
            coverUrl = item.data.coverImageUrl ?: ""
            loadCoverImage()
            bindVideoTile(item)
        } else {
            bindCarouselItem(item)
        }
    }

    override fun onViewAttached() {
        super.onViewAttached()
        // Clearing playWhenReady keeps a re-attached player that is not playing from starting on
        // its own.
        if (player != null && !player!!.isPlaying) {
            player?.playWhenReady = false
        }
    }

    override fun onViewDetached() {
        // Pauses when the row leaves the screen; the playback position stays in the player.
        player?.apply {
            currentPosition
            pause()
        }
        super.onViewDetached()
    }

    /**
     * Unregisters from the lifecycle and releases the player before the holder is reused, then
     * resets the cover. coverUrl still holds the previous tile's URL here, so that image loads
     * until the next bind.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        releasePlayer()
        playerView?.player = null
        coverView?.visibility = View.VISIBLE
        loadCoverImage()
    }

    /**
     * Only when both a tag and a player exist does it remove playerListener, stop the player and
     * ask the manager to release that tag. It always detaches the view and clears the reference,
     * so a second call does nothing more.
     */
    fun releasePlayer() {
        playerTag?.let { tag ->
            player?.let { exoPlayer ->
                exoPlayer.removeListener(playerListener)
                exoPlayer.stop()
                ExoPlayerManager.releasePlayer(tag)
            }
        }
        playerView?.player = null
        player = null
    }

}
