/*
 * Shows full-screen device-exam content in one container, swapping in a single child screen as the
 * inherited checkup callbacks arrive: the recommended checkups list, add-on and instruction
 * screens, oximeter prompts, and finished video or image results. Most screens follow the same
 * order: hide() empties the container, a view is built or inflated, the help button is set,
 * visible() is called, and the new child is stored in view. The pause, resume, start and stop
 * hooks and the stop-on-replace logic all read that shared field. Checkup data, page and popup
 * data must be set through the setters before the recommendations screen is shown, because
 * showExams reads the stored fields. Image gallery events pass through this class to the public
 * callbacks, and screen-view analytics are sent only when the screen name changes.
 */
package com.torbevik.ui.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.AttachmentUploadStatusEntry
import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.device.recommended_checkups.ExamMode
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsUtils
import com.torbevik.ui.device.recommended_checkups.RecommendedCheckupsView
import com.torbevik.ui.device.recommended_checkups.SkipExamListener
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.ui.widget.VideoAttachmentFullscreenView
import com.torbevik.ui.widget.fab.TytoFloatingButton
import com.torbevik.ui.widget.gallery.EditTagListener
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import com.torbevik.ui.widget.gallery.ImageGalleryListener
import com.torbevik.ui.widget.gallery.ImageGalleryView
import com.torbevik.ui.widget.gallery.TagListener
import com.torbevik.utils.isValidDeviceVersionForNewAcademy

/**
 * Implements the gallery listener interfaces so that the image gallery it builds can report to
 * this view, which passes each event on to the matching public callback.
 */
