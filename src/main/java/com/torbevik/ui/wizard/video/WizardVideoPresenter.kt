/*
 * Presenter for a wizard step that shows a video. On view attach it applies the screen data,
 * reports the screen impression once per flow, and may auto-play. next() either advances the flow
 * once the video counts as watched, or plays it. playVideo opens the external player by URL and
 * records the start time; reportPlayerImpression later turns that time into seconds viewed. The
 * flow model holds per-screen "watched" and "reported" flags, so returning to this step keeps
 * both.
 */
package com.torbevik.ui.wizard.video

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsActionNameStub
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsExtraParamNameStub
import com.torbevik.domain.interfaces.AnalyticsScreenNameStub
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.wizard.core.model.WizardVideoData
import com.torbevik.ui.wizard.core.model.WizardVideoScreen
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class WizardVideoPresenter : WizardScreenPresenter<WizardVideoScreen, WizardVideoPresenter.View>() {

    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject
    lateinit var dispatcher: IActionDispatcher

    companion object {
        private const val TEXT_CHANGE_DELAY = 350L
    }

    /**
     * The keys are prefixed with screenKey, so each video step in the flow has its own flags;
     * lazy, so data must be set before first use.
     */
    private val videoWatchedFlowModelKey by lazy { data?.screenKey + "isVideoWatched" }
    private val screenReportedFlowModelKey by lazy { data?.screenKey + "isScreenReported" }
    private var videoStartTime: Long = System.currentTimeMillis()
    private var videoSecondsPlayedStr = "0"
    /**
     * Seeded from the flow model so a revisited step starts as already watched and next() advances
     * at once.
     */
    private val videoWatchedLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(wizardFlowController?.flowModel()?.get(videoWatchedFlowModelKey) ?: false)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        data?.let { view.applyUi(it.videoScreenData) }
        reportScreen()
        autoPlayVideo()
    }

    fun next() {
        // The first press plays the video instead of advancing; after that, the same press moves
        // on.
        if (videoWatchedLiveData.value == true) {
            reportClick(data?.videoScreenData?.analyticsNextKey, getVideoParams())
            settingsManager.setHowToDoOnboardingVideoScreenIsShowing(false)
            wizardFlowController?.next()
        } else {
            reportClick(data?.videoScreenData?.analyticsPlayKey)
            playVideo(false)
        }
    }

    private var isPlayerShown = false

    fun playVideo(isThumbnailClicked: Boolean) {
        if (settingsManager.getHowToDoOnboardingVideoScreenIsShowing()) {
            settingsManager.setHowToDoOnboardingVideoWasShown(true)
        }
        if (isThumbnailClicked) {
            reportClick(data?.videoScreenData?.analyticsThumbnailKey)
        }
        getVideoUrl()?.apply {
            videoStartTime = System.currentTimeMillis()
            isPlayerShown = true
            dispatcher.dispatchUrl(
                ActivityUrlBuilder("tyto://video_player")
                    .parameter("video_url", this)
                    .parameter("save_video_timestamp", true)
                    .prepare()
            )
        }
        // The flow flag is stored immediately, but the LiveData flips only after TEXT_CHANGE_DELAY
        // (350 ms) on the main looper, so observers change the UI after the player has been
        // launched.
        if (videoWatchedLiveData.value != true) {
            Handler(Looper.getMainLooper()).postDelayed({
                videoWatchedLiveData.value = true
            }, TEXT_CHANGE_DELAY)
            data?.let { it -> wizardFlowController?.flowModel()?.add(videoWatchedFlowModelKey, true) }
        }
    }

    fun reportPlayerImpression() {
        if (isPlayerShown) {
            // Cleared first so each launch of the player yields at most one impression.
            isPlayerShown = false
            // Truncated whole seconds: start 10 000 ms and return at 73 900 ms gives 63 900 ms,
            // which becomes "63".
            videoSecondsPlayedStr =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - videoStartTime)
                    .toString()
            data?.apply {
                analyticsKey?.also {
                    analyticsReporter.analyticsImpression(
                        it,
                        AnalyticsActionNameStub(videoScreenData.analyticsVideoImpression),
                        AnalyticsScreenNameStub(screenKey), getVideoParams()
                    )
                }
            }
        }
    }

    fun isVideoWatchedLiveData(): LiveData<Boolean> = videoWatchedLiveData

    /**
     * Source precedence is videoName, then videoKey, then a direct videoUrl; null means nothing is
     * dispatched.
     */
    private fun getVideoUrl(): String? = data?.videoScreenData?.videoContent?.run {
        when {
            !videoName.isNullOrEmpty() -> settingsManager.getVideoTutorialUrl(videoName)
            // videoKey is first resolved through getTytoString; an empty result falls back to the
            // raw key as the lookup name.
            !videoKey.isNullOrEmpty() -> settingsManager.getVideoTutorialUrl(
                getTytoString(videoKey).takeIf { it.isNotEmpty() } ?: videoKey!!)
            !videoUrl.isNullOrEmpty() -> videoUrl
            else -> null
        }
    }

    /**
     * Silently reports nothing when the action name or the screen's analyticsKey is null.
     */
    private fun reportClick(actionName: String?, extraParams: Map<IAnalyticsExtraParamNames, String>? = null) {
        actionName?.apply {
            data?.apply {
                analyticsKey?.also { analyticsReporter.analyticsClick(it,
                    AnalyticsActionNameStub(actionName), AnalyticsScreenNameStub(screenKey), extraParams) }
            }
        }
    }

    private fun reportScreen() {
        // The reported flag defaults to false, so the first attach in a flow reports and later
        // attaches skip it.
        if ((wizardFlowController?.flowModel()?.get(screenReportedFlowModelKey, false) == true)) return
        data?.also {
            analyticsReporter.analyticsScreenImpression(it.analyticsKey,
                AnalyticsActionNameStub(it.screenKey),
                AnalyticsScreenNameStub(it.screenKey),
                mapOf(
                    AnalyticsExtraParamNames.SCREEN_TITLE_TEXT to (it.videoScreenData.title ?: ""),
                    AnalyticsExtraParamNames.URL to (getVideoUrl() ?: ""))
            )
        }
        wizardFlowController?.flowModel()?.add(screenReportedFlowModelKey, true)
    }

    private fun autoPlayVideo() {
        // Autoplay happens only while the video is unwatched; once watched, re-entering the step
        // never replays it.
        if (videoWatchedLiveData.value != true && (data?.videoScreenData?.autoPlay == true)) {
            reportClick(data?.videoScreenData?.analyticsAutoPlayKey)
            // Posted rather than called directly, so the player launches after onTakeView has
            // returned.
            Handler().post { playVideo(false) }
        }
    }

    /**
     * current_video_position is the stored player timestamp divided by 1000; total_time_viewed
     * stays "0" until reportPlayerImpression has run.
     */
    private fun getVideoParams(): Map<IAnalyticsExtraParamNames, String> {
        return mutableMapOf<IAnalyticsExtraParamNames, String>().apply {
            put(AnalyticsExtraParamNameStub("current_video_position"),
                (settingsManager.getLastVideoTimestamp() / 1000).toString())
            put(AnalyticsExtraParamNameStub("total_time_viewed"),
                videoSecondsPlayedStr)
        }
    }

    interface View : WizardScreenPresenter.View {
        fun applyUi(data: WizardVideoData)
    }
}
