/*
 * Drives a full-screen device panel for a professional exam. Most exam callbacks from the base
 * class first clear the container with hide(), then build at most one instruction screen into it,
 * make the panel visible and store that screen's root in view. The connect and charging paths show
 * either the select-exam screen, the charging screen or the attachments list, depending on the
 * attachments set by updateAttachments. updateAttachments also feeds the shared CellAdapter on the
 * UI thread. Patient, clinician and insights-button state are set from outside and are read only
 * when a screen that shows them is built. Many states draw nothing and leave the panel gone.
 */
package com.torbevik.ui.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.examReflection.InsightsButtonCallback
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wheezes.InsightsButtonState
import com.torbevik.ui.wheezes.InsightsFloatingButton
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.ui.widget.celladapter.CellAdapter

class DeviceProfExamFullScreenView : BaseDeviceReflectionView {

    /**
     * Root of the screen currently built into the container. hide() resets it to null, and each
     * show path assigns the new root after calling visible().
     */
    var view: View? = null

    val adapter: CellAdapter = CellAdapter()
    /**
     * Replaced wholesale by updateAttachments. As soon as it holds one entry,
     * doctorConnectingToDevice and deviceCharging switch to the attachments list.
     */
    var attachments: ArrayList<AttachmentEntry> = ArrayList()
    /**
     * Read only when a header is built, so a change appears on the next rebuild. An empty patient
     * hides the patient block, but the clinician block is shown even when its name is empty.
     */
    var clinician: String = ""
    var patient: String = ""
    /**
     * Default callback until one is assigned. The insights click lambda reads this field at click
     * time, so reassigning it takes effect without rebuilding the screen.
     */
    var insightsButtonCallback: InsightsButtonCallback = InsightsButtonCallback.Empty()
    /**
     * Starts as GONE and is kept so that an attachments screen built later starts with the latest
     * state.
     */
    private var insightsButtonState: InsightsButtonState = InsightsButtonState.GONE

    // Views that don't trigger a data update when shown again
    private val addonsViewList = listOf(
        CheckupViewType.REMOVE_ADDON, CheckupViewType.CHARGING,
        CheckupViewType.CONNECT_HEADPHONES, CheckupViewType.CONNECT_STETHOSCOPE,
        CheckupViewType.CONNECT_OTOSCOPE, CheckupViewType.REMOVE_OTOSCOPE,
        CheckupViewType.REMOVE_STETHOSCOPE
    )


    /**
     * All four constructors run init(), so the fullscreen layout is inflated whichever one creates
     * the view.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) { init() }

    /**
     * The group that hide() empties and the screens are built into.
     */
    override fun container(): ViewGroup = findViewById(R.id.container)
    override fun setRecommendedCheckupsList(recommendedExamsListValue: List<RecommendedCheckup>?) {
        // no support for recommendation checkups in this view type
    }

    /**
     * Example: CHARGING right after CHARGING returns false, so the repeated add-on screen is not
     * refreshed. CHARGING after CONNECT_OTOSCOPE returns true because the type changed. Any type
     * outside the list returns true even when it repeats.
     */
    override fun shouldSendDataUpdate(viewType: CheckupViewType, deviceExamState: DeviceExamState) =
        // If last view type is different, send an update regardless if the current is in the ignore list
        lastViewType != viewType ||
                !(viewType in addonsViewList)

    /**
     * Fills the patient and clinician header inside the given screen rather than inside this view.
     */
    private fun showProfToolbar(view: View) {
        view.findViewById<TextView>(R.id.tv_patient_name).text = patient
        if (patient.isEmpty())
            view.findViewById<View>(R.id.cl_patient_info).gone()
        else
            view.findViewById<View>(R.id.cl_patient_info).visible()
        view.findViewById<TextView>(R.id.tv_clinician_name).text = clinician
        view.findViewById<View>(R.id.cl_patient_clinician_info_full).visible()
    }