class DeviceExamFullScreenView : BaseDeviceReflectionView, TagListener, ImageGalleryListener,
        EditTagListener {

    /**
     * Receives help-button presses with the current checkup type, and is also handed to each new
     * full-screen video attachment view.
     */
    var instructionsCallback: InstructionsCallback? = null
    /**
     * Forwarding targets for gallery events; while one is null, the matching event is dropped.
     */
    var tagCallback: TagListener? = null
    var deleteCallback: ImageGalleryListener? = null
    var editTagListener: EditTagListener? = null

    /**
     * Stored by the setters and only read when showExams is called, so changing them does not
     * redraw the list until it is shown again.
     */
    protected var deviceCheckups: List<DeviceCheckup>? = null
    protected var devicePage: DevicePage? = null
    protected var devicePopup: DevicePopup? = null

    /**
     * When this is null, the new-academy version check uses a fixed fallback version string
     * instead.
     */
    var deviceVersion: String? = null

    /**
     * Holds a reference only between building the gallery in imageResult and the next layout
     * inflated through setDeviceView(Int), which clears it.
     */
    private var imageGalleryView: ImageGalleryView? = null
    /**
     * Created once from the stub layout and then reused, so skipListener and showSkipButton are
     * copied into it only at creation; later changes to those two fields do not reach it.
     */
    private var recommendedCheckupsView: RecommendedCheckupsView? = null
    /**
     * The last screen name passed to tryToReportAnalyticsScreenView; it suppresses repeated
     * impressions and is fed back into getAnalyticsScreenName.
     */
    private var lastScreenName: IAnalyticsScreenNames? = null


    var showSkipButton: Boolean = false
    var skipListener: SkipExamListener? = null

    /**
     * The child currently shown in the container, or null after hide(); the lifecycle hooks and
     * setDeviceView cast it to decide what to stop or pause.
     */
    var view: View? = null
    /**
     * Starts as OFFLINE and changes only through setExamMode; it picks between the old grid and
     * the newer recommendations view, and between the two sets of grid texts.
     */
    private var examMode: ExamMode = ExamMode.OFFLINE


    /**
     * Passed to showExams each time the recommendations list is shown, so a reassignment takes
     * effect on the next show.
     */
    var allAcademyCheckupsCompletedDialogCallback: (() -> Unit) = {}
    var checkupCompletedCallback: ((checkup: DeviceCheckup) -> Unit) = {}
    var startCheckupCallback: (() -> Unit) = {}
    /**
     * When false, the recommendations path only hides this view and shows nothing.
     */
    var shouldShowRecommendationScreen: Boolean = true


    /**
     * Every constructor calls init() after the super constructor, so the layout and help button
     * are ready whichever constructor is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * All device content is placed in this container; hide() empties it.
     */
    override fun container(): ViewGroup = findViewById(R.id.container)

    /**
     * Charging goes through the recommendations path; the plain charging screen appears only in
     * the old-device branch, when the last view type is CHARGING.
     */
    override fun deviceCharging() {
        showRecommendedCheckupsListView()
    }

    /**
     * Builds the standalone charging screen with the help button enabled and shown.
     */
    private fun deviceChargingOriginal() {
        hide()
        val v = buildDeviceChargingView()
        setHelpButtonState(true)
        visible()
        view = v
    }

    /**
     * Only stores the list; showRecommendedCheckupsListView and showTitleOnCharging read it later.
     */
    override fun setRecommendedCheckupsList(recommendedExamsListValue: List<RecommendedCheckup>?) {
        recommendedExamsList = recommendedExamsListValue
    }

    override fun setDeviceCheckupsList(deviceCheckups: List<DeviceCheckup>?) {
        this.deviceCheckups = deviceCheckups
    }

    override fun setDevicePageData(devicePage: DevicePage?) {
        this.devicePage = devicePage
    }

    override fun setDevicePopupData(devicePopup: DevicePopup?) {
        this.devicePopup = devicePopup
    }


    /**
     * Runs the inherited handling first and then shows the recommendations screen.
     */
    override fun doctorConnectingToDevice() {
        super.doctorConnectingToDevice()
        showRecommendedCheckupsListView()
    }

    /**
     * Chooses the screen in order: hidden when recommendations are turned off; for HOME_MONITORING
     * or OFFLINE with a device version that fails the new-academy check, the plain charging
     * screen, the old grid, or the choose-exam prompt; otherwise the newer recommendations view.
     * Example: OFFLINE mode, an old version, a last view type that is not CHARGING and four
     * recommended exams give the old grid.
     */
    private fun showRecommendedCheckupsListView() {
        if (!shouldShowRecommendationScreen) {
            hide()
            return
        }
        if ((examMode == ExamMode.HOME_MONITORING || examMode == ExamMode.OFFLINE)
                && !isValidDeviceVersionForNewAcademy((deviceVersion ?: "5.3"))) {
            if (lastViewType == CheckupViewType.CHARGING) {
                deviceChargingOriginal()
                return
            }
            // Reads the mutable field once so that the empty check and the drawing use the same
            // list.
            val recommendedExamsListCopy = recommendedExamsList
            if (recommendedExamsListCopy != null && recommendedExamsListCopy.isNotEmpty()) {
                showRecommendedCheckupsListViewOld(recommendedExamsListCopy)
                return
            } else {
                showDoctorConnectingToDeviceView()
                return
            }
        }

        // When the previous update was already a control or charging screen, hide() is skipped
        // here and visible() is skipped below, so the list is rebuilt in place without the view
        // going gone.
        if (lastViewTypeAfterOnDataUpdated != CheckupViewType.DEVICE_CONTROL
                && lastViewTypeAfterOnDataUpdated != CheckupViewType.CHARGING) {
            hide()
        }
        // The charging title is chosen from the last view type, not from the exam mode.
        val showChargingTitle = lastViewType == CheckupViewType.CHARGING

        // The cached view is attached again through the View overload of setDeviceView instead of
        // inflating the stub a second time.
        if (recommendedCheckupsView != null) {
            setDeviceView(recommendedCheckupsView as View, false)
        } else {
            recommendedCheckupsView = setDeviceView(R.layout.view_recommended_exams_stub) as RecommendedCheckupsView
            recommendedCheckupsView?.skipListener = skipListener
            recommendedCheckupsView?.showSkipButton = showSkipButton
        }
        recommendedCheckupsView?.showExams(deviceCheckups, showChargingTitle, devicePage, devicePopup, examMode,
                allAcademyCheckupsCompletedDialogCallback, checkupCompletedCallback,
                startCheckupCallback)
        // The help button is disabled and hidden while the recommendations list is shown.
        setHelpButtonState(false, false)

        if (lastViewTypeAfterOnDataUpdated != CheckupViewType.DEVICE_CONTROL
                && lastViewTypeAfterOnDataUpdated != CheckupViewType.CHARGING) {
            visible()
        }
        view = recommendedCheckupsView
    }

    /**
     * Shows the stethoscope add-on screen and reports the add-on instruction screen, with step
     * CONNECT when attaching and REMOVE otherwise.
     */
    override fun addonStethoscope(isConnect: Boolean) {
        hide()
        val v = buildStethoscopeAddonView(isConnect)
        setHelpButtonState(true)
        visible()
        view = v
        val step = if (isConnect) CheckupStepForAnalytics.CONNECT else CheckupStepForAnalytics.REMOVE
        reportAnalyticsEvents(AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
                selected = SelectedExtraParamForAnalytics.STETHOSCOPE,
                step = step)
    }

    /**
     * Same flow as addonStethoscope, but for the otoscope add-on.
     */
    override fun addonOtoscope(isConnect: Boolean) {
        hide()
        val v = buildOtoscopeAddonView(isConnect)
        setHelpButtonState(true)
        visible()
        view = v
        val step = if (isConnect) CheckupStepForAnalytics.CONNECT else CheckupStepForAnalytics.REMOVE
        reportAnalyticsEvents(AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
                selected = SelectedExtraParamForAnalytics.OTOSCOPE,
                step = step)
    }

    /**
     * Shows the headphones screen with the help button enabled; no analytics event is sent.
     */
    override fun addHeadphones() {
        hide()
        val v = buildHeadphonesView()
        setHelpButtonState(true)
        visible()
        view = v
    }

    /**
     * Shows the remove-adapter screen with the help button enabled; no analytics event is sent.
     */
    override fun removeAdapter() {
        hide()
        val v = buildRemoveAdapterView()
        setHelpButtonState(true)
        visible()
        view = v
    }

    /**
     * Hides first, then shows at most one offline instruction: be quiet for READY, PREPARE or
     * ROOM_QUIET, and also for TUTORIAL, or identify the right hand during calibration. Any other
     * state leaves the overlay hidden.
     */
    override fun examLungs(deviceExamState: DeviceExamState, algoData: AlgoData?, lungs: LungsExamData?, checkupState: CheckupState) {
        hide()
        when {
            isBeQuiet(checkupState) -> {
                showBeQuiet(deviceExamState.checkupType)
            }
            checkupState == CheckupState.TUTORIAL && !this.isOnlineExam() -> {
                showBeQuiet(deviceExamState.checkupType)
            }
            checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE && !this.isOnlineExam() -> {
                showIdentifyRightHand(deviceExamState.checkupType)
            }
        }
    }

    /**
     * Uses the same state-to-screen rules as examLungs.
     */
    override fun examHeartRate(deviceExamState: DeviceExamState, algoData: AlgoData?, heartRate: HeartRateExamData?, checkupState: CheckupState) {
        hide()
        when {
            isBeQuiet(checkupState) -> {
                showBeQuiet(deviceExamState.checkupType)
            }
            checkupState == CheckupState.TUTORIAL && !isOnlineExam() -> {
                showBeQuiet(deviceExamState.checkupType)
            }
            checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE && !isOnlineExam() -> {
                showIdentifyRightHand(deviceExamState.checkupType)
            }
        }
    }

    /**
     * Shows the be-quiet screen for PREPARE, ROOM_QUIET or TUTORIAL only in offline exams;
     * otherwise the view stays hidden.
     */
    override fun examAudio(deviceExamState: DeviceExamState, algoData: AlgoData?, audio: AudioExamData?, checkupState: CheckupState) {
        hide()
        when {
            checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET || checkupState == CheckupState.TUTORIAL -> {
                if (!isOnlineExam()) {
                    showBeQuiet(deviceExamState.checkupType)
                }
            }
        }
    }

    /**
     * Only the first checkup message is checked. A low-battery view id or INSERT_OXIMETER gives
     * the connect-addon prompt, and ADAPTER_IN_INSERT_OXIMETER gives the connect-to-cable prompt.
     * Any other case stays hidden, and the help button is not changed here.
     */
    override fun examOximeter(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        hide()

        val message = deviceExamState.checkupMessages?.firstOrNull()
        when {
            deviceExamState.viewId == "OXIMETER_LOW_BATTERY" || message == "INSERT_OXIMETER" -> {
                val v = showOximeterInstruction(R.string.OXIMETER_TITLE_CONNECT_ADDON, R.string.OXIMETER_INSTRUCTION_CONNECT_ADDON, R.drawable.oximeter_conn_addon)
                visible()
                view = v
            }
            message == "ADAPTER_IN_INSERT_OXIMETER" -> {
                val v = showOximeterInstruction(R.string.OXIMETER_TITLE_CONNECT_TO_CABLE, R.string.OXIMETER_INSTRUCTION_CONNECT_TO_CABLE, R.drawable.oximeter_conn_cable)
                visible()
                view = v
            }
        }
    }

    override fun examHeart(deviceExamState: DeviceExamState, algoData: AlgoData?, heart: HeartExamData?, checkupState: CheckupState) {
        hide()
        when {
            isBeQuiet(checkupState) -> {
                showBeQuiet(deviceExamState.checkupType)
            }
            checkupState == CheckupState.TUTORIAL && !isOnlineExam() -> {
                showBeQuiet(deviceExamState.checkupType)
            }
            checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE && !isOnlineExam() -> {
                showIdentifyRightHand(deviceExamState.checkupType)
            }
        }
    }

    /**
     * Unguided exams and video preparation show nothing full screen, so these only hide.
     */
    override fun examLungsUnGuided(deviceExamState: DeviceExamState, algoData: AlgoData?, lungs: LungsExamData?, checkupState: CheckupState) {
        hide()
    }

    override fun examHeartUnGuided(deviceExamState: DeviceExamState, algoData: AlgoData?, heart: HeartExamData?, checkupState: CheckupState) {
        hide()
    }

    override fun videoExamPrepare(checkupState: CheckupState) {
        hide()
    }

    /**
     * Only the CALIBRATION step shows content; every other step leaves the view hidden.
     */
    override fun examTemperature(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        hide()
        if (deviceExamState.checkupStep == CheckupStep.CALIBRATION) {
            showTemperatureCalibration()
        }
    }

    /**
     * Unlike the other exam handlers, this does not hide first. CLEAN_OTOSCOPE shows the cleaning
     * screen. The view is hidden unless the state is a live stream or a result, the control mode
     * is SLAVE, or the step is RIGHT or LEFT; those cases go to the inherited video handling.
     */
    override fun examEar(deviceExamState: DeviceExamState, algoData: AlgoData?, earData: EarExamData?, checkupState: CheckupState) {
        when {
            deviceExamState.checkupState == CheckupState.CLEAN_OTOSCOPE -> {
                showCleanOtoscope(deviceExamState.checkupType)
            }
            deviceExamState.checkupState != CheckupState.STREAM_LIVE &&
                    deviceExamState.checkupState != CheckupState.RESULT &&
                    deviceExamState.controlMode != "SLAVE" &&
                    deviceExamState.checkupStep != CheckupStep.RIGHT &&
                    deviceExamState.checkupStep != CheckupStep.LEFT -> {
                hide()
            }
            else -> video(deviceExamState, checkupState)
        }
    }

    /**
     * Skin and throat exams always go to the inherited video handling, whatever their state.
     */
    override fun examSkin(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        video(deviceExamState, checkupState)
    }

    override fun examThroat(deviceExamState: DeviceExamState, algoData: AlgoData?, checkupState: CheckupState) {
        video(deviceExamState, checkupState)
    }

    /**
     * A deleted attachment or an unfinished upload hides the view. A FINISHED upload reuses the
     * current full-screen video view and reloads it only when its URL is null or differs;
     * otherwise it creates a new one. Example: a second FINISHED update with the same URL leaves
     * playback untouched.
     */
    override fun videoResult(checkupState: CheckupState, attachmentState: AttachmentUploadStateEntry) {
        when {
            attachmentState.deleted -> {
                hide()
                return
            }
            attachmentState.uploadStatus == AttachmentUploadStatusEntry.FINISHED -> {
                val videoAttachmentView = view as? VideoAttachmentFullscreenView
                if (videoAttachmentView != null) {
                    if (videoAttachmentView.getUrl() == null || videoAttachmentView.getUrl() != attachmentState.url) {
                        videoAttachmentView.setAttachment(attachmentState)
                    }
                } else {
                    // Added through the View overload of setDeviceView, so the gallery and player
                    // clean-up in the Int overload does not run here.
                    val v = VideoAttachmentFullscreenView(context)
                    setDeviceView(v)

                    v.setAttachment(attachmentState)
                    v.callback = instructionsCallback

                    view = v
                }
            }
            else -> {
                hide()
                return
            }
        }

        // Reached only for a finished upload; the help button is disabled and hidden while the
        // video is shown.
        setHelpButtonState(false, false)
        visible()
    }

    /**
     * Hides when the active attachment was deleted or when any attachment is neither FINISHED nor
     * ERROR. Example: FINISHED plus ERROR shows the gallery, but FINISHED plus an upload still in
     * progress hides it.
     */
    override fun imageResult(checkupState: CheckupState, attachments: List<AttachmentUploadStateEntry>, activeAttachmentState: AttachmentUploadStateEntry) {
        when {
            activeAttachmentState.deleted -> {
                hide()
                return
            }
            attachments.any { it.uploadStatus != AttachmentUploadStatusEntry.FINISHED && it.uploadStatus != AttachmentUploadStatusEntry.ERROR } -> {
                hide()
                return
            }
            findViewById<View?>(R.layout.view_attachments_image_preview) == null -> {
                // Inflating through setDeviceView(Int) first clears any earlier gallery reference,
                // and then the new gallery is looked up inside the inflated layout.
                val v = setDeviceView(R.layout.view_attachments_image_preview)
                val idDescTypeTimestamp = R.id.imageGallery

                imageGalleryView = v.run { findViewById(idDescTypeTimestamp) }
                // Newest first: timestamps 10, 30 and 20 are listed as 30, 20 and 10.
                val imagesSorted = attachments.sortedByDescending { it.timestamp }
                val items = ImageGalleryCellModel.fromAttachmentsUploadStateEntries(ArrayList(imagesSorted))

                // Registers this view as the gallery's listener so its events reach the forwarding
                // methods below.
                imageGalleryView?.run {
                    setItems(items)
                    tagListener = this@DeviceExamFullScreenView
                    imageStateListener = this@DeviceExamFullScreenView
                    editTagListener = this@DeviceExamFullScreenView
                }
            }
        }

        setHelpButtonState(false, false)
        visible()
    }

    /**
     * Returns false when the recommendations view was never created; otherwise it returns whether
     * that view handled the back press.
     */
    override fun onBackPressed(): Boolean {
        return recommendedCheckupsView?.backClicked() ?: false
    }

    /**
     * Forwards the gallery's edit-mode changes; setDeviceView also calls this with false when it
     * drops a gallery.
     */
    override fun onStateChanged(editMode: Boolean) {
        editTagListener?.onStateChanged(editMode)
    }

    override fun onTagChanged(id: String, tag: String) {
        tagCallback?.onTagChanged(id, tag)
    }

    override fun onDelete(model: ImageGalleryCellModel) {
        deleteCallback?.onDelete(model)
    }

    override fun onLastItemRemoved() {
        // do nothing intentionally
    }

    /**
     * The no-argument result callbacks only hide the view.
     */
    override fun videoResult() {
        hide()
    }

    override fun imageResult() {
        hide()
    }

    /**
     * Takes effect on the next recommendations or analytics call; the current screen is not
     * redrawn.
     */
    fun setExamMode(examMode: ExamMode) {
        this.examMode = examMode
    }

    /**
     * visible defaults to true, so setHelpButtonState(true) enables and shows the button, while
     * (false, false) disables it and passes false to setVisibleAndGone.
     */
    private fun setHelpButtonState(isEnabled: Boolean, visible: Boolean = true) {
        findViewById<TytoFloatingButton>(R.id.helpButton).run {
            this.isEnabled = isEnabled
            setVisibleAndGone(visible)
        }
    }

    /**
     * Before inflating a new layout, this leaves gallery edit mode by passing false to the forward
     * listener and drops the gallery reference. It also stops the current child if it is an
     * ExoPlayerView, and then lets the base class inflate the layout.
     */
    override fun setDeviceView(layoutId: Int): View {
        if (imageGalleryView != null) {
            onStateChanged(false)
            imageGalleryView = null
        }
        (view as? ExoPlayerView)?.onStop()
        return super.setDeviceView(layoutId)
    }

    /**
     * Inflates the frame that holds the container and help button into this view; findViewById for
     * those ids depends on this having run.
     */
    private fun init() {
        inflate(context, R.layout.tyto_device_exam_fullscreen_view, this)

        findViewById<View>(R.id.helpButton).onClick {
            // Before any checkup state has arrived, help is requested with UNKNOWN.
            val checkupType = lastDeviceExamState?.checkupType ?: CheckupType.UNKNOWN
            instructionsCallback?.onHelpPressed(checkupType)
        }
    }

    /**
     * True only in offline exams whose state is READY, PREPARE or ROOM_QUIET.
     */
    private fun isBeQuiet(checkupState: CheckupState): Boolean {
        return !isOnlineExam() && when (checkupState) {
            CheckupState.READY, CheckupState.PREPARE, CheckupState.ROOM_QUIET -> true
            else -> false
        }
    }

    /**
     * Stops a full-screen video child before removing it. It then clears the container, forgets
     * the current child and sets this view gone. The cached recommendations view is kept, so it
     * can be attached again later.
     */
    private fun hide() {
        (view as? VideoAttachmentFullscreenView)?.onStop()

        container().removeAllViews()

        view = null
        gone()
    }

    /**
     * Does not hide first; it relies on examTemperature having already called hide().
     */
    private fun showTemperatureCalibration() {
        val v = buildTemperatureCalibrationView()
        setHelpButtonState(true)
        visible()
        view = v
    }

    private fun showEarSelection() {
        hide()
        val v = buildChooseEarView()
        setHelpButtonState(true)
        visible()
        view = v
    }

    /**
     * Callers hide first. This shows the be-quiet screen and reports the visual-instruction screen
     * with the room-quiet step for the given checkup type.
     */
    private fun showBeQuiet(checkupType: CheckupType?) {
        val v = buildBeQuietView()
        setHelpButtonState(true)
        visible()
        view = v
        reportAnalyticsEvents(AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                selected = SelectedExtraParamForAnalytics.fromCheckupType(checkupType),
                step = CheckupStepForAnalytics.ROOM_QUITE)
    }

    /**
     * Shows the right-hand calibration prompt and reports it with the RIGHT_HAND step.
     */
    private fun showIdentifyRightHand(checkupType: CheckupType?) {
        val v = buildIdentifyRightHandView()
        setHelpButtonState(true)
        visible()
        view = v
        reportAnalyticsEvents(AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                selected = SelectedExtraParamForAnalytics.fromCheckupType(checkupType),
                step = CheckupStepForAnalytics.RIGHT_HAND)
    }

    /**
     * Shows the lens-cleaning prompt and reports it with the CLEAN_LENS step; examEar calls it
     * without hiding first.
     */
    private fun showCleanOtoscope(checkupType: CheckupType?) {
        val v = buildCleanOtoscopeView()
        setHelpButtonState(true)
        visible()
        view = v
        reportAnalyticsEvents(AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                selected = SelectedExtraParamForAnalytics.fromCheckupType(checkupType),
                step = CheckupStepForAnalytics.CLEAN_LENS)
    }

    /**
     * Each lifecycle hook runs the inherited handling first and then reaches only a full-screen
     * video child; other children get nothing.
     */
    override fun onPause() {
        super.onPause()
        (view as? VideoAttachmentFullscreenView)?.onPause()
    }

    override fun onResume() {
        super.onResume()
        (view as? VideoAttachmentFullscreenView)?.onResume()
    }

    override fun onStart() {
        super.onStart()
        (view as? VideoAttachmentFullscreenView)?.onStart()
    }

    override fun onStop() {
        super.onStop()
        (view as? VideoAttachmentFullscreenView)?.onStop()
    }

    /**
     * False when no gallery is attached; otherwise the gallery's own tag-editing state.
     */
    fun isInTagEditingMode(): Boolean {
        if (imageGalleryView != null) {
            return imageGalleryView?.isInTagEditing() ?: false
        }
        return false
    }

    /**
     * These gallery actions do nothing while no gallery is attached.
     */
    fun quitTagEditingMode() {
        imageGalleryView?.hideEditTagView()
    }

    fun untag() {
        imageGalleryView?.updateTag("")
    }

    fun removeImageGalleryItem(item: ImageGalleryCellModel) {
        imageGalleryView?.removeItemFromList(item)
    }

    /**
     * isShown is true only when the gallery and all of its ancestors are visible, so a hidden
     * overlay reports false even if the gallery still exists.
     */
    fun isReviewingImages(): Boolean {
        if (imageGalleryView != null) {
            return imageGalleryView!!.isShown
        }
        return false
    }

    /**
     * False for both a null list and an empty list.
     */
    fun showTitleOnCharging(): Boolean {
        return recommendedExamsList?.isNotEmpty() ?: false
    }

    /**
     * Null until the newer recommendations view has been created.
     */
    fun getLeftExamsCount(): Int? {
        return recommendedCheckupsView?.getLeftExamsCount()
    }

    /**
     * Only DEVICE_CONTROL and CHARGING go on to report; every other view type returns after the
     * inherited handling. The screen name comes from the exam mode, the recommended count (0 when
     * the list is null) and the previous screen.
     */
    override fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?) {
        super.onCheckupStatus(viewType, deviceExamState, data)
        var analyticsScreen: IAnalyticsScreenNames? = null
        when (viewType) {
            CheckupViewType.DEVICE_CONTROL, CheckupViewType.CHARGING -> {
                analyticsScreen = RecommendedCheckupsUtils.getAnalyticsScreenName(examMode, recommendedExamsList?.size ?: 0, lastScreenName)
            }
            else -> return
        }
        // Maps the view type to the SELECTED analytics parameter; types outside this list give no
        // extra parameters.
        val type: String? = when (viewType) {
            CheckupViewType.LUNGS -> "LUNGS"
            CheckupViewType.HEART -> "HEART"
            CheckupViewType.HEART_RATE -> "HEART_RATE"
            CheckupViewType.EAR -> "EAR"
            CheckupViewType.THROAT -> "THROAT"
            CheckupViewType.TEMPERATURE -> "TEMPERATURE"
            CheckupViewType.OXIMETER -> "OXIMETER"
            CheckupViewType.OXIMETER_SATURATION -> "OXIMETER_SATURATION"
            CheckupViewType.OXIMETER_HEART_RATE -> "OXIMETER_HEART_RATE"
            CheckupViewType.SKIN -> "SKIN"
            CheckupViewType.AUDIO -> "AUDIO"
            CheckupViewType.VIDEO -> "VIDEO"
            else -> null
        }
        val extraParams = type?.let {
            mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.SELECTED to it)
        }

        analyticsScreen?.let {
            tryToReportAnalyticsScreenView(it, extraParams)
        }
    }

    /**
     * Draws the recommended exams in rows of three inside a ConstraintLayout, with titles chosen
     * by exam mode and charging state, and the same skip-hide and skip-visible rule as the newer
     * path.
     */
    private fun showRecommendedCheckupsListViewOld(recommendedExamsListCopy: List<RecommendedCheckup>) {
        if (lastViewTypeAfterOnDataUpdated != CheckupViewType.DEVICE_CONTROL
                && lastViewTypeAfterOnDataUpdated != CheckupViewType.CHARGING) {
            hide()
        }
        val isDeviceCharging = lastViewType == CheckupViewType.CHARGING

        val v = setDeviceView(R.layout.view_offline_reflection_recommended_exams_fullscreen)

        // Adjust texts according to the exam mode
        if (examMode == ExamMode.HOME_MONITORING) {
            v.findViewById<TextView>(R.id.tv_description1).text = getTytoString(R.string.RPM_RECOMMEND_SUBTITLE)
            v.findViewById<TextView>(R.id.tv_description2).text = getTytoString(R.string.RPM_RECOMMEND_SECONDARY_SUBTITLE)
        } else {
            v.findViewById<TextView>(R.id.tv_description1).text = getTytoString(R.string.OFFLINE_RECOMMENDED_EXAMS_TITLE)
            v.findViewById<TextView>(R.id.tv_description2).text = getTytoString(R.string.OFFLINE_RECOMMENDED_EXAMS_SUBTITLE)
        }

        if (isDeviceCharging) {
            v.findViewById<TextView>(R.id.tv_title).text = getTytoString(R.string.DEVICE_IS_CHARGING)
        } else {
            v.findViewById<TextView>(R.id.tv_title).text = getTytoString(R.string.OFFLINE_RECOMMENDED_EXAMS_GENERAL_TITLE)
        }

        val clRecommendedExams: ConstraintLayout = v.findViewById(R.id.cl_recommended_exams)
        // Clears earlier items so a redraw does not stack a second grid on top of the first.
        clRecommendedExams.removeAllViews()
        val examsCount = recommendedExamsListCopy.size

        // Full rows of three plus a remainder. Example: 7 exams give 2 full rows and 1 remaining
        // item; 5 exams give 1 full row and 2 remaining items.
        val thirdRowExamsViewsCount = examsCount / 3
        val elementsInLastRowCount = examsCount % 3

        var firstElementInLastRowId: Int? = null
        var secondElementInLastRowId: Int? = null
        var thirdElementInLastRowId: Int? = null

        val parentId = clRecommendedExams.id

        for (row in 0 until thirdRowExamsViewsCount) {
            val rowElementsIndex = row * 3
            val firstElement = inflateRecommExamItemView(clRecommendedExams)
            val secondElement = inflateRecommExamItemView(clRecommendedExams)
            val thirdElement = inflateRecommExamItemView(clRecommendedExams)

            // The constraints are cloned after the row's views are added, so earlier rows keep
            // their constraints and the new ids can be referenced.
            val constraints = ConstraintSet()
            constraints.clone(clRecommendedExams)

            // With 30% width, biases 0, 0.5 and 1 place the three items at the left, center and
            // right.
            setRecommExamItemViewConstraintParams(constraints, firstElement.id, parentId, 0f, 0.3f)
            setRecommExamItemViewConstraintParams(constraints, secondElement.id, parentId, 0.5f, 0.3f)
            setRecommExamItemViewConstraintParams(constraints, thirdElement.id, parentId, 1f, 0.3f)


            // The first row is tied to the parent's top; later rows are tied to the bottom of the
            // item above in the same column.
            setRecommExamItemViewConstraintTopParams(constraints, firstElement.id, parentId, firstElementInLastRowId)
            setRecommExamItemViewConstraintTopParams(constraints, secondElement.id, parentId, secondElementInLastRowId)
            setRecommExamItemViewConstraintTopParams(constraints, thirdElement.id, parentId, thirdElementInLastRowId)

            constraints.applyTo(clRecommendedExams)

            setRecommExamItemViewContent(firstElement, recommendedExamsListCopy[rowElementsIndex])
            setRecommExamItemViewContent(secondElement, recommendedExamsListCopy[rowElementsIndex + 1])
            setRecommExamItemViewContent(thirdElement, recommendedExamsListCopy[rowElementsIndex + 2])

            // Saved so that the next row, or the remainder, can be placed below this row.
            firstElementInLastRowId = firstElement.id
            secondElementInLastRowId = secondElement.id
            thirdElementInLastRowId = thirdElement.id
        }

        // align remaining elements on last row
        when (elementsInLastRowCount) {
            // A single leftover item is centered under the middle column. With only one exam there
            // is no full row, so it is tied to the parent's top.
            1 -> {
                val element = inflateRecommExamItemView(clRecommendedExams)
                val constraints = ConstraintSet()
                constraints.clone(clRecommendedExams)

                setRecommExamItemViewConstraintParams(constraints, element.id, parentId, 0.5f, 0.3f)
                setRecommExamItemViewConstraintTopParams(constraints, element.id, parentId, secondElementInLastRowId)
                constraints.applyTo(clRecommendedExams)

                val index = thirdRowExamsViewsCount * 3
                setRecommExamItemViewContent(element, recommendedExamsListCopy[index])
            }
            // Two leftover items go under the left and middle columns, at biases 0 and 0.5.
            2 -> {
                val firstElement = inflateRecommExamItemView(clRecommendedExams)
                val secondElement = inflateRecommExamItemView(clRecommendedExams)
                val constraints = ConstraintSet()
                constraints.clone(clRecommendedExams)

                setRecommExamItemViewConstraintParams(constraints, firstElement.id, parentId, 0f, 0.3f)
                setRecommExamItemViewConstraintParams(constraints, secondElement.id, parentId, 0.5f, 0.3f)

                setRecommExamItemViewConstraintTopParams(constraints, firstElement.id, parentId, firstElementInLastRowId)
                setRecommExamItemViewConstraintTopParams(constraints, secondElement.id, parentId, secondElementInLastRowId)

                constraints.applyTo(clRecommendedExams)

                val index = thirdRowExamsViewsCount * 3
                setRecommExamItemViewContent(firstElement, recommendedExamsListCopy[index])
                setRecommExamItemViewContent(secondElement, recommendedExamsListCopy[index + 1])
            }
        }

        // Unlike the newer view, the old grid keeps the help button enabled and shown.
        setHelpButtonState(true)

        if (lastViewTypeAfterOnDataUpdated != CheckupViewType.DEVICE_CONTROL
                && lastViewTypeAfterOnDataUpdated != CheckupViewType.CHARGING) {
            visible()
        }
        view = v
    }


    /**
     * Inflated without attaching, then given a generated id and added by hand, because
     * ConstraintSet needs a distinct id for each item.
     */
    private fun inflateRecommExamItemView(parentView: ViewGroup): View {
        val itemView = LayoutInflater.from(parentView.context).inflate(R.layout.view_offline_recommended_exam, parentView, false)
        itemView.id = View.generateViewId()
        parentView.addView(itemView)
        return itemView
    }

    /**
     * Ties both sides to the parent, so the horizontal bias alone decides the column while the
     * width is a percentage of the parent.
     */
    private fun setRecommExamItemViewConstraintParams(constraints: ConstraintSet, elementId: Int, parentViewId: Int, horBias: Float, widthPercent: Float) {
        constraints.connect(elementId, ConstraintSet.START, parentViewId, ConstraintSet.START, 0)
        constraints.connect(elementId, ConstraintSet.END, parentViewId, ConstraintSet.END, 0)
        constraints.setHorizontalBias(elementId, horBias)
        constraints.constrainDefaultWidth(elementId, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
        constraints.constrainPercentWidth(elementId, widthPercent)
    }

    private fun setRecommExamItemViewConstraintTopParams(constraints: ConstraintSet, elementId: Int, parentViewId: Int, elementInLastRowId: Int?) {
        if (elementInLastRowId != null) {
            constraints.connect(elementId, ConstraintSet.TOP, elementInLastRowId, ConstraintSet.BOTTOM)
        } else {
            constraints.connect(elementId, ConstraintSet.TOP, parentViewId, ConstraintSet.TOP)
        }
    }

    /**
     * The icon and short title both come from the checkup type, through ExternalExam.
     */
    private fun setRecommExamItemViewContent(itemView: View, recommExammodel: RecommendedCheckup) {
        itemView.findViewById<ImageView>(R.id.iv_image).setImageResource(ExternalExam.examIconRes(recommExammodel.checkupType))
        itemView.findViewById<TextView>(R.id.tv_exam_name).setText(ExternalExam.examShortTitleRes(recommExammodel.checkupType))
    }

    /**
     * Shown in the old-device branch when no recommendations exist; it asks the user to pick an
     * exam on the device, with the status text in the branding or primary color.
     */
    private fun showDoctorConnectingToDeviceView() {
        hide()
        val view = setDeviceView(R.layout.view_instruction_choose_exam)
        view.findViewById<TextView>(R.id.tvStatus).setText(getTytoString(R.string.PLEASE_CHOOSE_EXAM_IN_TYTO_DEVICE))
        view.findViewById<TextView>(R.id.tvStatus).setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        setHelpButtonState(true)
        visible()
        view.also {
            this.view = it
        }

    }

    /**
     * Sends an impression only when the screen name differs from the last one, and always records
     * the new name. Example: A, A, B sends two impressions.
     */
    private fun tryToReportAnalyticsScreenView(
            screenName: IAnalyticsScreenNames,
            extraParams: Map<IAnalyticsExtraParamNames, String>?) {
        if (lastScreenName != screenName) {
            TorbeVikApplication.instance.analyticsReporter.analyticsScreenImpression(
                    category = null,
                    actionName = null,
                    screenName = screenName,
                    extraParams = extraParams
            )
        }
        lastScreenName = screenName
    }
}
