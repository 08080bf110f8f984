/*
 * Wraps a media3 PlayerView and owns one ExoPlayer at a time, built from the current url and torn
 * down around the host's lifecycle. setStaticResourceName resolves a name through
 * remoteFilesManager and setRawRes builds a raw-resource uri; both go through setUrl into
 * initPlayer. initPlayer always releases the previous player first, and releasePlayer saves
 * position, window and play state, so the next player resumes there. Attributes read once in init
 * choose the layout, resize mode, controller behaviour and the initial repeat and auto-play flags.
 * The inner PlayerEventListener turns player events into progress-bar, controller and subtitle
 * changes and calls the registered lambdas, and a connection error leads to a delayed rebuild once
 * the network is connected.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.remote_files.RemoteFilesManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getIdByName
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.helper.rotate
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import io.reactivex.disposables.Disposable
import java.util.Arrays
import java.util.Locale
import javax.inject.Inject

private const val ARABIC_LANG_TAG = "ar"

/* ExoPlayerView wraps a media3 [androidx.media3.ui.PlayerView] to play streamed video and audio content.
 *
 * Use exoPlayerView.setStaticResourceName("<Resource_name>") to load a remote static resource,
 * setUrl() for a media url or setRawRes() for a raw resource.
 *
 *    <com.torbevik.ui.widget.ExoPlayerView
 *         android:id="@+id/exo_player_view"
 *         android:layout_width="match_parent"
 *         android:layout_height="match_parent"/>
 *
 */
@Suppress("Deprecation")
class ExoPlayerView : ConstraintPlayerLayout {

    /**
     * Filled by the app component at the start of init before anything else runs, so
     * setStaticResourceName can use remoteFilesManager from the first call after construction.
     */
    @Inject
    lateinit var remoteFilesManager: RemoteFilesManager

    @Inject
    lateinit var localeHelper: LocaleHelper

    constructor(context: Context) :
            super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    /**
     * Built once in init with the bandwidth meter attached; initPlayer reuses it for every player
     * it builds.
     */
    private lateinit var mediaDataSourceFactory: DataSource.Factory

    /**
     * staticResourceName and resId are only recorded for the getters; url alone decides what
     * initPlayer plays and whether onStart and onResume build a player.
     */
    private var staticResourceName: String? = null
    private var url: String? = null
    private var resId: Int? = null
    private var isPausedUsingBtn: Boolean = false

    /**
     * Created together with each player and cleared on release; onTracksChanged stops early while
     * it is null.
     */
    private var trackSelector: DefaultTrackSelector? = null

    private var player: ExoPlayer? = null
    val brandingHelper = BrandingHelper.getInstance()
    /**
     * Resolved once from the hide_on_loading attribute and looked up inside the PlayerView each
     * time loading starts or ends.
     */
    private val hiddenViewIdsWhileLoading: MutableList<Int> = mutableListOf()
    /**
     * Resume point for the next player: written by updateStartPosition on every release and reset
     * to 0 by setUrl when the media changes.
     */
    private var playbackPosition = 0L
    private var currentWindow = 0
    private var disableLoadingIndicator = false
    /**
     * Starts from the should_play_when_ready attribute, follows playWhenReady(), and is
     * overwritten from the player on release, so a pause survives the teardown in onPause.
     */
    private var shouldPlayWhenReady = false
    private var shouldPlayInfinite = false
    private var applyLayoutDirection = false
    /**
     * Forced to true when accessibility is enabled, whatever the always_show_controlls attribute
     * says.
     */
    private var allwaysShowControlls = false
    /**
     * One listener per slot; setting a new one replaces the old one.
     */
    private var errorListener: ((PlaybackException) -> Unit)? = null
    private var startListener: (() -> Unit)? = null
    private var endListener: (() -> Unit)? = null
    private var periodTransitionListener: (() -> Unit)? = null
    private var showControllerListener: (() -> Unit)? = null
    private var hideControllerListener: (() -> Unit)? = null

