/*
 * Presenter for the academy lobby. When the view attaches, it sends a screen impression, fills in
 * the title, image and tips for the checkup, shows the skip button if the user's privileges allow
 * it, and marks the exam tutorial as seen. Skip unblocks the device and closes the screen.
 * Watching the tutorial sets isTutorialWatched, unblocks the device and plays the video. onResume
 * keeps the device blocked until that flag is set, then closes the lobby. Every analytics click
 * uses the intent category if one exists, and TUTORIAL_LOBBY otherwise.
 */
package com.torbevik.ui.academy_new.lobby

import com.torbevik.R
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsUtils
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.TutorialUtils
import javax.inject.Inject

/**
 * Title key passed with every block-status change, whether blocking or unblocking.
 */
private const val LOCK_DEVICE_TITLE = "CLIENT_MESSAGE_ACADEMY_POPUP_TEXT"
private const val LOCK_DEVICE_MESSAGE = ""

class AcademyNewLobbyPresenter : ApiCheckPresenter<AcademyNewLobbyPresenter.View>() {
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var userManager: UserManager

    /**
     * Set only in watchTutorial and never cleared, so once true the lobby closes on each later
     * resume.
     */
    private var isTutorialWatched: Boolean = false
    /**
     * Recomputed on each read from the view's intent extra. It is an empty string when there is no
     * view or no extra.
     */
    private val checkup: String
        get() = getView()?.getCheckup() ?: ""

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Sent on every view attach, with the checkup as the SELECTED parameter and null for the
        // first two arguments.
        analyticsReporter.analyticsScreenImpression(
            null,
            null,
            getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.SELECTED to checkup)
        )

        view.setTitle(getTytoString(getCheckupName()))
        view.loadLobbyImage(checkup, settingsManager.getAcademyAssetsDir())
        // One TipEntry is made per string resource listed for this checkup, and each title is
        // formatted with the checkup's friendly name. A checkup with no entry gives null, so
        // setTips is not called.
        val tips = RecommendedCheckupsUtils.academyCheckupsTips[checkup]?.map {
            TipEntry(
                "",
                getTytoString(
                    R.string.RE_EXAMLIST_TIPS_FOR_SUCCESSFUL_EXAM,
                    getTytoString(getCheckupName())
                ), getTytoString(it), "", 3000, null
            )
        }

        tips?.also {
            view.setTips(tips)
        }

        // The skip button is shown only when the user's privileges have enableSkipLobby set.
        view.skipBtnSetVisible(settingsManager.getUserPrivileges().enableSkipLobby)

        // Runs each time a view attaches, not only on first creation.
        TutorialUtils.markExamTutorialAsSeen(checkup.toCheckupType(), settingsManager, userManager)
    }

    fun tutorialClicked() {
        analyticsReporter.analyticsClick(
            category = getAnalyticsCategoryName(),
            actionName = AcademyActionNames.WATCH_TUTORIAL_TIPS_PREFIX,
            screenName = getAnalyticsScreenName(),
            extraParams = getExtraParams()
        )

        watchTutorial()
    }

    fun skipClicked() {
        analyticsReporter.analyticsClick(
            category = getAnalyticsCategoryName(),
            actionName = AcademyActionNames.START_TIPS_PREFIX,
            screenName = getAnalyticsScreenName(),
            extraParams = getExtraParams()
        )

        // The device is unblocked before closing, so skipping leaves it unlocked.
        deviceSetBlocked(false)
        getView()?.close()
    }

    fun onResume() {
        // On the first resume the flag is false, so the device is blocked and the lobby stays
        // open. After watchTutorial, returning from the video resumes with the flag true, which
        // unblocks the device and closes the lobby.
        deviceSetBlocked(!isTutorialWatched)
        if (isTutorialWatched) {
            getView()?.close()
        }
    }

    fun trackArrowClicked() {
        analyticsReporter.analyticsClick(
            category = getAnalyticsCategoryName(),
            actionName = AcademyActionNames.PAGE_TIPS_TUTORIAL_PREFIX,
            screenName = getAnalyticsScreenName(),
            extraParams = getExtraParams()
        )
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.PRE_TUTORIAL_LOBBY_PREFIX
    }

    fun getExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return mapOf(AnalyticsExtraParamNames.SELECTED to checkup)
    }

    private fun getAnalyticsCategoryName(): IAnalyticsCategoryNames {
        // A non-null category is wrapped as a custom analytics category. The inner elvis still
        // falls back to TUTORIAL_LOBBY if the second read returns null.
        return when (getView() ?.getCategory() != null) {
            true -> getView()?.getCategory()?.let { DONT_USE_createAnalyticsCategory(it) } ?: AnalyticsCategoryNames.TUTORIAL_LOBBY
            else -> AnalyticsCategoryNames.TUTORIAL_LOBBY
        }
    }

    private fun watchTutorial() {
        // Set before the video starts, so the onResume that follows the tutorial closes the lobby.
        isTutorialWatched = true
        deviceSetBlocked(false)
        val tutorialVideoName = TutorialUtils.getTutorialVideoName(checkup.toCheckupType(), settingsManager)
        TutorialUtils.playTutorial(tutorialVideoName, settingsManager, dispatcher)
    }

    /**
     * The result is passed to getTytoString both for the title and inside the tip titles.
     */
    private fun getCheckupName() = ExternalExam.checkupTypeToFriendlyName(checkup)

    private fun deviceSetBlocked(block: Boolean) {
        deviceManager.setDeviceBlockStatus(block, LOCK_DEVICE_TITLE, LOCK_DEVICE_MESSAGE)
    }


    /**
     * Implemented by the lobby activity. It adds the lobby's screen operations to the navigation
     * step view.
     */
    interface View : NavigationStepPresenter.NavigationStepView{
        fun blueBtnSetText(text: String)
        fun close()
        fun getCategory(): String?
        fun getCheckup(): String?
        fun loadLobbyImage(checkup: String, academyAssetsDir: String?)
        fun setTips(tips: List<TipEntry>)
        fun setTitle(text: String)
        fun skipBtnSetVisible(visible: Boolean)
    }
}
