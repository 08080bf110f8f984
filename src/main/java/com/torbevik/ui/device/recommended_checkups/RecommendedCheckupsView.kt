/*
 * Shows the checkup list for a device session and turns the device's page and popup descriptions
 * into buttons and dialogs. The host calls showExams with each update, which stores the checkups,
 * page and popup and reports newly done checkups. It then rebuilds the list rows and refreshes the
 * charging dialog, the device popup and the two completion dialogs. Row taps come back through
 * adapter lambdas that send analytics, then either change local state (expanded rows, current
 * tips, the other-exams block) and rebuild the list, or forward clicks to DeviceManager. Dialogs
 * go through DialogStepRegistry and are dismissed by dispatching a dismiss URL; boolean flags
 * track which ones are showing, and timers rotate tips and delay scrolling.
 */
package com.torbevik.ui.device.recommended_checkups

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.AcademyCompletedDialogDismissClicked
import com.torbevik.data.DevicePopupCheckboxClicked
import com.torbevik.data.DevicePopupSetCheckboxStatus
import com.torbevik.data.RxBus
import com.torbevik.databinding.ViewRecommendedExamsBinding
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.RecommendedExamsActionNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.domain.interfaces.capitalizeFirstLetter
import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.DevicePage
import com.torbevik.ui.device.DevicePageButton
import com.torbevik.ui.device.DevicePageButtonType
import com.torbevik.ui.device.DevicePopup
import com.torbevik.ui.device.DevicePopupButton
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.device.recommended_checkups.adapter.ExamArrowDirection
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen.Exam
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen.Header
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen.OthersExams
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen.Text
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen.VideoLink
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedExamsItemAdapter
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoButton
import com.torbevik.ui.wizard.core.ui.ext.enableButton
import com.torbevik.utils.TutorialUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.math.abs

/**
 * Public tutorial name for the academy intro; makeExamAdapterList passes the same literal to
 * getVideoTutorialUrl.
 */
const val VIDEO_TUTORIAL_NAME_ACADEMY_INTRO = "academy_intro"
private const val CHECKUP_STEP_FRONT = "FRONT"
private const val CHECKUP_STEP_RIGHT = "RIGHT"
private const val CHECKUP_STEP_NONE = "none"
/**
 * Vertical scroll offset, in pixels, beyond which the toolbar separator appears.
 */
private const val MIN_SCROLL_FOR_TOOLBAR_SEPARATOR = 50
/**
 * Negative ids for the fixed rows, kept apart from the positive string resource ids that Exam rows
 * use as ids.
 */
private const val ACADEMY_VIDEO_TUTORIAL_ITEM_ID = -4
private const val OTHER_EXAMS_BLOCK_ID = -3
private const val OTHER_EXAMS_TITLE_ID = -2
private const val POPUP_BUTTON_TYPE_CHECKBOX = "checkbox"
private const val CHECKUP_EAR = "EAR"
private const val CHECKUP_LUNGS = "LUNGS"
private const val CLICK_ACTION_POPUP = "popup"
private const val CLICK_ACTION_PAGE = "page"
/**
 * Milliseconds between automatic tip changes in an open checkup.
 */
private const val EXAM_TIPS_TIMER_DELAY = 3000L
/**
 * A device popup with more usable buttons than this, not counting its checkbox, is not shown.
 */
private const val MAX_DIALOG_BUTTONS_SIZE = 3

/**
 * Dependencies are injected in every constructor, but binding is created only in onFinishInflate,
 * which layout inflation triggers. That has to run before showExams or any click handler touches
 * binding.
 */
class RecommendedCheckupsView : ConstraintLayout {
    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var userManager: UserManager

    private lateinit var binding: ViewRecommendedExamsBinding

    /**
     * Host hooks for the skip flow; while its skip dialog is active, charging changes are recorded
     * but not acted on.
     */
    var skipListener: SkipExamListener? = null

    /**
     * Replaced on each showExams call. It decides the list layout, the tip map, the analytics
     * names and which completion dialog applies.
     */
    private var examMode: ExamMode = ExamMode.OFFLINE

    /**
     * One adapter serves the whole list; its lambdas route every row tap back to the handlers
     * below. The nested other-exams adapter reuses the same lambdas.
     */
    private val adapter = RecommendedExamsItemAdapter(
        itemStartClickListener = { item, isRedo ->
            handleExamStartClicked(item, isRedo)
        },
        readMoreClickListener = {
            handleExamReadMoreClicked(it)
        },
        examDescriptionArrowClickedListener = { item, direction ->
            handleExamDescriptionArrowClicked(item, direction)
        },
        examTutorialClickedListener = {
            handleExamTutorialClicked(it)
        },
        linkClickedClickListener = {
            handleLinkClicked(it)
        },
        otherExamsExpandClickListener = {
            handleExamOtherExamsClicked(it)
        })

    private var devicePopupCheckboxClickDisposable: Disposable? = null
    private var academyCompletedDismissDisposable: Disposable? = null

    /**
     * Actions for the page's DISCARD and BACK buttons, stored in refreshPage and used by
     * backClicked and the completion dialog. They are only ever overwritten, so a later page
     * without these buttons leaves the earlier actions in place.
     */
    private var discardButtonAction: PageButtonClickAction? = null
    private var backButtonAction: PageButtonClickAction? = null

    private var devicePage: DevicePage? = null

    private var devicePopup: DevicePopup? = null
    /**
     * Identity of the device popup currently shown, from buildDevicePopupDialogId. Null means none
     * is shown, and hideDevicePopup then does nothing.
     */
    private var shownDevicePopupDialogId: String? = null