    fun setErrorListener(listener: (PlaybackException) -> Unit) { errorListener = listener }
    fun setStartListener(listener: () -> Unit) { startListener = listener }
    fun setEndListener(listener: () -> Unit) { endListener = listener }
    fun setPeriodTransitionListener(listener: () -> Unit) { periodTransitionListener = listener }
    fun setShowControllerListener(listener: () -> Unit) { showControllerListener = listener }
    fun setHideControllerListener(listener: () -> Unit) { hideControllerListener = listener }

    /**
     * Fixed height in dp used while the player is idle or buffering; ignored when not positive.
     */
    var heightWhileLoadingDp: Int = -1

    /**
     * Subscription that waits for a connected network after a connection error; releasePlayer
     * disposes it on every call.
     */
    private var networkStateChangeListener: Disposable? = null

    companion object {
        private const val LAYOUT_TYPE_FULLSCREEN = 1
        private const val LAYOUT_TYPE_ACADEMY = 2
        private const val LAYOUT_TYPE_TYTO = 3
        private const val LAYOUT_TYPE_AUDIO = 4
        private const val LAYOUT_TYPE_WIZARD_BG = 5
        private const val LAYOUT_TYPE_REGISTRATION = 6
        /**
         * Compared with the error cause's message for exact equality; any other wording does not
         * start recovery.
         */
        private const val EXO_HTTP_DATA_SOURCE_EXCEPTION_UNABLE_TO_CONNECT = "Unable to connect"
        /**
         * Delays in milliseconds: the release is posted after 96, and the rebuild a further 512
         * after that.
         */
        private const val EXO_NETWORK_RESTORE_INIT_DELAY = 512L
        private const val EXO_NETWORK_RESTORE_RELEASE_DELAY = 96L
    }

    /**
     * value matches the integer read from the resize_mode attribute; init maps Fit to
     * RESIZE_MODE_FIT, FitWidth to RESIZE_MODE_FIXED_WIDTH and any other value to
     * RESIZE_MODE_ZOOM.
     */
    enum class ScaleType(val value: Int) {
        Fit(0),
        FitWidth(1),
        Fill(2);
    }

    /**
     * Rebuilds the player whenever a url is set, even if a player already exists, because
     * initPlayer releases first; playback continues from the saved position.
     */
    override fun onStart() {
        if (url != null) initPlayer()
    }

    /**
     * Builds only when no player exists; since onPause releases the player, a pause and resume
     * cycle always rebuilds here from the saved position.
     */
    override fun onResume() {
        if (player == null && url != null) initPlayer()
    }

    /**
     * Tears the player down completely instead of pausing it; releasePlayer keeps the position and
     * play state for the next build.
     */
    override fun onPause() {
        releasePlayer()
    }

    override fun onStop() {
        releasePlayer()
    }

    fun onDestroy() {
        releasePlayer()
    }

    override fun getStaticResourceName(): String? = staticResourceName

    override fun getRes(): Int? = resId

    /**
     * Buffering and a paused ready player both count as not playing, so the play buttons resume in
     * those states.
     */
    override fun isPlaying() = if (player?.playbackState == Player.STATE_READY
            && player?.playWhenReady == true) true else false

    fun currentPosition(): Long? = player?.currentPosition

    /**
     * ExoPlayer reports C.TIME_UNSET while the duration is unknown; the result is null only when
     * there is no player.
     */
    fun duration(): Long? = player?.duration

    /**
     * Resolves the name to a url through remoteFilesManager and loads it through setUrl.
     */
    fun setStaticResourceName(staticResourceName: String) {
        this.staticResourceName = staticResourceName
        this.setUrl(remoteFilesManager.getStaticResourceUrl(staticResourceName))
    }

    fun setUrl(url: String) {
        if (url != this.url) {
            // New media starts at the beginning, not at the position the release saves for the old one.
            releasePlayer()
            playbackPosition = 0L
            currentWindow = 0
        }
        this.url = url
        initPlayer()
    }

