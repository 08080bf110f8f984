/*
 * Full-screen video screen that reads its options from string intent extras and hosts a
 * PlayerFragment for the given URL. It reacts to the fragment's callbacks through
 * PlayerInteractor. Between onStart and onStop it keeps the screen on and, unless turned off,
 * re-shows a device notification once per second on the main thread. Playback errors, and the back
 * action when a discard URL exists, become URLs handed to the action dispatcher.
 */
package com.torbevik.ui.player

import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.media3.common.PlaybackException
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.databinding.ActivityPlayerBinding
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.SecureAppCompatActivity
import com.torbevik.ui.helper.animateHide
import com.torbevik.ui.helper.animateShow
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class PlayerActivity : SecureAppCompatActivity(), PlayerInteractor {
    @Inject
    lateinit var deviceManager: DeviceManager
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var settingsManager: SettingsManager

    private lateinit var binding: ActivityPlayerBinding
    private var handler: Handler = Handler(Looper.getMainLooper())
    private var playerStateRunnable: Runnable? = null

    /**
     * Set in onStart and onStop and read by the repeating runnable. onStop does not remove pending
     * ticks, so the loop ends when the next tick sees false.
     */
    @Volatile
    private var isVideoPlaying: Boolean = false
    private var updateTytoNotification = true
    private var isSaveTimestamp = false
    private var closeOnFinish = true
    private var finishUrl = ""
    private var discardUrl = ""

    private var notificationTitle: String? = null
    private var notificationMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        TorbeVikApplication.appComponent.plus().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            onTytoBackPressed()
        }

        // Extras arrive as strings, and toBoolean() is true only for "true" in any letter case, so
        // "TRUE" gives true while "1" or "yes" give false. A missing extra keeps the default after
        // the ?:.
        updateTytoNotification = intent.getStringExtra("update_tyto_notification")?.toBoolean() ?: true
        closeOnFinish = intent.getStringExtra("close_on_finish")?.toBoolean() ?: true
        isSaveTimestamp = intent.getStringExtra("save_video_timestamp")?.toBoolean() ?: false
        notificationMessage = intent.getStringExtra("notification_message")
        notificationTitle = intent.getStringExtra("notification_title")

        // finish_url is decoded as UTF-8 and becomes empty if it is missing or decodeOrNull
        // returns null. discard_url is kept as received.
        finishUrl = intent.getStringExtra("finish_url")?.decodeOrNull("UTF-8") ?: ""
        discardUrl = intent.getStringExtra("discard_url") ?: ""
        intent.getStringExtra("title")?.let { supportActionBar?.title = it }

        binding.toolbarLayout.toolbar.animateHide(0)

        val url = intent.getStringExtra("video_url")

        // With no video, the notification is hidden if this screen manages it and the activity
        // backs out. The early return keeps the fragment from being created.
        if (url.isNullOrEmpty()) {
            if (updateTytoNotification) {
                deviceNotificationSetVisible(false)
            }
            onBackPressedDispatcher.onBackPressed()
            return
        }

        // Only the first creation adds the fragment. After recreation the fragment manager
        // restores the existing one, and replacing it would start a second player.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, PlayerFragment.newInstance(url, closeOnFinish))
                .commit()
        }
    }

    override fun onShow() {
        binding.toolbarLayout.toolbar.animateShow()
    }

    override fun onHide() {
        binding.toolbarLayout.toolbar.animateHide()
    }

    override fun onPlayerPause(currentPosition: Long) {
        if (isSaveTimestamp) {
            settingsManager.setLastVideoTimestamp(currentPosition)
        }
    }

    /**
     * Every playback error dispatches finishUrl, which is empty when finish_url was missing or
     * undecodable.
     */
    override fun onError(exception: PlaybackException) {
        dispatcher.dispatchUrl(finishUrl)
    }

    /**
     * Also used by the toolbar's up arrow. A discard URL replaces the default back behavior with
     * an analytics event and a dispatch of that URL.
     */
    override fun onTytoBackPressed() {
        if (discardUrl.isEmpty()) {
            super.onTytoBackPressed()
        } else {
            handleBackButtonAnalytics()
            dispatcher.dispatchUrl(discardUrl)
        }
    }

    override fun onStart() {
        super.onStart()

        isVideoPlaying = true

        if (updateTytoNotification) {
            deviceNotificationSetVisible(true)
        }

        // Re-posts itself to keep the device notification up while the video is playing.
        playerStateRunnable = Runnable {
            if (isVideoPlaying) {
                if (updateTytoNotification) {
                    deviceNotificationSetVisible(true)
                }
                playerStateRunnable?.let { handler.postDelayed(it, POST_DELAY) }
            }
        }
        // The first tick comes POST_DELAY (1000 ms) after onStart, so the notification is
        // refreshed about once a second while the activity is started.
        playerStateRunnable?.let { handler.postDelayed(it, POST_DELAY) }

        window.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()

        isVideoPlaying = false

        if (updateTytoNotification) {
            deviceNotificationSetVisible(false)
        }

        window.clearFlags(FLAG_KEEP_SCREEN_ON)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape applies the immersive flags below. Any other orientation resets to
        // SYSTEM_UI_FLAG_VISIBLE, which clears them.
        if (newConfig.orientation == ORIENTATION_LANDSCAPE) {
            window.decorView.systemUiVisibility = uiVisibilityFlags
        } else {
            window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
        }
    }

    override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.PLAYER_SCREEN

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.VIDEO_PLAYER
    }

    /**
     * Lays content out behind the system bars and hides them. IMMERSIVE_STICKY lets a swipe reveal
     * the bars briefly before they hide again.
     */
    private val uiVisibilityFlags: Int
        get() {
            return SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    SYSTEM_UI_FLAG_FULLSCREEN or
                    SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

    private fun deviceNotificationSetVisible(isVisible: Boolean) {
        // With neither title nor message, the playing instruction state is used. If either is
        // given, the block status is used with the missing one empty, e.g. title only gives
        // setDeviceBlockStatus(isVisible, title, "").
        if (notificationMessage == null && notificationTitle == null) {
            deviceManager.setPlayingInstructionState(isVisible)
        } else {
            deviceManager.setDeviceBlockStatus(isVisible, notificationTitle ?: "", notificationMessage ?: "")
        }
    }

    companion object {
        private const val POST_DELAY = 1000L
    }
}