    private var deviceCheckups: List<DeviceCheckup> = emptyList()
    /**
     * Names of checkups whose tip section is open; read when building rows and when deciding
     * whether a tip timer reschedules.
     */
    private var expandedExams: ArrayList<String> = arrayListOf()
    /**
     * Current tip string resource per checkup name, filled on first use by getCurrentTip and
     * advanced by moveExamTip.
     */
    private var currentTips = hashMapOf<String, Int>()
    /**
     * One tip rotation timer per checkup name; cancelled timers stay in the map.
     */
    private var tipsTimers = hashMapOf<String, Timer>()
    private var scrollToBottomTimer: Timer? = null

    /**
     * When true, the primary button becomes a Continue button that opens the skip dialog. This
     * happens when there is no page, or when the page's submit button is not enabled.
     */
    var showSkipButton = false
    /**
     * Last charging status received, kept even while the skip dialog blocks the update, so
     * showChargingDialogIfNeeded can replay it.
     */
    private var lastDeviceChargingStatus: Boolean = false
    /**
     * Status last acted on; each new status is compared with it to detect a change.
     */
    private var isCharging = false
    private var isDeviceChargingDialogShowing = false
    private var isAllSuggestedExamsCompletedDialogShowing = false
    private var isAllAcademyCheckupsCompletedDialogShowing = false
    /**
     * Each CanBeShown flag turns false once its dialog is shown. Only the charging flag is set
     * back to true, on every charging change. The two completion dialogs therefore appear at most
     * once per view instance.
     */
    private var isDeviceChargingDialogCanBeShown: Boolean = true
    private var isAllSuggestedExamsCompletedDialogCanBeShown: Boolean = true
    private var isAllAcademyCheckupsCompletedDialogCanBeShown: Boolean = true
    private var isOtherExamsExpanded: Boolean = false

    /**
     * Host callbacks; the defaults do nothing until the first showExams call replaces them.
     */
    private var allAcademyCheckupsCompletedDialogCallback: () -> Unit = {}
    private var checkupCompletedCallback: (DeviceCheckup) -> Unit = {}
    private var startCheckupCallback: () -> Unit = {}

    /**
     * Each constructor injects the fields above through a new subcomponent from plus(); none of
     * them inflates the layout.
     */
    constructor(context: Context) : super(context) {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Attaches the inflated layout to this view; setupRecyclerView reads binding, so it has to
        // run after this line.
        binding = ViewRecommendedExamsBinding.inflate(LayoutInflater.from(context), this, true)
        setupRecyclerView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both subscriptions are made on every attach and disposed on detach.
        devicePopupCheckboxClickDisposable =
            RxBus.listen(DevicePopupCheckboxClicked::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleDevicePopupCheckboxClicked(it) }

        academyCompletedDismissDisposable =
            RxBus.listen(AcademyCompletedDialogDismissClicked::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleAcademyCompletedDialogDismissed() }
    }

    /**
     * Cancels pending timers so none posts to a detached list, dismisses every dialog this view
     * may have shown, and disposes both subscriptions.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        clearAllTimers()
        hideAllDialogs()
        devicePopupCheckboxClickDisposable?.dispose()
        academyCompletedDismissDisposable?.dispose()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // computeVerticalScrollOffset measures from the top, so the separator shows
                    // once the list scrolls past 50 px and hides again near the top.
                    binding.toolbarSeparator.setVisible(abs(recyclerView.computeVerticalScrollOffset()) > MIN_SCROLL_FOR_TOOLBAR_SEPARATOR)
                }
            },
        )
    }

    /**
     * Timers are cancelled but expandedExams keeps its names. After a reattach, tips rotate again
     * only after the next read-more or arrow tap.
     */
    private fun clearAllTimers() {
        tipsTimers.keys.forEach {
            tipsTimers[it]?.cancel()
        }

        scrollToBottomTimer?.cancel()
    }

    /**
     * Entry point for every update. checkupCompletedCheckups compares the incoming list with the
     * previous one, so it has to run before deviceCheckups is replaced; the refreshes that follow
     * read the new fields. A null list is stored as empty. startCheckupCallback is stored only
     * after the refreshes.
     */
    fun showExams(
        deviceCheckups: List<DeviceCheckup>?,
        isCharging: Boolean,
        page: DevicePage?,
        popup: DevicePopup?,
        examMode: ExamMode,
        allAcademyCheckupsCompletedDialogCallback: () -> Unit,
        checkupCompletedCallback: (DeviceCheckup) -> Unit,
        startCheckupCallback: () -> Unit,
    ) {
        this.allAcademyCheckupsCompletedDialogCallback = allAcademyCheckupsCompletedDialogCallback
        this.checkupCompletedCallback = checkupCompletedCallback
        this.examMode = examMode

        checkIsExamsDialogsStatusChanged(deviceCheckups)

        // Notifies about checkups that became done since the previous update
        checkupCompletedCheckups(deviceCheckups)

        this.deviceCheckups = deviceCheckups ?: emptyList()
        this.devicePage = page
        this.devicePopup = popup

        refreshChargingDialog(isCharging)
        refreshExamList()
        refreshPage()
        refreshPopup()
        // The completion checks run after refreshPage, because their dialog buttons press the
        // primary button and send the discard action that refreshPage just set up.
        refreshAllSuggestedExamsCompleted()
        refreshAllAcademyCheckupsCompleted()

        this.startCheckupCallback = startCheckupCallback
    }

    /**
     * Returns true when it consumed the back press by sending a click to the device. If a
     * suggested checkup is done, the first done one decides alone: the discard action is sent if
     * one is stored, otherwise false is returned without trying the back action. With no suggested
     * checkup done, the stored back action is sent if present. Example: LUNGS suggested and done
     * with no discard action stored returns false.
     */
    fun backClicked(): Boolean {
        getSuggestedCheckups().forEach { checkup ->
            if (checkup.isDone) {
                discardButtonAction?.let {
                    deviceManager.sendClickAction(it.pageOrPopup, it.type, it.action)
                    return true
                }

                return false
            }
        }

        backButtonAction?.let {
            deviceManager.sendClickAction(it.pageOrPopup, it.type, it.action)
            return true
        }

        return false
    }