    fun getUrl(): String? {
        return this.url
    }

    /**
     * The raw resource becomes a uri string, so setting the same resource again keeps the saved
     * position, just like an unchanged url.
     */
    fun setRawRes(@RawRes resId: Int) {
        this.resId = resId
        setUrl(RawResourceDataSource.buildRawResourceUri(resId).toString())
    }

    /**
     * Applies to the current player only and is not stored; the next initPlayer sets the repeat
     * mode from shouldPlayInfinite again, unlike playInfinite.
     */
    fun setLooped(looped: Boolean) {
        if (looped) player?.repeatMode = Player.REPEAT_MODE_ONE
        else player?.repeatMode = Player.REPEAT_MODE_OFF
    }

    fun playWhenReady(value: Boolean) {
        shouldPlayWhenReady = value
        player?.playWhenReady = value
    }

    /**
     * Stored, so the repeat mode is reapplied on each rebuild.
     */
    fun playInfinite(value: Boolean) {
        shouldPlayInfinite = value
        if (value) player?.repeatMode = Player.REPEAT_MODE_ONE
        else player?.repeatMode = Player.REPEAT_MODE_OFF
    }

    fun useController(value: Boolean) {
        findViewById<PlayerView>(R.id.playerView)?.useController = value
    }

    /**
     * Seeks within the current window only; currentWindow keeps its value.
     */
    fun resetPlaybackPosition() {
        playbackPosition = 0
        player?.seekTo(playbackPosition)
    }

    fun setShutterBackgroundColor(color: Int) {
        findViewById<PlayerView>(R.id.playerView)?.setShutterBackgroundColor(color)
    }

    fun resume() {
        playWhenReady(true)
    }

    fun pause() {
        playWhenReady(false)
    }


    /**
     * Example: a duration of 10000 ms and an offset of 3000 seeks to 7000; an offset past the
     * duration, or an unknown duration (C.TIME_UNSET is negative), ends at 0.
     */
    fun seekToEnd(offset: Long = 0) {
        player?.let {
            var newPosition = it.duration - offset
            if (newPosition < 0) newPosition = 0 // never seek before the start
            it.seekTo(newPosition)
        }
    }

    /**
     * Only views found inside the PlayerView are toggled; ids not found there are skipped.
     */
    fun showOrHideLoadingControls(show: Boolean) {
        findViewById<PlayerView>(R.id.playerView)?.let {
            for (viewId in hiddenViewIdsWhileLoading) {
                if (show) {
                    it.findViewById<View>(viewId)?.visible()
                } else {
                    it.findViewById<View>(viewId)?.gone()
                }
            }
        }
    }

    /**
     * Inferred from the progress bar, which showProgress keeps gone when disableLoadingIndicator
     * is set, so in that case this returns false.
     */
    fun isLoading(): Boolean {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        return progressBar?.visibility == View.VISIBLE
    }

    /**
     * Fraction of the current item played, e.g. 2500 ms of 10000 gives 0.25; returns 0 when there
     * is no player.
     */
    fun videoPlayingProgress(): Float {
        val position = player?.currentPosition
        val duration = player?.duration
        return if (position == null || duration == null) {
            0f
        } else {
            position.toFloat() / duration
        }
    }

    override fun isPausedUsingButton(): Boolean {
        return isPausedUsingBtn
    }

    fun hidePauseButton() {
        findViewById<ImageButton>(R.id.ib_exo_controller)?.gone()
    }