    /**
     * Select-exam screen, used while there are no attachments. The status text takes the branding
     * colour, or the primary colour when no branding colour is set.
     */
    private fun doctorConnectingToDeviceProf() {
        hide()

        val view = setDeviceView(layoutId = R.layout.view_instruction_choose_exam)
        view.findViewById<TextView>(R.id.tvStatus).text = getTytoString(R.string.PROFESSIONAL_EXAM_SELECT_EXAM_IN_TD)
        val branding = BrandingHelper.getInstance()
        val brandingColor = branding.getBrandingOrPrimaryColor()
        view.findViewById<TextView>(R.id.tvStatus).setTextColor(brandingColor)

        showProfToolbar(view)

        // The Continue button shows only when the callback is a ProfExamViewCallBack that asks for
        // it. Any other callback counts as false and leaves the holder gone. The click also uses a
        // safe cast, so it does nothing if the callback is not that type when tapped.
        val shouldShowContinue = (deviceExamViewCallBack as? ProfExamViewCallBack)?.shouldShowContinuePrimaryButton() ?: false
        val buttonHolder = findViewById<ButtonHolder>(R.id.buttonHolder)
        buttonHolder.setVisibleAndGone(shouldShowContinue)
        if (shouldShowContinue) {
            buttonHolder.visible()
            buttonHolder.primaryButton().onClick {
                (deviceExamViewCallBack as? ProfExamViewCallBack)?.onSkipProfExamReflection()
            }
        }

        visible()

        this.view = view
    }