    /**
     * Counts every checkup, suggested or not: 5 checkups with 2 done gives 3.
     */
    fun getLeftExamsCount(): Int = deviceCheckups.size - deviceCheckups.filter { it.isDone }.size

    /**
     * submitList diffs the new rows against the old ones, so every state change rebuilds the whole
     * row list from the fields.
     */
    private fun refreshExamList() {
        adapter.submitList(makeExamAdapterList(deviceCheckups))
    }

    /**
     * HOME_MONITORING always uses the no-recommendation image; the other modes use it only when
     * nothing is suggested.
     */
    @DrawableRes
    private fun getHeaderImage(mode: ExamMode): Int =
        if (mode == ExamMode.HOME_MONITORING || getSuggestedCheckups().isEmpty()) {
            R.drawable.recommended_exams_hedaer_no_rec
        } else {
            R.drawable.recommended_exams_header_image
        }

    /**
     * Builds the header, then the mode's checkup rows, then, in ACADEMY only, a trailing tutorial
     * link. Header arguments are positional: showDisclaimer fills isProgressVisible, showContinue
     * fills isMessageVisible and isAccordionHeader fills isImageVisible. So OFFLINE with
     * suggestions shows progress and hides the message, any other case shows the message, and the
     * image shows only in OFFLINE and HOME_MONITORING.
     */
    private fun makeExamAdapterList(exams: List<DeviceCheckup>): List<RecommendedCheckupItemScreen> =
        mutableListOf<RecommendedCheckupItemScreen>().apply {
            val headerTitle = RecommendedCheckupsUtils.getHeaderTitle(examMode, getSuggestedCheckups().size, isTrainingFlow)
            // Total counts suggested checkups and done counts suggested ones that are done; 4
            // suggested with 1 done shows 1 of 4.
            val allExamsCount = exams.filter { it.isSuggested }.size
            val doneExamsCount = deviceCheckups.filter { it.isDone && it.isSuggested }.size
            val headerSubtitle = getTytoString(RecommendedCheckupsUtils.getSubtitle(examMode, isTrainingFlow))
            val showDisclaimer =
                examMode == ExamMode.OFFLINE && getSuggestedCheckups().isNotEmpty()
            val showContinue =
                examMode != ExamMode.OFFLINE || getSuggestedCheckups().isEmpty()
            val isAccordionHeader =
                examMode == ExamMode.OFFLINE || examMode == ExamMode.HOME_MONITORING
            val headerImage = getHeaderImage(examMode)

            add(
                Header(
                    headerTitle,
                    allExamsCount,
                    doneExamsCount,
                    headerSubtitle,
                    showDisclaimer,
                    showContinue,
                    isAccordionHeader,
                    headerImage,
                ),
            )

            // Only OFFLINE uses the recommended layout; ACADEMY and HOME_MONITORING both use the
            // open-then-done split.
            addAll(if (examMode == ExamMode.OFFLINE) getRecommendedCheckupsAdapterList(exams) else getAcademyCheckupsAdapterList(exams))

            if (examMode == ExamMode.ACADEMY) {
                add(
                    VideoLink(
                        ACADEMY_VIDEO_TUTORIAL_ITEM_ID,
                        getTytoString(R.string.AC_EXAM_LIST_TUTORIAL),
                        settingsManager.getVideoTutorialUrl("academy_intro"),
                        context.resources.getDimensionPixelOffset(R.dimen.spacing_large),
                        context.resources.getDimensionPixelOffset(R.dimen.spacing_large),
                    ),
                )
            }
        }

    /**
     * With suggestions, the suggested checkups become enabled cards. If any checkup is not
     * suggested, a section title and one collapsible OthersExams row follow, holding the rest as
     * flat, disabled cards. Without suggestions, every checkup is an enabled card with no
     * recommended indicator, since isSuggested is passed as false.
     */
    private fun getRecommendedCheckupsAdapterList(exams: List<DeviceCheckup>): List<RecommendedCheckupItemScreen> =
        mutableListOf<RecommendedCheckupItemScreen>().apply {
            if (getSuggestedCheckups().isNotEmpty()) {
                addAll(
                    with(RecommendedCheckupsUtils) { exams.filter { it.isSuggested }.sortRecommendations() }
                        .map { checkupFromDataToScreen(it, isSuggested = true, isCardEnabled = true) },
                )

                if (exams.any { !it.isSuggested }) {
                    add(
                        Text(
                            OTHER_EXAMS_TITLE_ID,
                            getTytoString(R.string.RE_EXAMLIST_OTHER_SECTION_TITLE),
                        ),
                    )

                    add(
                        OthersExams(
                            OTHER_EXAMS_BLOCK_ID,
                            with(RecommendedCheckupsUtils) { exams.filter { !it.isSuggested }.sortOther() }
                                .map {
                                    checkupFromDataToScreen(
                                        it,
                                        isSuggested = false,
                                        isCardEnabled = false,
                                    )
                                },
                            isOtherExamsExpanded,
                            if (isOtherExamsExpanded) {
                                180f
                            } else {
                                0f
                            },
                            expandedExams,
                        ),
                    )
                }
            } else {
                addAll(
                    with(RecommendedCheckupsUtils) { exams.sortNotRecommendations() }
                        .map { checkupFromDataToScreen(it, isSuggested = false, isCardEnabled = true) },
                )
            }
        }

