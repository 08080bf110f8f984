/*
 * Shows a carousel of wizard cards and tracks how the user moves through them. When the view
 * attaches, setupPages builds the page list and hands it to the view. Pages come from the
 * pre-pairing welcome callback if it supplies them; otherwise they come from the screen's card
 * content, filtered by conditions. Each page selection cancels any pending timer, reports how long
 * the previous card was shown, records the new page, and may schedule an auto-scroll on a Timer.
 * The start button reports a click and passes control either to the callback or to the wizard flow
 * controller, while onDestroy reports the last card and cancels the timer and subscriptions.
 */
package com.torbevik.ui.wizard.cards

import com.torbevik.R
import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsScreenNameStub
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomeCallback
import com.torbevik.ui.wizard.core.model.WizardCardsScreen
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WizardCardsPresenter : WizardScreenPresenter<WizardCardsScreen, WizardCardsPresenter.View>() {

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var conditionManager: ConditionManager

    @Inject
    lateinit var settingsManager: SettingsManager

    private var selectedPage: PageData? = null

    /**
     * Set once the last page has been selected and reset on every onTakeView; exposed through
     * areAllCardsSeen.
     */
    private var allCardsSeen: Boolean = false

    /**
     * Moment the current card started showing, restamped after every duration report; the first
     * selection only starts the clock because no page was selected before it.
     */
    private var cardOpenedTime: Long = 0

    private var timer: Timer? = null

    private var pages = emptyList<PageData>()

    /**
     * Cleared by a user swipe or when an auto-scroll page is the last one; nothing in this class
     * sets it back to true.
     */
    private var isAutoScrollEnabled = true

    private val compositeDisposableRoot = CompositeDisposable()

    interface View : WizardScreenPresenter.View {
        var prePairingWelcomeCallback: PrePairingWelcomeCallback?

        fun setupViewPager(pages: List<PageData>)
        fun setUserName(userName: String?)
        fun scrollToPosition(position: Int)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        allCardsSeen = false
        val user = dataStore.user
        view.setUserName(user?.firstName)
        setupPages()
    }

    /**
     * The timer is stopped first so a stale auto-scroll cannot fire after a manual change. The
     * duration report must run before selectedPage is replaced, because it reads the outgoing
     * page.
     */
    fun onPageSelected(position: Int) {
        stopAutoScroll()

        reportPageDurationAnalytics()
        selectedPage = pages.getOrNull(position)

        // With 4 pages, selecting position 3 marks all cards seen; with an empty list, size - 1 is
        // -1, so any selection marks them seen.
        if (position >= pages.size - 1)
            allCardsSeen = true

        if (selectedPage?.autoScroll == true) {
            selectedPage?.scrollDelayMillis?.let { delay ->
                if (position < pages.size - 1 && isAutoScrollEnabled) {
                    startAutoScroll(delay)
                } else {
                    isAutoScrollEnabled = false
                }
            }
        }

        // SELECTED is one-based, so position 0 is reported as "1".
        analyticsReporter.analyticsImpression(
            getAnalyticsCategoryName(),
            AnalyticsActionNames.CARD_SLIDE,
            getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.VALUE to (selectedPage?.impressionAnalyticsKey ?: ""),
                AnalyticsExtraParamNames.SELECTED to "${position + 1}")
        )
    }

    fun hideUserInfo(): Boolean {
        val cardsData = data?.cardsData
        return cardsData?.hideUserInfo == true
    }

    fun viewAllCardsToContinue(): Boolean {
        val cardsData = data?.cardsData
        return cardsData?.viewAllCardsToContinue == true
    }

    fun areAllCardsSeen(): Boolean = allCardsSeen

    private fun getAnalyticsCategoryName(): IAnalyticsCategoryNames {
        return data?.analyticsKey ?: AnalyticsCategoryNames.PRE_PAIRING_WELCOME
    }

    private fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        val screenKey = data?.screenKey
        return if (screenKey != null) {
            AnalyticsScreenNameStub(screenKey)
        } else {
            null
        } ?: AnalyticsScreenNames.PRE_PAIRING_WELCOME_SCREEN
    }

    fun pageScrolledByUser() {
        stopAutoScroll()
        isAutoScrollEnabled = false
    }

    fun getNextButtonTitle(): String {
        val cardsData = data
        if (!cardsData?.nextButtonTitle.isNullOrEmpty()) {
            return getTytoString(cardsData?.nextButtonTitle!!)
        } else {
            return getTytoString(R.string.PPS_LETS_START_CTA)
        }
    }

    /**
     * The TimerTask runs on the Timer's own thread, so the scroll is wrapped in a Single and
     * passed through applyUiThreadSchedulers. Errors go to an empty handler. The subscription is
     * kept in compositeDisposableRoot so onDestroy can clear it.
     */
    private fun startAutoScroll(delay: Long) {
        stopAutoScroll()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    compositeDisposableRoot.add(Single.fromCallable { scrollToNextPage() }
                        .toObservable()
                        .applyUiThreadSchedulers()
                        .subscribe( {  }, {  }))
                }
            }, delay)
        }
    }

    private fun stopAutoScroll() {
        timer?.cancel()
        timer = null
    }

    /**
     * The next index is based on the selected page's place in the list and wraps to 0 after the
     * last page. For example, with 3 pages and index 2 selected, 3 becomes 0. indexOf relies on
     * data-class equality, so two identical pages resolve to the first match.
     */
    private fun scrollToNextPage() {
        val nextIndex = selectedPage?.let { pages.indexOf(it) + 1 } ?: 0
        getView()?.scrollToPosition(if (nextIndex < pages.size) nextIndex else 0)
    }

    /**
     * The duration is truncated to whole seconds, so 2500 ms is reported as "2". No report is sent
     * when no page was selected.
     */
    private fun reportPageDurationAnalytics() {
        selectedPage?.run {
            val analyticsValue = impressionAnalyticsKey ?: ""
            val impressionTime = System.currentTimeMillis()
            val durationSeconds = TimeUnit.MILLISECONDS.toSeconds(impressionTime - cardOpenedTime)

            analyticsReporter.analyticsImpression(
                getAnalyticsCategoryName(),
                AnalyticsActionNames.WAIT_TIME,
                getAnalyticsScreenName(),
                mapOf(
                    AnalyticsExtraParamNames.DURATION to "$durationSeconds",
                    AnalyticsExtraParamNames.SCREEN_NAME to analyticsValue
                )
            )
        }

        cardOpenedTime = System.currentTimeMillis()
    }

    /**
     * The final card's duration is reported before super.onDestroy. After it, the timer and
     * pending subscriptions are dropped so no scheduled scroll reaches the view.
     */
    override fun onDestroy() {
        reportPageDurationAnalytics()
        super.onDestroy()
        stopAutoScroll()
        compositeDisposableRoot.clear()
    }

    fun getStartedClicked() {
        val screen = data
        // Uses the same test as getNextButtonTitle: the default title reports GET_STARTED and a
        // custom title reports GOT_IT.
        val action = if (screen?.nextButtonTitle.isNullOrEmpty()) {
            AnalyticsActionNames.GET_STARTED
        } else {
            AnalyticsActionNames.GOT_IT
        }
        analyticsReporter.analyticsClick(
            getAnalyticsCategoryName(),
            action,
            getAnalyticsScreenName()
        )
        // A callback supplied by the view takes precedence over the wizard flow controller.
        val prePairingWelcomeCallback = getView()?.prePairingWelcomeCallback
        if (prePairingWelcomeCallback != null) {
            prePairingWelcomeCallback.getStartedClicked()
        } else {
            wizardFlowController?.next()
        }
    }

    /**
     * Null or empty condition lists pass, so only cards with conditions are checked.
     */
    private fun validateConditions(conditions: List<String>?): Boolean {
        return if (!conditions.isNullOrEmpty()) {
            conditionManager.checkConditions(conditions)
        } else {
            true
        }
    }

    data class PageData(
        val id: String,
        val title: String,
        val subtitle: String,
        val image: String,
        val scrollDelayMillis: Long?,
        val autoScroll: Boolean,
        val impressionAnalyticsKey: String?,
        val partlyBranded: Boolean,
        val branded: Boolean,
        val loop: Boolean,
        val lottieUrl: String?
    )

    /**
     * Pages from the callback win. Otherwise each card that passes its conditions is mapped with
     * its title as id, branded set to false and the screen-wide autoScroll flag. An empty
     * impressionAnalyticsKey falls back to the title. If neither source yields pages, the list is
     * empty.
     */
    private fun setupPages() {
        val prePairingWelcomeFragment = getView()?.prePairingWelcomeCallback
        pages = prePairingWelcomeFragment?.getPages() ?: data?.cardsData?.content?.filter {
            validateConditions(it.conditions)
        }?.map {
            PageData(
                it.title,
                it.title,
                it.subtitle,
                it.image,
                it.showTimeMilli.toLong(),
                data?.cardsData!!.autoScroll,
                it.impressionAnalyticsKey.ifEmpty { it.title },
                it.partlyBranded == true,
                false,
                it.loop == true,
                buildLottieUrl(it.lottie)
            )
        } ?: listOf()

        getView()?.setupViewPager(pages)
    }

    /**
     * A non-empty url is returned as is. Otherwise a non-empty relativePath is appended to
     * staticFilesUrl and its placeholders are filled: "anim/{{platform}}/x.json" becomes
     * "<staticFilesUrl>/anim/android/x.json". A missing language code falls back to "en-us" before
     * normalization. The result is null when both url and relativePath are empty.
     */
    private fun buildLottieUrl(lottieInfo: WizardCardsScreen.CardsData.LottieInfo?): String? {
        if (!lottieInfo?.url.isNullOrEmpty()) return lottieInfo?.url

        if (!lottieInfo?.relativePath.isNullOrEmpty()) {
            val staticFilesUrl = settingsManager.getGeneralParams().staticFilesUrl
            val version = dataStore.applicationVersion ?: ""
            val locale = Localization.normalizeLocaleToServerFormat(dataStore.languageCode ?: "en-us")
            return "${staticFilesUrl}/${lottieInfo?.relativePath}"
                .replace("{{version}}", version)
                .replace("{{platform}}", "android")
                .replace("{{locale}}", locale)
        }

        return null
    }
}