    /**
     * With no player the state is null and the normal spec is used; while buffering or idle with a
     * positive heightWhileLoadingDp, the height is forced to exactly that many dp.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (player?.playbackState == Player.STATE_BUFFERING
            || player?.playbackState == Player.STATE_IDLE) {
            var newHeightMeasureSpec = heightMeasureSpec
            if (heightWhileLoadingDp > 0) {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(context.dpToPx(heightWhileLoadingDp), MeasureSpec.EXACTLY)
            }
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Injection runs before the null check, so the managers exist even without a context.
     * Attributes are read and recycled before inflating, then the layout type picks one of seven
     * layouts, with 0 and unknown values using view_exo_player. Everything after that assumes the
     * inflated layout has a PlayerView with the id playerView.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        TorbeVikApplication.appComponent.view().inject(this)
        context ?: return
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExoPlayerView)
        val scaleType = styledAttributes.getInt(R.styleable.ExoPlayerView_resize_mode,
            ScaleType.Fit.value)
        val useController = styledAttributes.getBoolean(R.styleable.ExoPlayerView_use_controller, true)
        shouldPlayInfinite = styledAttributes.getBoolean(R.styleable.ExoPlayerView_should_play_infinite, false)
        disableLoadingIndicator = styledAttributes.getBoolean(R.styleable.ExoPlayerView_disable_loading_indicator, false)
        shouldPlayWhenReady = styledAttributes.getBoolean(R.styleable.ExoPlayerView_should_play_when_ready, false)
        applyLayoutDirection = styledAttributes.getBoolean(R.styleable.ExoPlayerView_apply_layout_direction, false)
        allwaysShowControlls = if (AccessibilityUtils.isAccessibilityEnabled()) {
            true
        } else {
            styledAttributes.getBoolean(R.styleable.ExoPlayerView_always_show_controlls, false)
        }
        val layoutType = styledAttributes.getInt(R.styleable.ExoPlayerView_layout_type, 0)
        parseHiddenViewsWhileLoading(styledAttributes.getString(R.styleable.ExoPlayerView_hide_on_loading))
        styledAttributes.recycle()

        when (layoutType) {
            LAYOUT_TYPE_FULLSCREEN -> inflate(context, R.layout.view_exo_player_full_screen, this)
            LAYOUT_TYPE_ACADEMY -> inflate(context, R.layout.view_academy_video_player, this)
            LAYOUT_TYPE_TYTO -> inflate(context, R.layout.view_tyto_video_player, this)
            LAYOUT_TYPE_AUDIO -> inflate(context, R.layout.view_audio_player, this)
            LAYOUT_TYPE_WIZARD_BG -> inflate(context, R.layout.view_exo_player_wizard_bg, this)
            LAYOUT_TYPE_REGISTRATION -> inflate(context, R.layout.view_exo_player_registration, this)
            else -> inflate(context, R.layout.view_exo_player, this)
        }

        val playerView = findViewById<PlayerView>(R.id.playerView)!!
        findViewById<ImageView>(R.id.exo_play)?.setOnClickListener {
            togglePlayPause()
        }

        findViewById<ImageButton>(R.id.ib_exo_controller)?.setOnClickListener {
            playerClick()
        }

        playerView.useController = useController
        applyBranding()
        if (applyLayoutDirection) applyLayoutDirection()

        // A non-positive timeout keeps the controller on screen until it is hidden explicitly,
        // which checkControllerVisibility does; otherwise it hides on touch or after 3 s.
        if (allwaysShowControlls) {
            playerView.controllerHideOnTouch = false
            playerView.controllerShowTimeoutMs = -1
        } else {
            playerView.controllerHideOnTouch = true
            playerView.controllerShowTimeoutMs = 3000
        }

        playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            when (visibility) {
                View.VISIBLE -> {
                    showControllerListener?.invoke()
                }
                else -> {
                    hideControllerListener?.invoke()
                }
            }
        })

        // The bandwidth meter is attached as the transfer listener, so it observes every transfer
        // made through this factory.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        mediaDataSourceFactory = DefaultDataSource.Factory(context).apply {
            setTransferListener(bandwidthMeter)
        }

        // Subtitles ignore the sizes embedded in the stream, use a fixed 20 sp, and sit 50 dp (by
        // system density) above the bottom; the cast assumes margin layout params.
        playerView.subtitleView?.apply {
            setApplyEmbeddedFontSizes(false)
            setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            val params = layoutParams as MarginLayoutParams
            params.bottomMargin = (50 * Resources.getSystem().displayMetrics.density).toInt()
        }

        playerView.resizeMode = if (scaleType == ScaleType.Fit.value) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else if (scaleType == ScaleType.FitWidth.value) {
            AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
        else {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        setupDigitsViews()
    }

    private fun showPauseButton(imageBtn: ImageView, context: Context) {
        imageBtn.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_media_pause))
        imageBtn.contentDescription = getTytoString(R.string.exo_controls_pause_description)
    }

    private fun showPlayButton(imageBtn: ImageView, context: Context) {
        imageBtn.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.ic_media_play))
        imageBtn.contentDescription = getTytoString(R.string.exo_controls_play_description)
    }

    /**
     * Acts only in layouts that contain ib_exo_controller. Pausing announces the stop and sets
     * isPausedUsingBtn; resuming announces continuation and clears it. This view's content
     * description is set to the action the next click would take.
     */
    fun playerClick(){
        findViewById<ImageButton>(R.id.ib_exo_controller) ?: return

        isPausedUsingBtn = if (isPlaying()) {
            AccessibilityUtils.accessibilityAnnounce(context, ExoPlayerView::class.java.name,
                getTytoString(R.string.ACCESSIBILITY_ANNOUNCEMENT_VIDEO_STOPPED))
            contentDescription = getTytoString(R.string.CONTENT_DESCRIPTION_CONTINUE_VIDEO)
            pause()
            true
        } else {
            AccessibilityUtils.accessibilityAnnounce(context, ExoPlayerView::class.java.name,
                getTytoString(R.string.ACCESSIBILITY_ANNOUNCEMENT_VIDEO_CONTINUED))
            contentDescription = getTytoString(R.string.CONTENT_DESCRIPTION_STOP_VIDEO)
            resume()
            false
        }
        updateOverlayControlButtonIcon()
    }