    /**
     * Open checkups come first, then a capitalized Completed title only when at least one is done,
     * then the done ones, each group in academy order. Every row is an enabled card marked
     * suggested.
     */
    private fun getAcademyCheckupsAdapterList(exams: List<DeviceCheckup>): List<RecommendedCheckupItemScreen> =
        mutableListOf<RecommendedCheckupItemScreen>().apply {
            val notDoneExams = exams.filter { !it.isDone }
            val doneExams = exams.filter { it.isDone }

            addAll(
                with(RecommendedCheckupsUtils) { notDoneExams.sortAcademy() }
                    .map { checkupFromDataToScreen(it, isSuggested = true, isCardEnabled = true) },
            )

            if (doneExams.isNotEmpty()) {
                add(
                    Text(
                        -2,
                        "${getTytoString(R.string.COMPLETED).capitalizeFirstLetter()}",
                    ),
                )
            }

            addAll(
                with(RecommendedCheckupsUtils) { doneExams.sortAcademy() }
                    .map { checkupFromDataToScreen(it, isSuggested = true, isCardEnabled = true) },
            )
        }

    /**
     * Maps one checkup to its row state. Done state comes from the stored deviceCheckups by name,
     * not from the argument. The indicator is the done icon when done, the recommended icon for a
     * suggested checkup in OFFLINE, and none otherwise. Start shows only when not done and Redo
     * only when done. The first icon from getIconsForCheckup goes left and the second, if any,
     * right.
     */
    private fun checkupFromDataToScreen(
        checkup: DeviceCheckup,
        isSuggested: Boolean,
        isCardEnabled: Boolean,
    ): RecommendedCheckupItemScreen.Exam {
        val isExamDescriptionExpanded = expandedExams.contains(checkup.name)
        val isDone = isCheckupDone(checkup.name)
        val indicatorIcon =
            when {
                isDone -> R.drawable.ic_recommended_exams_indicator_done
                isSuggested && examMode == ExamMode.OFFLINE -> R.drawable.ic_recommended_exams_indicator_recommended
                else -> null
            }
        val checkupCards = RecommendedCheckupsUtils.getIconsForCheckup(checkup.name)

        return Exam(
            ExternalExam.examIconRes(checkup.name),
            ExternalExam.examTitleRes(checkup.name),
            isExamDescriptionExpanded,
            if (isExamDescriptionExpanded) 180f else 0f,
            checkup.name,
            isCardEnabled,
            isDone,
            indicatorIcon,
            isStartBtnVisible = !isDone,
            isRedoBtnVisible = isDone,
            RecommendedCheckupsUtils.getCheckupTips(examMode)[checkup.name] ?: emptyList(),
            getCurrentTip(checkup.name),
            checkupCards.getOrNull(0),
            checkupCards.getOrNull(1))
    }

    private fun isCheckupDone(name: String): Boolean = deviceCheckups.filter { it.isDone }.any { it.name == name }

    /**
     * Sends analytics, tells the device which checkup and sub-step to run, and only then may call
     * the host. The host callback runs only in OFFLINE or ACADEMY, and only when TutorialUtils
     * reports no tutorial is due. In HOME_MONITORING only the device call is made.
     */
    private fun handleExamStartClicked(
        item: RecommendedCheckupItemScreen.Exam,
        isRedo: Boolean,
    ) {
        RecommendedCheckupsUtils.examStartClickedAnalytics(
            item,
            isRedo,
            examMode,
            deviceCheckups,
        )

        // EAR starts on its RIGHT step and LUNGS on its FRONT step; every other checkup gets none.
        val subEventId =
            when (item.checkupType) {
                "EAR" -> {
                    "RIGHT"
                }

                "LUNGS" -> {
                    "FRONT"
                }

                else -> {
                    "none"
                }
            }

        deviceManager.setCheckup(item.checkupType, subEventId)
        if (!TutorialUtils.shouldShowTutorial(item.checkupType, settingsManager, false) &&
            (examMode == ExamMode.OFFLINE || examMode == ExamMode.ACADEMY)
        ) {
            startCheckupCallback()
        }
    }