    /**
     * Attachments screen with its add-more control and both buttons hidden. The list reuses the
     * shared adapter, so its rows come from updateAttachments rather than being built here.
     */
    private fun showAttachments() {
        // No need to re-render this or else we will keep re-rendering this view
        if (findViewById<View>(R.layout.fragment_attachments) != null) return
        hide()

        val view = setDeviceView(R.layout.fragment_attachments)
        val fabInsights = view.findViewById<InsightsFloatingButton>(R.id.fabInsights)
        // The button is new on each build, so the stored state has to be applied to it here.
        fabInsights.applyState(insightsButtonState)
        fabInsights.onClick { insightsButtonCallback.onInsightsButtonClick() }
        view.findViewById<View>(R.id.addMoreExams).gone()
        view.findViewById<ButtonHolder>(R.id.buttonHolder).apply {
            primaryButton().gone()
            secondaryButton().gone()
        }

        view.findViewById<TextView>(R.id.tv_patient_name).text = patient
        if (patient.isEmpty())
            view.findViewById<View>(R.id.cl_patient_info).gone()
        else
            view.findViewById<View>(R.id.cl_patient_info).visible()
        view.findViewById<TextView>(R.id.tv_clinician_name).text = clinician
        view.findViewById<View>(R.id.cl_patient_clinician_info).visible()

        // A fresh divider decoration is added to the newly inflated RecyclerView each time this
        // screen is built.
        view.findViewById<RecyclerView>(R.id.rvAttachments).addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ))
        view.findViewById<RecyclerView>(R.id.rvAttachments).adapter = adapter
        BrandingHelper.getInstance().checkRecyclerViews(view.findViewById(R.id.rvAttachments))

        visible()

        this.view = view
    }

    /**
     * Stores the state first so that a later-built screen picks it up. The live button is updated
     * only if the lookup finds it; otherwise the safe calls skip it.
     */
    fun updateInsightsButton(buttonState: InsightsButtonState) {
        insightsButtonState = buttonState
        findViewById<View>(R.layout.fragment_attachments)?.findViewById<InsightsFloatingButton>(R.id.fabInsights)?.applyState(insightsButtonState)
    }

    private fun deviceChargingOriginal() {
        hide()

        val view = buildDeviceChargingView()

        visible()

        this.view = view
    }

    /**
     * With at least one attachment, the attachments list is shown; with none, the select-exam
     * screen is shown.
     */
    override fun doctorConnectingToDevice() {
        if (attachments.isNotEmpty()) {
            showAttachments()
        } else {
            doctorConnectingToDeviceProf()
        }
    }

    /**
     * Same split as doctorConnectingToDevice, except that the empty case shows the charging
     * screen.
     */
    override fun deviceCharging() {
        if (attachments.isEmpty()) {
            deviceChargingOriginal()
        } else {
            showAttachments()
        }
    }

    /**
     * isConnect chooses between the connect and remove instructions and sets the analytics step to
     * CONNECT or REMOVE.
     */
    override fun addonStethoscope(isConnect: Boolean) {
        hide()

        val view = buildStethoscopeAddonView(isConnect)

        visible()

        this.view = view

        val checkupStepForAnalytics = if (isConnect) {
            CheckupStepForAnalytics.CONNECT
        } else {
            CheckupStepForAnalytics.REMOVE
        }

        reportAnalyticsEvents(
            AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
            SelectedExtraParamForAnalytics.STETHOSCOPE,
            checkupStepForAnalytics
        )
    }

    /**
     * Mirrors addonStethoscope for the otoscope add-on, reporting the OTOSCOPE parameter.
     */
    override fun addonOtoscope(isConnect: Boolean) {
        hide()

        val view = buildOtoscopeAddonView(isConnect)

        visible()

        this.view = view

        val checkupStepForAnalytics = if (isConnect) {
            CheckupStepForAnalytics.CONNECT
        } else {
            CheckupStepForAnalytics.REMOVE
        }

        reportAnalyticsEvents(
            AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
            SelectedExtraParamForAnalytics.OTOSCOPE,
            checkupStepForAnalytics
        )
    }

    /**
     * The headphone and remove-adapter screens report no analytics, unlike the add-on screens.
     */
    override fun addHeadphones() {
        hide()

        val view = buildHeadphonesView()

        visible()

        this.view = view
    }

    override fun removeAdapter() {
        hide()

        val view = buildRemoveAdapterView()

        visible()

        this.view = view
    }

    /**
     * Draws local instructions only when the exam is not online. PREPARE, ROOM_QUIET and TUTORIAL
     * show the be-quiet screen, and the right-hand calibration message shows the hand screen. Any
     * other state, or any state in an online exam, leaves the panel cleared and gone.
     */
    override fun examLungs(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        lungs: LungsExamData?,
        checkupState: CheckupState
    ) {
        hide()

        if ((checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET) && !isOnlineExam()) {
            showBeQuiet(deviceExamState.checkupType)
        } else if ((checkupState == CheckupState.TUTORIAL) && !isOnlineExam()) {
            showBeQuiet(deviceExamState.checkupType)
        } else if ((checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE) && !isOnlineExam() ) {
            showIdentifyRightHand(deviceExamState.checkupType)
        }
    }

    /**
     * Same branching as examLungs, applied to the heart-rate checkup.
     */
    override fun examHeartRate(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?, heartRate: HeartRateExamData?,
        checkupState: CheckupState
    ){
        hide()
        if ((checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET) && !isOnlineExam()) {
            showBeQuiet(deviceExamState.checkupType)
        } else if ((checkupState == CheckupState.TUTORIAL) && !isOnlineExam()) {
            showBeQuiet(deviceExamState.checkupType)
        } else if ((checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE) && !isOnlineExam()) {
            showIdentifyRightHand(deviceExamState.checkupType)
        }
    }

    /**
     * The unguided lung and heart checkups only clear the panel and draw nothing.
     */
    override fun examLungsUnGuided(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        lungs: LungsExamData?,
        checkupState: CheckupState
    ) {
        hide()
    }

    override fun examHeartUnGuided(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heart: HeartExamData?,
        checkupState: CheckupState
    ) {
        hide()
    }

    /**
     * Audio has no right-hand step: PREPARE, ROOM_QUIET and TUTORIAL all show the be-quiet screen
     * when the exam is not online.
     */
    override fun examAudio(deviceExamState: DeviceExamState, algoData: AlgoData?, audio: AudioExamData?, checkupState: CheckupState) {
        hide()

        if ((checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET
                        || checkupState == CheckupState.TUTORIAL) && !isOnlineExam()
        ) {
            showBeQuiet(deviceExamState.checkupType)
        }
    }

    /**
     * A viewId of OXIMETER_LOW_BATTERY also shows the connect-add-on screen. A null
     * checkupMessages makes firstOrNull yield null, which matches neither message. When no branch
     * matches, the panel stays cleared and gone.
     */
    override fun examOximeter(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        hide()
        when {
            deviceExamState.viewId == "OXIMETER_LOW_BATTERY" || deviceExamState.checkupMessages?.firstOrNull() == "INSERT_OXIMETER" -> {
                val view = showOximeterInstruction(
                        R.string.OXIMETER_TITLE_CONNECT_ADDON,
                        R.string.OXIMETER_INSTRUCTION_CONNECT_ADDON,
                        R.drawable.oximeter_conn_addon
                )

                visible()

                this.view = view
            }

            deviceExamState.checkupMessages?.firstOrNull() == "ADAPTER_IN_INSERT_OXIMETER" -> {
                val view = showOximeterInstruction(
                        R.string.OXIMETER_TITLE_CONNECT_TO_CABLE,
                        R.string.OXIMETER_INSTRUCTION_CONNECT_TO_CABLE,
                        R.drawable.oximeter_conn_cable
                )

                visible()

                this.view = view
            }
        }
    }

    /**
     * Same branching as examLungs, applied to the heart checkup.
     */
    override fun examHeart(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heart: HeartExamData?,
        checkupState: CheckupState
    ) {
        hide()

        if ((checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET) && !isOnlineExam()) {
            showBeQuiet(deviceExamState.checkupType)
        } else if ((checkupState == CheckupState.TUTORIAL) && !isOnlineExam()) {
            showBeQuiet(deviceExamState.checkupType)
        } else if ((checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE) && !isOnlineExam()) {
            showIdentifyRightHand(deviceExamState.checkupType)
       }
    }

    /**
     * Preparing a video exam only clears the panel.
     */
    override fun videoExamPrepare(checkupState: CheckupState) {
        hide()
    }

    /**
     * Only the CALIBRATION step draws anything. hide() runs first because
     * showTemperatureCalibration does not clear the container itself.
     */
    override fun examTemperature(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        hide()

        if (deviceExamState.checkupStep == CheckupStep.CALIBRATION) {
            showTemperatureCalibration()
        }
    }

    /**
     * CLEAN_OTOSCOPE is checked first, so it wins even when the control mode is SLAVE or a side
     * step is set. Example: step LEFT with state PREPARE matches the second branch and goes to
     * video. Anything else only hides the panel.
     */
    override fun examEar(deviceExamState: DeviceExamState, algoData: AlgoData?, earData: EarExamData?, checkupState: CheckupState) {
        when {
            deviceExamState.checkupState == CheckupState.CLEAN_OTOSCOPE -> {
                showCleanOtoscope(deviceExamState.checkupType)
            }
            deviceExamState.controlMode == "SLAVE" ||
            deviceExamState.checkupStep == CheckupStep.LEFT ||
            deviceExamState.checkupStep == CheckupStep.RIGHT ||
            deviceExamState.checkupState == CheckupState.STREAM_LIVE ||
            deviceExamState.checkupState == CheckupState.RESULT -> video(deviceExamState, checkupState)
            else -> hide()
        }
    }

    /**
     * Skin and throat always delegate to video, whatever the state.
     */
    override fun examSkin(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        video(deviceExamState, checkupState)
    }

    override fun examThroat(deviceExamState: DeviceExamState, algoData: AlgoData?, checkupState: CheckupState) {
        video(deviceExamState, checkupState)
    }

    /**
     * Both result callbacks that carry data ignore their arguments and rebuild through
     * doctorConnectingToDevice, so the screen shown depends only on attachments.
     */
    override fun videoResult(checkupState: CheckupState, attachmentState: AttachmentUploadStateEntry) {
        doctorConnectingToDevice()
    }


    override fun imageResult(
        checkupState: CheckupState,
        attachments: List<AttachmentUploadStateEntry>,
        activeAttachmentState: AttachmentUploadStateEntry
    ) {
        doctorConnectingToDevice()
    }


    /**
     * The forms without arguments only make the panel visible again, keeping whatever the
     * container already holds.
     */
    override fun videoResult() {
        visible()
    }

    override fun imageResult() {
        visible()
    }

    /**
     * Inflates the fullscreen layout into this view itself and hides its help button.
     */
    private fun init() {
        inflate(context, R.layout.tyto_device_exam_fullscreen_view, this)
        findViewById<View>(R.id.helpButton).gone()
    }

    /**
     * Empties the container, drops the root reference and makes the panel gone. Callers that draw
     * a screen rebuild it and call visible() afterwards.
     */
    private fun hide() {
        container().removeAllViews()
        this.view = null
        gone()
    }

    /**
     * The field is replaced at once, but the adapter gets the list only on the current activity's
     * UI thread. If no activity context is available, the adapter keeps its old items.
     */
    fun updateAttachments(latestAttachments: List<AttachmentEntry>) {
        attachments = ArrayList(latestAttachments)
        // Every SKIN entry maps to the same Int key, so only the first SKIN entry in list order
        // survives, while other entries key on themselves. Example: [SKIN t1, EAR t5, SKIN t9]
        // gives keys 3, EAR and 3, which leaves SKIN t1 and EAR t5. Sorting newest first then
        // gives EAR t5, SKIN t1.
        val skinAttachments = attachments.distinctBy {
            when {
                it.checkupType == "SKIN" -> attachments.size
                else -> it
            }
        }.sortedByDescending { it.timestamp }

        val scope = TorbeVikApplication.instance.contextProvider.activityContext
        scope?.runOnUiThread {
            adapter.setItems(skinAttachments)
        }
    }

    /**
     * Does not clear the container; the caller must call hide() first, as examTemperature does.
     */
    private fun showTemperatureCalibration() {
        val view = buildTemperatureCalibrationView()

        visible()

        this.view = view
    }

    private fun showEarSelection() {
        hide()

        val view = buildChooseEarView()

        visible()

        this.view = view
    }

    /**
     * Adds to the container without clearing it, relying on the caller's hide(). Reports the
     * ROOM_QUITE step together with the parameter mapped from the checkup type.
     */
    private fun showBeQuiet(checkupType: CheckupType?) {
        val view = buildBeQuietView()

        visible()

        this.view = view

        reportAnalyticsEvents(
            AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
            SelectedExtraParamForAnalytics.fromCheckupType(checkupType),
            CheckupStepForAnalytics.ROOM_QUITE
        )
    }

    /**
     * Adds to the container without clearing it, relying on the caller's hide(). Reports the
     * RIGHT_HAND step for the mapped checkup type.
     */
    private fun showIdentifyRightHand(checkupType: CheckupType?) {
        val view = buildIdentifyRightHandView()

        visible()

        this.view = view

        reportAnalyticsEvents(
            AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
            SelectedExtraParamForAnalytics.fromCheckupType(checkupType),
            CheckupStepForAnalytics.RIGHT_HAND
        )
    }

    /**
     * Reports the CLEAN_LENS step for the mapped checkup type after showing the clean-otoscope
     * screen.
     */
    private fun showCleanOtoscope(checkupType: CheckupType?) {
        val view = buildCleanOtoscopeView()

        visible()

        this.view = view

        reportAnalyticsEvents(
            AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
            SelectedExtraParamForAnalytics.fromCheckupType(checkupType),
            CheckupStepForAnalytics.CLEAN_LENS
        )
    }
}