    /**
     * Same toggle for exo_play but without announcements; updateControlButtonIcon then refreshes
     * both play icons.
     */
    private fun togglePlayPause() {
        findViewById<ImageView>(R.id.exo_play) ?: return

        isPausedUsingBtn = if (isPlaying()) {
            pause()
            true
        } else {
            resume()
            false
        }
        updateControlButtonIcon()
    }

    private fun initPlayer() {
        // The old player is released first so its position, window and play state are saved before
        // the new one is built. setUrl() and setRawRes() clear the saved position and window when the
        // media changes, so new media starts at the beginning.
        releasePlayer()
        TytoLogger.d(TytoModule.TytoModuleGeneral, "MediaPlayer ExoPlayerView init $url")
        findViewById<PlayerView>(R.id.playerView)?.requestFocus()
        trackSelector = DefaultTrackSelector(context)
        // Replaces the default text renderers with a single TextRenderer using the default
        // subtitle decoder factory; extensionRendererMode is not used.
        val renderersFactory: RenderersFactory = object: DefaultRenderersFactory(context) {

            override fun buildTextRenderers(
                context: Context,
                textOutput: TextOutput,
                outputLooper: Looper,
                extensionRendererMode: Int,
                out: ArrayList<Renderer>,
            ) {
                out.add(TextRenderer(textOutput, outputLooper,
                    SubtitleDecoderFactory.DEFAULT));
            }
        };
        player = ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector!!)
            .build()
        // The true flag lets the player manage audio focus for media usage.
        player?.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build(), true)
        findViewById<PlayerView>(R.id.playerView)?.player = player

        if (shouldPlayInfinite) player?.repeatMode = Player.REPEAT_MODE_ONE
        else player?.repeatMode = Player.REPEAT_MODE_OFF

        // A fresh listener per player; it goes away with the player on release.
        player?.addListener(PlayerEventListener())
        player?.playWhenReady = shouldPlayWhenReady

        // A url ending in m3u8 is played as HLS and anything else progressively; a null url
        // becomes an empty uri.
        val mediaSource: MediaSource
        val mediaItem = MediaItem.fromUri(url ?: "")
        if (url?.endsWith("m3u8") == true) {
            mediaSource = HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem)
        } else {
            mediaSource = ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem)
        }

        // currentWindow starts at 0, not C.INDEX_UNSET, so the seek branch always runs. Each new
        // player resumes at the window and position saved by the last releasePlayer() (0 after
        // setUrl() or setRawRes() with new media), and prepare() is told not to reset that position.
        val haveStartPosition = currentWindow != C.INDEX_UNSET
        if (haveStartPosition) player?.seekTo(currentWindow, playbackPosition)

        player?.prepare(mediaSource, !haveStartPosition, false)
    }

    private inner class PlayerEventListener : Player.Listener {
        /**
         * errorListener hears about every error, including ones that recovery is started for.
         * Recovery starts only for an HttpDataSourceException cause whose message matches the
         * constant exactly.
         */
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            TytoLogger.e(TytoModule.TytoModuleGeneral, "ExoPlayerView::onPlayerError(): ${error.message}")

            val cause = error.cause
            if(cause is HttpDataSource.HttpDataSourceException) {
                if (cause.message == EXO_HTTP_DATA_SOURCE_EXCEPTION_UNABLE_TO_CONNECT) {
                    tryToRecoverPlaybackVerifyNetwork()
                }
            }
            errorListener?.invoke(error)
        }

        @Deprecated("Deprecated in Java")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // This callback runs when either the state or playWhenReady changes. So startListener
            // fires on every entry to READY (first load, after buffering, after each rebuild) and
            // also when play or pause is toggled while ready.
            when (playbackState) {
                Player.STATE_BUFFERING, Player.STATE_IDLE -> {
                    showProgress(true)
                    checkControllerVisibility(false)
                    showOrHideLoadingControls(false)
                }
                Player.STATE_READY -> {
                    showProgress(false)
                    checkControllerVisibility(true)
                    showOrHideLoadingControls(isControllerVisible())
                    setAccessibilityFocusOnPlayButton()
                    startListener?.invoke()
                }
                Player.STATE_ENDED -> {
                    showProgress(false)
                    checkControllerVisibility(true)
                    showOrHideLoadingControls(true)
                    endListener?.invoke()
                }
            }
        }

        /**
         * For each text renderer, points the selection at the group that getSubtitlesTrackIndex
         * picks (track 0 of that group), or disables the renderer when none fits. Any exception is
         * printed and leaves the earlier parameters in place.
         */
        override fun onTracksChanged(tracks: Tracks) {
            try {
                val trackSelector = trackSelector ?: return
                val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return

                val finalParamsBuilder = trackSelector.parameters.buildUpon()
                for (index in 0 until mappedTrackInfo.rendererCount) {
                    if (mappedTrackInfo.getRendererType(index) == C.TRACK_TYPE_TEXT) {
                        val trackGroups = mappedTrackInfo.getTrackGroups(index)
                        val subtitlesTrackIndex = getSubtitlesTrackIndex(trackGroups)
                        if (subtitlesTrackIndex == null) {
                            finalParamsBuilder.clearSelectionOverride(index, trackGroups)
                            finalParamsBuilder.setRendererDisabled(index, true)
                        } else {
                            finalParamsBuilder.clearSelectionOverride(index, trackGroups)
                            finalParamsBuilder.setRendererDisabled(index,false)
                            val selectionOverride = DefaultTrackSelector.SelectionOverride(subtitlesTrackIndex, 0)
                            finalParamsBuilder.setSelectionOverride(index, trackGroups, selectionOverride)
                        }
                    }
                }
                trackSelector.setParameters(finalParamsBuilder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onPositionDiscontinuity(reason: Int) {
            super.onPositionDiscontinuity(reason)
            // Only automatic transitions count, such as playback repeating under REPEAT_MODE_ONE;
            // seeks do not.
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                periodTransitionListener?.invoke()
            }
        }
    }

    /**
     * Disposes any pending network wait first, so every release, including the one at the start of
     * initPlayer, drops a wait that has not yet fired. The position is saved before stop() so the
     * next build can resume from it.
     */
    private fun releasePlayer() {
        networkStateChangeListener?.safeDispose()
        if (player != null) {
            updateStartPosition()
            player?.stop()
            player?.release()
            player = null
            trackSelector = null
        }
    }

    /**
     * Precondition: player is not null; only releasePlayer calls this, inside its null check.
     */
    private fun updateStartPosition() {
        player!!.run {
            playbackPosition = currentPosition
            currentWindow = currentWindowIndex
            shouldPlayWhenReady = playWhenReady
        }
    }

    /**
     * Colors the time bar only when it is a DefaultTimeBar or TytoTimeBar; other layouts keep
     * their colors.
     */
    private fun applyBranding() {
        val primaryColor = brandingHelper.getBrandingOrPrimaryColor()
        val exoProgress: View? = findViewById<PlayerView>(R.id.playerView)?.findViewById(R.id.exo_progress)
        if (exoProgress is DefaultTimeBar) {
            exoProgress.setPlayedColor(primaryColor)
            exoProgress.setScrubberColor(primaryColor)
        } else if (exoProgress is TytoTimeBar) {
            exoProgress.setPlayedColor(primaryColor)
            exoProgress.setScrubberColor(primaryColor)
        }
    }

    /**
     * The attribute is a list of id names separated by "|", e.g. "exo_ffwd|exo_rew" gives two ids
     * resolved with getIdByName.
     */
    private fun parseHiddenViewsWhileLoading(data: String?) {
        data ?: return
        for (idName in data.split("|")) {
            hiddenViewIdsWhileLoading.add(context.getIdByName(idName))
        }
    }

    /**
     * Judged from the placeholder view inside the controller; false when the layout has none.
     */
    private fun isControllerVisible(): Boolean {
        val controlsPlaceholder = findViewById<PlayerView>(R.id.playerView)?.findViewById<View>(R.id.exo_controller_placeholder)
        return controlsPlaceholder?.visibility == View.VISIBLE
    }

    /**
     * With always-visible controls, the controller follows the state both ways; otherwise it is
     * only hidden while loading, and PlayerView decides when to show it.
     */
    private fun checkControllerVisibility(show: Boolean) {
        val playerView = findViewById<PlayerView>(R.id.playerView)!!
        if (allwaysShowControlls) {
            if (show) playerView.showController() else playerView.hideController()
        } else {
            if (!show) playerView.hideController()
        }
    }

    /**
     * Does nothing in layouts without a progress bar.
     */
    private fun showProgress(show: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar) ?: return
        if (disableLoadingIndicator) progressBar.gone() else progressBar.setVisibleAndGone(show)
    }

    /**
     * Driven by the layout_direction string resource, not by the view's layout direction; only
     * "rtl" rotates the rewind and fast-forward buttons by 180 degrees.
     */
    private fun applyLayoutDirection() {
        if (context?.getTytoString(R.string.layout_direction) == "rtl") {
            findViewById<PlayerView>(R.id.playerView)?.findViewById<ImageButton>(R.id.exo_rew)?.rotate(180)
            findViewById<PlayerView>(R.id.playerView)?.findViewById<ImageButton>(R.id.exo_ffwd)?.rotate(180)
        }
    }

    /**
     * Recovers playback right away when the network is connected,
     * otherwise once a network change event reports a connection.
     */
    private fun tryToRecoverPlaybackVerifyNetwork() {
        if (NetworkChangeReceiver.isNetworkConnected()) {
            tryToRecoverPlayback()
        } else {
            // Each connected event runs recovery; the first one posts a release, and that release
            // disposes this subscription.
            networkStateChangeListener = RxBus.listen(NetworkChangeReceiver.NetworkChangeEvent::class.java)
                .subscribe {
                    if (it.isConnected) tryToRecoverPlayback()
                }
        }
    }

    /**
     * Two steps are posted on this view: a release after 96 ms, which saves the position, then a
     * rebuild 512 ms later, so playback resumes from the saved position.
     */
    private fun tryToRecoverPlayback() {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "tryToRecoverPlayback()")
        postDelay({
            releasePlayer()
            postDelay({
                initPlayer()
            }, EXO_NETWORK_RESTORE_INIT_DELAY)
        }, EXO_NETWORK_RESTORE_RELEASE_DELAY)
    }

    /**
     * Walks the groups in order and returns the first one whose first format has a language whose
     * fixSubtitlesLanguageCode result begins the app language code. Without such a match it
     * returns the last group tagged "en", or null, which makes onTracksChanged disable the
     * renderer. Failures also return null.
     */
    private fun getSubtitlesTrackIndex(trackGroups: TrackGroupArray?): Int? {
        trackGroups ?: return null
        return try {
            var englishLanguageRendererIndex: Int? = null
            val trackGroupCount = trackGroups.length
            val appLanguageCode = localeHelper.getAppLanguageCode()
            for (rendererIndex in 0 until trackGroupCount) {
                val group = trackGroups.get(rendererIndex)
                val track = group.getFormat(0)
                val deviceTrackCode = track.language ?: ""
                if (deviceTrackCode == "en") {
                    englishLanguageRendererIndex = rendererIndex
                }
                val tytoTrackCode = Localization.fixSubtitlesLanguageCode(deviceTrackCode)
                if (track.language != null && appLanguageCode.startsWith(tytoTrackCode)) {
                    return rendererIndex
                }
            }
            return englishLanguageRendererIndex // Stay on English by default
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "ExoPlayerView::getSubtitlesTrackIndex Failed to get subtitles track")
            null
        }
    }

    /**
     * Only for an Arabic default locale: appends ArabicToDecimalInputFilter to the filters already
     * on the duration and position texts, keeping the existing ones; it runs once, from init.
     */
    private fun setupDigitsViews() {
        if (Locale.getDefault().language == Locale.forLanguageTag("ar").language) {
            val durationView = findViewById<TextView>(R.id.exo_duration)
            if (durationView != null) {
                val dFilters = durationView.filters
                val newDurationFilters: Array<InputFilter> = Arrays.copyOf(dFilters, dFilters.size + 1)
                newDurationFilters[newDurationFilters.size - 1] = InputFilters.ArabicToDecimalInputFilter
                durationView.filters = newDurationFilters
            }
            val positionView = findViewById<TextView>(R.id.exo_position)
            if (positionView != null) {
                val pFilters = positionView.filters
                val newPositionFilters: Array<InputFilter> = Arrays.copyOf(pFilters, pFilters.size + 1)
                newPositionFilters[newPositionFilters.size - 1] = InputFilters.ArabicToDecimalInputFilter
                positionView.filters = newPositionFilters
            }
        }
    }

    /**
     * Public so hosts can refresh both the exo_play icon and the overlay icon after changing
     * playback themselves.
     */
    fun updateControlButtonIcon() {
        findViewById<ImageView>(R.id.exo_play)?.let { playButton ->
            if (isPlaying()) showPauseButton(playButton, context) else showPlayButton(playButton, context)
        }
        updateOverlayControlButtonIcon()
    }

    private fun updateOverlayControlButtonIcon() {
        findViewById<ImageButton>(R.id.ib_exo_controller)?.apply {
            setImageDrawable(
                ContextCompat.getDrawable(context,
                    if (isPlaying()) android.R.drawable.ic_media_pause
                    else android.R.drawable.ic_media_play))
        }
    }

    /**
     * Runs on each entry to READY.
     */
    private fun setAccessibilityFocusOnPlayButton() {
        AccessibilityUtils.accessibilityFocus(findViewById<PlayerView>(R.id.playerView)!!.findViewById<View>(R.id.exo_play))
    }
}