    /**
     * Toggles one checkup's tip section. The list is rebuilt first so the row shows its new state;
     * then the tip timer starts for an opened section or stops for a closed one.
     */
    private fun handleExamReadMoreClicked(item: RecommendedCheckupItemScreen.Exam) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            RecommendedCheckupsUtils.getAnalyticsCategoryName(examMode),
            AcademyActionNames.LEARN_CHECKUP_PREFIX,
            RecommendedCheckupsUtils.getAnalyticsScreenName(examMode, getSuggestedCheckups().size),
            getExtraParams(item.checkupType),
        )

        // When the name is present it is removed, and remove returns a non-null Boolean, so the
        // elvis add runs only when the name was absent.
        expandedExams.find { it == item.checkupType }?.let {
            expandedExams.remove(it)
        } ?: expandedExams.add(item.checkupType)
        refreshExamList()

        if (expandedExams.contains(item.checkupType)) {
            startTipsTimer(item.checkupType)
        } else {
            stopTipsTimer(item.checkupType)
        }
    }

    private fun handleExamTutorialClicked(item: RecommendedCheckupItemScreen.Exam) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            RecommendedCheckupsUtils.getAnalyticsCategoryName(examMode),
            AcademyActionNames.WATCH_TUTORIAL_PREFIX,
            RecommendedCheckupsUtils.getAnalyticsScreenName(examMode, getSuggestedCheckups().size),
            getExtraParams(item.checkupType),
        )

        // An empty video name means this checkup has no tutorial, and the tap only sends
        // analytics.
        TutorialUtils.getTutorialVideoName(item.checkupType.toCheckupType(), settingsManager).let {
            if (it.isNotEmpty()) {
                TutorialUtils.playTutorial(
                    it,
                    settingsManager,
                    dispatcher,
                )
            }
        }
    }

    /**
     * Plays the row's own URL, with no lookup by tutorial name.
     */
    private fun handleLinkClicked(item: VideoLink) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            RecommendedCheckupsUtils.getAnalyticsCategoryName(examMode),
            AcademyActionNames.WATCH_INTRO_TUTORIAL,
            RecommendedCheckupsUtils.getAnalyticsScreenName(examMode, getSuggestedCheckups().size),
        )

        TutorialUtils.playTutorial(
            item.url,
            dispatcher,
        )
    }

    /**
     * An arrow tap moves the tip and restarts the 3000 ms countdown, so an automatic change never
     * comes sooner than that after a manual one.
     */
    private fun handleExamDescriptionArrowClicked(
        item: RecommendedCheckupItemScreen.Exam,
        direction: ExamArrowDirection,
    ) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            RecommendedCheckupsUtils.getAnalyticsCategoryName(examMode),
            AcademyActionNames.PAGE_TIPS_TUTORIAL_PREFIX,
            RecommendedCheckupsUtils.getAnalyticsScreenName(examMode, getSuggestedCheckups().size),
            getExtraParams(item.checkupType),
        )

        moveExamTip(item.checkupType, direction)
        startTipsTimer(item.checkupType)
    }

    /**
     * Steps the current tip with wraparound. Nothing happens until getCurrentTip has stored a tip
     * for this checkup, or when the mode has no tips for it. Example with tips A, B, C: NEXT from
     * C gives index 3, out of range, so A; PREV from A gives index -1, so C. A stored tip missing
     * from the list has index -1, so NEXT lands on the first tip and PREV on the last.
     */
    private fun moveExamTip(
        checkup: String,
        direction: ExamArrowDirection,
    ) {
        RecommendedCheckupsUtils.getCheckupTips(examMode)[checkup]?.let {
            if (it.isNotEmpty()) {
                currentTips[checkup]?.let { currentTip ->
                    val newIndex =
                        if (direction == ExamArrowDirection.NEXT) {
                            it.indexOf(currentTip) + 1
                        } else {
                            it.indexOf(currentTip) - 1
                        }

                    currentTips[checkup] =
                        if (direction == ExamArrowDirection.NEXT) {
                            it.getOrNull(newIndex) ?: it.first()
                        } else {
                            it.getOrNull(newIndex) ?: it.last()
                        }

                    refreshExamList()
                }
            }
        }
    }

    /**
     * Toggles the other-exams block. On opening, it cancels any pending scroll and scrolls to the
     * last row after animDuration ms. That is the expand animation length the holder reports, so
     * the scroll runs once the block is fully open. The timer posts the scroll to the UI thread
     * and cancels itself after its single run.
     */
    private fun handleExamOtherExamsClicked(animDuration: Int) {
        isOtherExamsExpanded = !isOtherExamsExpanded
        refreshExamList()

        if (isOtherExamsExpanded) {
            scrollToBottomTimer?.cancel()
            val timer =
                Timer().apply {
                    schedule(
                        object : TimerTask() {
                            override fun run() {
                                binding.recyclerView.post { scrollToBottom() }
                                this@apply.cancel()
                            }
                        },
                        animDuration.toLong(),
                    )
                }

            scrollToBottomTimer = timer
        }
    }

    /**
     * Replays the last charging status once the skip dialog closes, because updates that arrived
     * while it was active were not acted on.
     */
    private fun showChargingDialogIfNeeded() {
        refreshChargingDialog(lastDeviceChargingStatus)
    }

    /**
     * With a page, stores its DISCARD and BACK actions under the page objectName, configures the
     * primary button from its SUBMIT button, and returns. An action is stored only when both the
     * page objectName and the button's apiName exist. Without a page, the primary button becomes
     * the Continue skip button when showSkipButton is true and is hidden otherwise.
     */
    private fun refreshPage() {
        devicePage?.let { safePage ->
            val pageObjectName = safePage.objectName
            safePage.buttons?.firstOrNull { it.objectName == DevicePageButtonType.DISCARD }?.let {
                pageObjectName?.let { name ->
                    it.objectName?.apiName?.let {
                        discardButtonAction = PageButtonClickAction("page", name, it)
                    }
                }
            }
            setupPageSubmitButton(
                binding.buttonHolder.primaryButton(),
                safePage.buttons?.firstOrNull { it.objectName == DevicePageButtonType.SUBMIT },
                safePage.objectName,
            )
            safePage.buttons?.firstOrNull { it.objectName == DevicePageButtonType.BACK }?.let {
                pageObjectName?.let { name ->
                    it.objectName?.apiName?.let {
                        backButtonAction = PageButtonClickAction("page", name, it)
                    }
                }
            }

            return
        }

        if (showSkipButton) {
            setupSkipButton()
        } else {
            binding.buttonHolder.primaryButton().setVisible(false)
        }
    }

    /**
     * Turns the primary button into an enabled Continue button. Tapping it asks the host for the
     * skip dialog, whose close callback replays the charging status.
     */
    private fun setupSkipButton() {
        with(binding.buttonHolder.primaryButton()) {
            text = getTytoString(R.string.KEY_CONTINUE)
            enableButton(true)
            setOnClickListener {
                skipListener?.showSkipExamDialog {
                    showChargingDialogIfNeeded()
                }
            }
        }
    }

    /**
     * When showSkipButton is set and the button is not enabled, including a missing button, the
     * skip button replaces it. Otherwise the button shows when data exists and is either not
     * DISCARD or enabled. Its text is Continue under showSkipButton; otherwise it is the device
     * text, translated when it is a known string key and raw when not.
     */
    private fun setupPageSubmitButton(
        buttonView: android.widget.Button,
        buttonData: DevicePageButton?,
        type: String?,
    ) {
        val isEnabled = buttonData?.enabled ?: false
        if (showSkipButton && !isEnabled) {
            setupSkipButton()
            return
        }

        buttonView.visibility =
            if (buttonData != null && (buttonData.objectName != DevicePageButtonType.DISCARD || isEnabled)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        buttonView.text = if (showSkipButton) getTytoString(R.string.KEY_CONTINUE) else getTytoStringByDeviceTextKeySafe(buttonData?.text) ?: buttonData?.text
        buttonView.isEnabled = isEnabled
        // Each tap sends analytics first, then the page click; the click is skipped when the
        // button name or the page type is null.
        buttonView.setOnClickListener {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                RecommendedCheckupsUtils.getAnalyticsCategoryName(examMode),
                RecommendedExamsActionNames.SUBMIT_PROMINENT,
                RecommendedCheckupsUtils.getAnalyticsScreenName(examMode, getSuggestedCheckups().size),
            )

            buttonData?.objectName?.let { objectName ->
                type?.let {
                    handleButtonClicked("page", it, objectName.apiName)
                }
            }
        }
    }

    /**
     * A popup is shown only with both a message and at least one button; otherwise any device
     * popup already shown is dismissed.
     */
    private fun refreshPopup() {
        val popupData = devicePopup
        if (popupData?.buttons.isNullOrEmpty() || popupData?.message == null) {
            hideDevicePopup()
        } else {
            popupData?.let { showDevicePopup(it) }
        }
    }

    /**
     * Shows the device popup as a dialog. If a different popup is shown, it is dismissed first;
     * the same id passes straight through. Usable buttons need text and an objectName and exclude
     * the checkbox; with none, or more than three, nothing is shown. The dialog result maps back
     * to the button in that slot, whose objectName is sent as a popup click under the popup's
     * objectName.
     */
    private fun showDevicePopup(popup: DevicePopup) {
        shownDevicePopupDialogId?.let {
            if (it != RecommendedCheckupsUtils.buildDevicePopupDialogId(popup)) {
                hideDevicePopup()
            }
        }

        // Title, message and checkbox texts are translated when they are known string keys and
        // used raw otherwise; missing texts become empty.
        val titleMessage = getTytoStringByDeviceTextKeySafe(popup.title?.text) ?: popup.title?.text ?: ""
        val message = getTytoStringByDeviceTextKeySafe(popup.message?.text) ?: popup.message?.text ?: ""
        val buttons = popup.buttons?.filter { it.text != null && it.objectName != null && it.type != "checkbox" } ?: emptyList()
        val checkboxButton = popup.buttons?.firstOrNull { it.type == "checkbox" }

        if (buttons.isNotEmpty() && buttons.size <= MAX_DIALOG_BUTTONS_SIZE) {
            val buttonsData = HashMap<DialogStepAction, DevicePopupButton>()
            // Button order fixes the dialog slot: the first is positive, the second negative, the
            // third neutral.
            buttons.getOrNull(0)?.let { buttonsData[DialogStepAction.POSITIVE] = it }
            buttons.getOrNull(1)?.let { buttonsData[DialogStepAction.NEGATIVE] = it }
            buttons.getOrNull(2)?.let { buttonsData[DialogStepAction.NEUTRAL] = it }

            // The checkbox state is published on RxBus before the dialog is shown, and only when
            // both the popup and the checkbox have object names.
            if (checkboxButton != null && checkboxButton.objectName != null && popup.objectName != null) {
                RxBus.publishEventObj(
                    DevicePopupSetCheckboxStatus(
                        popup.objectName ?: throw IllegalArgumentException("Required value was null."),
                        checkboxButton.objectName ?: throw IllegalArgumentException("Required value was null."),
                        checkboxButton.checked,
                    ),
                )
            }

            // The analytics screen name joins the popup dialog name with the popup's title text,
            // or with its objectName when there is no title text.
            val dialogUrl =
                DialogUrlBuilder("tyto://recommended_checkups_device_popup") {
                    analyticsDialogInfo(
                        DONT_USE_createAnalyticsScreenName(
                            "${AnalyticsScreenNames.DIALOG_DEVICE_POPUP.value}_${popup.title?.text ?: popup.objectName ?: ""}",
                        ),
                    )
                    fullTextTitle(titleMessage)
                    fullTextMessage(message)

                    changeCheckbox(
                        popup.objectName,
                        checkboxButton?.objectName,
                        checkboxButton?.checked,
                        getTytoStringByDeviceTextKeySafe(checkboxButton?.text) ?: checkboxButton?.text ?: "",
                    )

                    buttonsData[DialogStepAction.POSITIVE]?.text?.let {
                        positiveButton(getTytoStringByDeviceTextKeySafe(it) ?: it)
                    }
                    buttonsData[DialogStepAction.NEGATIVE]?.text?.let {
                        negativeButton(
                            getTytoStringByDeviceTextKeySafe(it) ?: it,
                        )
                    }
                    buttonsData[DialogStepAction.NEUTRAL]?.text?.let {
                        neutralButton(
                            getTytoStringByDeviceTextKeySafe(it) ?: it,
                        )
                    }

                    priority("3")
                }

            shownDevicePopupDialogId = RecommendedCheckupsUtils.buildDevicePopupDialogId(popup)

            // The callback first dismisses the popup and clears its id, then forwards the chosen
            // button; an action with no button in its slot sends nothing.
            dialogRegistry.show(dialogUrl) { action ->
                hideDevicePopup()
                buttonsData[action]?.let {
                    it.objectName?.let { dialogName ->
                        popup.objectName?.let { name ->
                            handleButtonClicked("popup", name, dialogName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses by dispatching a dismiss URL that names the popup dialog. The dispatch runs on the
     * activity's UI thread and is skipped when no activity is available, but the id is cleared in
     * both cases.
     */
    private fun hideDevicePopup() {
        if (shownDevicePopupDialogId == null) return

        TorbeVikApplication.instance.contextProvider.activityContext?.runOnUiThread {
            val dialogUrl =
                DialogUrlBuilder("tyto://general/dismiss") {
                    parameter("dialog_url", "tyto://recommended_checkups_device_popup")
                }.prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }
        shownDevicePopupDialogId = null
    }

    /**
     * Every device-bound click, from page or popup, goes through here.
     */
    private fun handleButtonClicked(
        pageOrPopup: String,
        type: String,
        buttonName: String,
    ) {
        deviceManager.sendClickAction(pageOrPopup, type, buttonName)
    }

    private fun getSuggestedCheckups(): List<DeviceCheckup> = deviceCheckups.filter { it.isSuggested }

    /**
     * Acts only when the status changes: false to true shows the charging dialog, true to false
     * dismisses it. While the skip dialog is active, it returns before updating isCharging, so the
     * change is still detected on the next call. Each change sets CanBeShown back to true, so
     * repeated true updates show the dialog only once per change.
     */
    private fun refreshChargingDialog(isCharging: Boolean) {
        lastDeviceChargingStatus = isCharging

        if (skipListener?.isSkipExamDialogActive() == true) return

        if (this.isCharging != isCharging) {
            isDeviceChargingDialogCanBeShown = true

            if (isCharging) {
                showDeviceChargingDialog()
            } else {
                hideDeviceChargingDialog()
            }
        }

        this.isCharging = isCharging
    }

    /**
     * The result is ignored; this dialog closes only through hideDeviceChargingDialog, when
     * charging stops or the view detaches.
     */
    private fun showDeviceChargingDialog() {
        if (isDeviceChargingDialogCanBeShown && !isDeviceChargingDialogShowing) {
            val dialogUrl =
                DialogUrlBuilder("tyto://recommended_checkups_device_charging") {
                    analyticsDialogInfo(AnalyticsScreenNames.DIALOG_RECOMMENDED_CHARGING)
                    priority("1")
                }

            dialogRegistry.show(dialogUrl) {
                // Nothing to do here
            }

            isDeviceChargingDialogCanBeShown = false

            isDeviceChargingDialogShowing = true
        }
    }

    private fun hideDeviceChargingDialog() {
        if (!isDeviceChargingDialogShowing) return

        TorbeVikApplication.instance.contextProvider.activityContext?.runOnUiThread {
            val dialogUrl =
                DialogUrlBuilder("tyto://general/dismiss") {
                    parameter("dialog_url", "tyto://recommended_checkups_device_charging")
                }.prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }

        isDeviceChargingDialogShowing = false
    }

    /**
     * Applies only in OFFLINE, when the state holder does not suppress the dialog and at least one
     * checkup is suggested. Any suggested checkup not done dismisses the dialog; when all are done
     * it is shown.
     */
    private fun refreshAllSuggestedExamsCompleted() {
        if (examMode != ExamMode.OFFLINE ||
            stateHolder.getState(StateKey.SuppressRecommendedCheckupsCompletedDialog) == true ||
            getSuggestedCheckups().isEmpty()
        ) {
            return
        }

        getSuggestedCheckups().forEach {
            if (!it.isDone) {
                hideAllSuggestedExamsCompletedDialog()
                return
            }
        }

        showAllSuggestedExamsCompletedDialog()
    }

    /**
     * Shown only to non-pro users, and at most once per view instance because CanBeShown never
     * becomes true again. Positive presses the primary button that refreshPage configured, neutral
     * sends the stored discard action, and negative only dismisses.
     */
    private fun showAllSuggestedExamsCompletedDialog() {
        if (!settingsManager.isProUser() && !isAllSuggestedExamsCompletedDialogShowing) {
            if (isAllSuggestedExamsCompletedDialogCanBeShown) {
                val dialogUrl =
                    DialogUrlBuilder("tyto://recommended_checkups_all_exams_completed") {
                        priority("3")
                        analyticsDialogInfo(AnalyticsScreenNames.RECOMMENDED_COMPLETED)
                        analyticsPositiveButtonActionName(AnalyticsActionNames.SUBMIT)
                        analyticsNegativeButtonActionName(RecommendedExamsActionNames.ADD_MORE)
                        analyticsNeutralButtonActionName(AnalyticsActionNames.DISCARD)
                        positiveButton(R.string.RE_EXAMLIST_COMPLETED_POP_SUBMIT)
                        negativeButton(R.string.RE_EXAMLIST_COMPLETED_POP_ADD)
                        neutralButton(R.string.RE_EXAMLIST_COMPLETED_POP_DISCARD)
                    }

                dialogRegistry.show(dialogUrl) { action ->
                    hideAllSuggestedExamsCompletedDialog()

                    when (action) {
                        DialogStepAction.POSITIVE -> binding.buttonHolder.primaryButton().performClick()
                        DialogStepAction.NEUTRAL -> {
                            discardButtonAction?.let {
                                deviceManager.sendClickAction(it.pageOrPopup, it.type, it.action)
                            }
                        }
                        else -> {
                            // nothing
                        }
                    }
                }

                isAllSuggestedExamsCompletedDialogCanBeShown = false

                isAllSuggestedExamsCompletedDialogShowing = true
            }
        }
    }

    private fun hideAllSuggestedExamsCompletedDialog() {
        if (!isAllSuggestedExamsCompletedDialogShowing) return

        TorbeVikApplication.instance.contextProvider.activityContext?.runOnUiThread {
            val dialogUrl =
                DialogUrlBuilder("tyto://general/dismiss") {
                    parameter("dialog_url", "tyto://recommended_checkups_all_exams_completed")
                }.prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }

        isAllSuggestedExamsCompletedDialogShowing = false
    }

    /**
     * Returns the stored tip, or stores and returns the mode's first tip on first use; returns
     * null when the mode has no tips for the checkup. Since this runs while rows are built,
     * moveExamTip can act only after the list has been built once.
     */
    private fun getCurrentTip(checkup: String): Int? {
        currentTips[checkup]?.let {
            return it
        }

        RecommendedCheckupsUtils.getCheckupTips(examMode)[checkup]?.let {
            if (it.isNotEmpty()) {
                val first = it.first()
                currentTips[checkup] = first
                return first
            }
        }

        return null
    }

    /**
     * Schedules one tip change 3000 ms ahead. When it fires, the work is posted to the list's UI
     * thread, moves to the next tip and schedules the following change, so tips rotate every 3
     * seconds while the section stays open. Any earlier timer for the checkup is cancelled first,
     * and a closed section schedules nothing, which ends the chain.
     */
    private fun startTipsTimer(checkup: String) {
        stopTipsTimer(checkup)

        if (!expandedExams.contains(checkup)) return

        val timer =
            Timer().apply {
                schedule(
                    object : TimerTask() {
                        override fun run() {
                            binding.recyclerView.post {
                                moveExamTip(checkup, ExamArrowDirection.NEXT)
                                startTipsTimer(checkup)
                            }
                        }
                    },
                    EXAM_TIPS_TIMER_DELAY,
                )
            }

        tipsTimers[checkup] = timer
    }

    private fun stopTipsTimer(checkup: String) {
        tipsTimers[checkup]?.cancel()
    }

    /**
     * Unlike the suggested-checkups check, every checkup counts here, suggested or not; an empty
     * list does nothing.
     */
    private fun refreshAllAcademyCheckupsCompleted() {
        if (examMode != ExamMode.ACADEMY || deviceCheckups.isEmpty()) return

        deviceCheckups.forEach {
            if (!it.isDone) {
                hideAllAcademyCheckupsCompletedDialog()
                return
            }
        }

        showAllAcademyCheckupsCompletedDialog()
    }

    /**
     * Shown at most once per view instance. Its callback, like the RxBus dismiss event, runs the
     * host's completion callback and then clears the showing flag.
     */
    private fun showAllAcademyCheckupsCompletedDialog() {
        if (!isAllAcademyCheckupsCompletedDialogShowing) {
            if (isAllAcademyCheckupsCompletedDialogCanBeShown) {
                val dialogUrl =
                    DialogUrlBuilder("tyto://academy_new_all_exams_completed") {
                        analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_COMPLETE)
                        analyticsDialogScreenNameInfo(AnalyticsScreenNames.DIALOG_ACADEMY_FLOW_COMPLETE)
                        priority("3")
                    }

                dialogRegistry.show(dialogUrl) {
                    handleAcademyCompletedDialogDismissed()
                }

                isAllAcademyCheckupsCompletedDialogCanBeShown = false

                isAllAcademyCheckupsCompletedDialogShowing = true
            }
        }
    }

    /**
     * Reached from the dialog callback and from the RxBus dismiss event. The host callback runs on
     * every call, while the hide step acts only while the showing flag is set.
     */
    private fun handleAcademyCompletedDialogDismissed() {
        allAcademyCheckupsCompletedDialogCallback()
        hideAllAcademyCheckupsCompletedDialog()
    }

    private fun hideAllAcademyCheckupsCompletedDialog() {
        if (!isAllAcademyCheckupsCompletedDialogShowing) return

        TorbeVikApplication.instance.contextProvider.activityContext?.runOnUiThread {
            val dialogUrl =
                DialogUrlBuilder("tyto://general/dismiss") {
                    parameter("dialog_url", "tyto://academy_new_all_exams_completed")
                }.prepare()
            dispatcher.dispatchUrl(dialogUrl)
        }

        isAllAcademyCheckupsCompletedDialogShowing = false
    }

    /**
     * Dismisses each dialog flagged as showing; each hide returns early when its flag is clear.
     */
    private fun hideAllDialogs() {
        hideAllAcademyCheckupsCompletedDialog()
        hideAllSuggestedExamsCompletedDialog()
        hideDeviceChargingDialog()
        hideDevicePopup()
    }

    /**
     * Device texts may be string keys or plain text. A lookup that throws is logged and returns
     * null, so callers fall back to the raw text.
     */
    private fun getTytoStringByDeviceTextKeySafe(key: String?): String? {
        if (key == null) return null

        return try {
            getTytoString(key)
        } catch (e: Throwable) {
            TytoLogger.d(TytoModule.TytoModuleExams, "getTytoStringByDeviceTextKeySafe($key) failed")
            null
        }
    }

    /**
     * Targets the last row; any throwable is logged rather than propagated.
     */
    private fun scrollToBottom() {
        try {
            binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
        } catch (e: Throwable) {
            TytoLogger.e(TytoModule.TytoModuleOfflineVisit, e)
        }
    }

    /**
     * Compares done checkups only when the incoming list has the same size as the current one. A
     * null list or a change in size reports nothing. Each incoming done checkup that has no equal
     * in the current list is passed to checkupCompletedCallback, and its description is collapsed.
     * The comparison uses the equals and hashCode of DeviceCheckup.
     */
    private fun checkupCompletedCheckups(checkups: List<DeviceCheckup>?) {
        if (checkups != null && deviceCheckups.size == checkups.size) {
            val isCheckupsDataChanged = (
                checkups.filter { it.isDone } != deviceCheckups.filter { it.isDone }
            )

            if (isCheckupsDataChanged) {
                val addedCheckups = HashSet(checkups.filter { it.isDone })
                addedCheckups.removeAll(HashSet(deviceCheckups))

                addedCheckups.forEach {
                    expandedExams.remove(it.name)
                    refreshExamList()
                    checkupCompletedCallback(it)
                }
            }
        }
    }

    /**
     * The checkbox id is sent as the button name of a popup click, under the popup objectName
     * carried by the event.
     */
    private fun handleDevicePopupCheckboxClicked(event: DevicePopupCheckboxClicked) {
        handleButtonClicked("popup", event.popupObjectName, event.checkboxId)
    }

    private fun getExtraParams(checkup: String) =
        mapOf<IAnalyticsExtraParamNames, String>(
            AnalyticsExtraParamNames.SELECTED to checkup,
        )

    private fun checkIsExamsDialogsStatusChanged(deviceCheckups: List<DeviceCheckup>?) {
    }

    /**
     * Read from the state holder on every access, so the header title and subtitle follow its
     * current value; a missing value counts as false.
     */
    val isTrainingFlow: Boolean
        get() = stateHolder.getState(StateKey.IsTrainingFlow) == true
}
