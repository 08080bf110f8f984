/*
 * Shows the patient-facing instruction card for the device exam flow. Each exam callback picks a
 * header and a description from the checkup state, record mode and step, reports analytics, and
 * then shows or hides the card. Most text passes through setInstruction, which inflates the shared
 * notification layout through setDeviceView, hides the tip card and image, and hands the
 * description to setStatusText. That description is blanked when profUnguided and skipGuidedFlow
 * are both set. During lung breathing, a breathing animation view is created lazily, added to the
 * container and given lifecycle calls; device charging, a connecting doctor or a layout swap stops
 * or drops it. currentHeader carries over between calls, so the prepare and result callbacks reuse
 * the last exam's header.
 */
package com.torbevik.ui.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.insights.InsightsProOfflineExamTipScreenData
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.WeightUnit
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getDrawableByResourceNameSafe
import com.torbevik.ui.helper.getStringByResourceName
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.FlowerBreathingVideoView
import com.torbevik.ui.widget.TytoTextView
import com.torbevik.ui.widget.fab.TytoFloatingButton

import java.util.Date
import java.util.Locale

class DeviceExamInstructionReflectionView : BaseDeviceReflectionView {
    /**
     * Header picked by the most recent exam callback. It starts empty, so videoExamPrepare or a
     * result callback that arrives before any exam callback shows an empty header.
     */
    private var currentHeader = ""

    /**
     * Every constructor calls init after super, so the layout is inflated and the help button is
     * wired whichever constructor the framework uses.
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
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }


    /**
     * Created by prepareFlowerVideoView and set back to null whenever the animation is not in use,
     * so the lifecycle forwarding below does nothing in that case.
     */
    private var flowerBreathingView: FlowerBreathingVideoView? = null
    /**
     * Parent group that holds the breathing animation; showFlowerVideoView checks it for
     * membership and clearFlowerVideoView removes the view from it.
     */
    override fun container(): ViewGroup {
        return findViewById(R.id.container)
    }

    /**
     * Receives the checkup type when the help button is pressed (see init); while null, presses
     * have no effect.
     */
    var instructionsCallback: InstructionsCallback? = null

    /**
     * The animation is stopped before the reference is dropped, so playback does not continue
     * behind the hidden card. The help button is re-enabled for the next time the card appears.
     */
    override fun deviceCharging() {
        setHelpButtonState(true)
        flowerBreathingView?.onStop()
        flowerBreathingView = null
        gone()
    }

    override fun doctorConnectingToDevice() {
        super.doctorConnectingToDevice()
        setHelpButtonState(true)
        flowerBreathingView?.onStop()
        flowerBreathingView = null
        gone()
    }

    /**
     * Add-on and adapter events only hide the card; the next exam callback that ends in visible()
     * shows it again.
     */
    override fun addonStethoscope(isConnect: Boolean) {
        gone()
    }

    override fun addonOtoscope(isConnect: Boolean) {
        gone()
    }

    override fun addHeadphones() {
        gone()
    }

    override fun removeAdapter() {
        gone()
    }

    /**
     * Header comes from the lung side, and a null lungs value gives the general lung exam title.
     * The when below is checked in order, so the room-quiet and calibration messages win over any
     * record mode. Example: STREAM_LIVE with RECORD shows the breathing animation with the help
     * button hidden. IDLE with no retry message shows the current dot's instruction.
     */
    override fun examLungs(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        lungs: LungsExamData?,
        checkupState: CheckupState
    ) {
        // Stays null when lungs is null; toString on it then yields the text "null" as the title
        // key analytics value.
        var analyticsValue: String? =null
        currentHeader = when {
            lungs == null ->{
                getTytoString(R.string.ACADEMY_FLOW_LUNGS_EXAM)
            }
            lungs.isFront -> {
                analyticsValue = "checkup_title_lungs_front"
                getTytoString(R.string.checkup_title_lungs_front)
            }
            else -> {
                analyticsValue = "checkup_title_lungs_back"
                getTytoString(R.string.checkup_title_lungs_back)
            }
        }
        // Fallback birth date of 01/01/1980 when no patient is known
        val date = reflectionViewDelegate?.patient()?.dateOfBirth ?: deviceExamViewCallBack?.getDefaultPatient()?.dateOfBirth  ?: kotlin.run {
            TytoLogger.e(TytoModule.TytoModuleExams, "DeviceExamInstructionReflectionView.kt examLungs no patient found! Hardcoded date used! 01/01/1980")
            Date(80, 0, 1)
        }

        // Sets the state-based help button first; the RECORD branch and the final else then
        // override it to disabled and hidden.
        setHelpButtonState(deviceExamState)

        // Every branch that does not show the animation calls clearFlowerVideoView, so the
        // animation leaves the container as soon as the exam moves past breathing.
        when {
            checkupState == CheckupState.ROOM_QUIET || checkupState == CheckupState.TUTORIAL ->{
                setInstruction(currentHeader, getTytoString(R.string.RoomQuiet))
                clearFlowerVideoView()
            }
            checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE ->{
                setInstruction(currentHeader, getTytoString(R.string.EXAM_TOUCH_HAND_MESSAGE))
                clearFlowerVideoView()
            }
            deviceExamState.recordMode == RecordMode.RECORD ->{
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.LUNGS,
                    CheckupStepForAnalytics.BREATH
                )
                showFlowerVideoView(date)
                setHelpButtonState(false, false)
            }
            // Idle with no retry or no-result message shows positioning text. A null
            // checkupConfiguration or position also passes the "NONE" test, because null !=
            // "NONE", so the dot instruction is shown in that case too.
            deviceExamState.recordMode == RecordMode.IDLE
                    && deviceExamState.checkupMessages?.firstOrNull() != "RECORD_RETRY"
                    && deviceExamState.checkupMessages?.firstOrNull() != "HEART_RATE_NO_RESULT" -> {

                val text = when{
                    deviceExamState.checkupConfiguration?.position != "NONE" -> {
                        val instruction = lungs?.let {
                            val dot = it.dots[it.currentPosition]
                            // The dot's instruction holds a string resource name, which is
                            // resolved at runtime through the context.
                            context.getStringByResourceName(dot.instruction)
                        } ?: ""

                        reportAnalyticsEvents(
                            AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                            SelectedExtraParamForAnalytics.LUNGS,
                            CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = analyticsValue.toString() }
                        )

                        instruction
                    }
                    else -> {
                        ""
                    }
                }

                setInstruction(currentHeader, text)
                clearFlowerVideoView()
            }
            // Any record mode other than WAIT_FOR_START reaches here, for example POSTPROC or idle
            // with a retry message, and examAudioRecord shows retry or post-processing text.
            // WAIT_FOR_START falls to the else and shows the animation.
            deviceExamState.recordMode != RecordMode.WAIT_FOR_START ->{
                examAudioRecord(deviceExamState, algoData)
                clearFlowerVideoView()
            }
            else -> {
                showFlowerVideoView(date)
                setHelpButtonState(false, false)
            }
        }

        // The card is made visible whichever branch ran; only the other callbacks hide it.
        visible()
    }

    /**
     * Same pattern as examLungs but without the breathing animation, and with a fixed heart rate
     * header and analytics value.
     */
    override fun examHeartRate(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heartRate: HeartRateExamData?,
        checkupState: CheckupState
    ) {
        currentHeader = getTytoString(R.string.HEART_RATE)

        setHelpButtonState(deviceExamState)

        when {
            checkupState == CheckupState.ROOM_QUIET || checkupState == CheckupState.TUTORIAL ->{
                setInstruction(currentHeader, getTytoString(R.string.RoomQuiet))
            }
            checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE ->{
                setInstruction(currentHeader, getTytoString(R.string.EXAM_TOUCH_HAND_MESSAGE))
            }
            // The recording view is shown only for a zero heart rate result outside the idle state
            deviceExamState.recordMode == RecordMode.IDLE
                    && deviceExamState.checkupMessages?.firstOrNull() != "RECORD_RETRY"
                    && deviceExamState.checkupMessages?.firstOrNull() != "HEART_RATE_NO_RESULT"
                    && deviceExamState.checkupData?.heartRateResult == 0
                    || deviceExamState.checkupData?.heartRateResult  != 0 ->{

                // By operator precedence, this branch is reached when idle, no retry/no-result
                // message and heartRateResult == 0 hold together, or when heartRateResult != 0. A
                // null result or null checkupData counts as not 0. Example: RECORD with result 72
                // lands here, while RECORD with result 0 goes to examAudioRecord.
                val text = when{
                    deviceExamState.checkupConfiguration?.position != "NONE" -> {
                        val instruction = heartRate?.let {
                            val dot = it.dots[it.currentPosition]
                            context.getStringByResourceName(dot.instruction)
                        } ?: ""

                        reportAnalyticsEvents(
                            AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                            SelectedExtraParamForAnalytics.HEART_RATE,
                            CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = "HEART_RATE" }
                        )

                        instruction
                    }
                    else ->{
                        ""
                    }
                }


                setInstruction(currentHeader, text)
            }
            else -> examAudioRecord(deviceExamState, algoData)
        }

        visible()
    }

    /**
     * Writes the header straight into the layout instead of going through setInstruction, so the
     * description is hidden, the tip card is controlled here, and the help button state is left
     * untouched.
     */
    override fun examLungsUnGuided(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        lungs: LungsExamData?,
        checkupState: CheckupState
    ) {
        currentHeader  = when {
            lungs == null -> getTytoString(R.string.LUNGS)
            lungs.isFront -> getTytoString(R.string.checkup_title_lungs_front)
            else -> getTytoString(R.string.checkup_title_lungs_back)
        }

        val view = setDeviceView(R.layout.view_instruction_notification_exam)
        view.findViewById<TextView>(R.id.tvHeader).text = currentHeader
        view.findViewById<View>(R.id.tvDescription).gone()

        // A null delegate gives false, so the tip card stays gone.
        val shouldShowWheezeTip = reflectionViewDelegate?.shouldShowInsightsTip() == true

        view.findViewById<CardView>(R.id.wheezeTipCardView).setVisibleAndGone(shouldShowWheezeTip)
        if (shouldShowWheezeTip) {
            (reflectionViewDelegate?.getInsightsTipData() as InsightsProOfflineExamTipScreenData).also {
                view.findViewById<TytoTextView>(R.id.titleTextView).text = it.title
                view.findViewById<TytoTextView>(R.id.subtitleTextView).text = it.subtitle

                val rightArrow = view.findViewById<ImageView>(R.id.universalVisual)
                // The drawable is applied only when the asset name resolves; otherwise the image
                // keeps whatever the layout gives it.
                context.getDrawableByResourceNameSafe(it.assetName)?.also { drawable ->
                    rightArrow.setImageDrawable(drawable)
                }
            }
        }

        visible()
    }

    /**
     * Shows the heart header only; passing false for showStatus blanks the description in every
     * mode. The help button is not changed.
     */
    override fun examHeartUnGuided(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heart: HeartExamData?,
        checkupState: CheckupState
    ) {
        currentHeader = getTytoString(R.string.HEART)
        setInstruction(currentHeader, "", false)
        visible()
    }

    /**
     * For an exam that is not online, the preparation states hide the card and return before
     * currentHeader changes, so the previous header is kept.
     */
    override fun examAudio(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        audio: AudioExamData?,
        checkupState: CheckupState
    ) {
        if ((checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET || checkupState == CheckupState.TUTORIAL) && !isOnlineExam()) {
            gone()
            return
        }
        currentHeader = getTytoString(R.string.PROFESSIONAL_EXAM_AUDIO)

        // Example: STREAM_LIVE with WAIT_FOR_START shows an empty description, STREAM_LIVE with
        // RECORD shows the recording text, and every other combination shows the general text.
        val instructionText = when {
            checkupState == CheckupState.STREAM_LIVE && deviceExamState.recordMode == RecordMode.WAIT_FOR_START -> {
                ""
            }
            checkupState == CheckupState.STREAM_LIVE && deviceExamState.recordMode == RecordMode.RECORD -> {
                getTytoString(R.string.EXAM_RECORDING_TEXTS)
            }
            else -> {
                getTytoString(R.string.general_main)
            }
        }

        setInstruction(currentHeader, instructionText)

        setHelpButtonState(deviceExamState)

        visible()
    }

    /**
     * Only TUTORIAL, STREAM_LIVE, RESULT and READY show the card; other states hide it and return
     * before visible(). Each oximeter text passes true for showStatus, so it appears even in
     * professional unguided mode.
     */
    override fun examOximeter(deviceExamState: DeviceExamState, checkupState: CheckupState) {

        // Formats the string resource with 40 when the user unit is KG and 88 otherwise, together
        // with the matching unit label.
        fun setOximeterWeightInstruction(stringId: Int) {
            val weightUnit = if (userWeightUnit == WeightUnit.KG) getTytoString(R.string.kg) else getTytoString(R.string.lbs)
            val pounds = if (userWeightUnit == WeightUnit.KG) 40 else 88
            // Turns a literal backslash followed by n in the formatted text into a real line break
            // before it is shown.
            val oximeterInsertFingerInstruction = getTytoString(stringId, pounds, weightUnit).replace("\\n", "\n")
            setInstruction(currentHeader, oximeterInsertFingerInstruction, true)
        }

        // Checks the post-processing error first. With no matching error, present oximeter data
        // gives the recording message, and no data gives the generic error message.
        fun examOximeterResult() {
            val postProcError = deviceExamState.checkupData?.postProcError
            val oximeter = deviceExamState.checkupData?.oximeter
            when {
                postProcError == "NO_SPO2_RESULT" -> setOximeterWeightInstruction(R.string.OXIMETER_ERROR_MESSAGE_BOTTOM)
                postProcError == "FINGER_OUT" -> setOximeterWeightInstruction(R.string.OXIMETER_INSERT_FINGER_MESSAGE_BOTTOM)
                postProcError == "NO_PR_RESULT" -> setInstruction(currentHeader, getTytoString(R.string.NO_PR_RESULT_ERROR_MESSAGE), true)
                oximeter != null -> setOximeterWeightInstruction(R.string.OXIMETER_RECORDING_MESSAGE_BOTTOM)
                else -> setOximeterWeightInstruction(R.string.OXIMETER_ERROR_MESSAGE_BOTTOM)
            }
        }

        currentHeader = getTytoString(R.string.OXIMETER)
        setHelpButtonState(deviceExamState)
        when (checkupState) {
            CheckupState.TUTORIAL -> {
                setOximeterWeightInstruction(R.string.OXIMETER_INSERT_FINGER_MESSAGE_BOTTOM)
            }
            CheckupState.STREAM_LIVE -> {
                setInstruction(currentHeader, getTytoString(R.string.NO_SPO2_RECORDING_STATE), true)
            }
            CheckupState.RESULT -> {
                examOximeterResult()
            }
            CheckupState.READY -> {
                // A pending insert-oximeter message hides the card and returns, so it does not sit
                // over the insertion prompt.
                if (deviceExamState.checkupMessages?.firstOrNull() == "INSERT_OXIMETER"
                    || deviceExamState.checkupMessages?.firstOrNull() == "ADAPTER_IN_INSERT_OXIMETER") {
                    gone()
                    return
                }
                setOximeterWeightInstruction(R.string.OXIMETER_INSERT_FINGER_MESSAGE_BOTTOM)
            }
            else -> {
                gone()
                return
            }
        }

        visible()
    }

    /**
     * The when yields null in its else branch, after examAudioRecord has already filled the
     * layout, so setInstruction below does not overwrite that text.
     */
    override fun examHeart(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heart: HeartExamData?,
        checkupState: CheckupState
    ) {
        currentHeader = getTytoString(R.string.ACADEMY_HART_EXAM_TITLE)
        setHelpButtonState(deviceExamState)

        val text = when{
            checkupState == CheckupState.ROOM_QUIET || checkupState == CheckupState.TUTORIAL ->{
                getTytoString(R.string.RoomQuiet)
            }
            checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE ->{
                getTytoString(R.string.EXAM_TOUCH_HAND_MESSAGE)
            }
            deviceExamState.recordMode == RecordMode.IDLE
                    && deviceExamState.checkupMessages?.firstOrNull() != "RECORD_RETRY"
                    && deviceExamState.checkupMessages?.firstOrNull() != "HEART_RATE_NO_RESULT" ->{

                when{
                    deviceExamState.checkupConfiguration?.position != "NONE" ->{
                        val instruction = heart?.let {
                            val dot = it.dots[it.currentPosition]
                            context.getStringByResourceName(dot.instruction)
                        } ?: ""

                        reportAnalyticsEvents(
                            AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                            SelectedExtraParamForAnalytics.HEART,
                            CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = "ACADEMY_HART_EXAM_TITLE" }
                        )

                        instruction
                    }
                    else -> {
                        ""
                    }
                }

            }
            else -> {
                examAudioRecord(deviceExamState, algoData)
                null
            }
        }
        // Skipped when text is null, keeping the retry or post-processing text written by
        // examAudioRecord.
        text?.also {
            setInstruction(currentHeader, it)
        }

        visible()
    }

    /**
     * The header follows the ear side, and academy mode replaces it with the general ear title.
     * The branches read deviceExamState.checkupState rather than the checkupState parameter.
     */
    override fun examEar(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        earData: EarExamData?,
        checkupState: CheckupState
    ) {
        val checkupStep = deviceExamState.checkupStep
        currentHeader = when (checkupStep) {
            CheckupStep.LEFT -> {
                getTytoString(R.string.LEFT_EAR)
            }
            CheckupStep.RIGHT -> {
                getTytoString(R.string.RIGHT_EAR)
            }
            else -> getTytoString(R.string.ACADEMY_FLOW_EAR_EXAM_TITLE)
        }
        if(deviceExamViewCallBack?.isAcademy() == true){
            currentHeader = getTytoString(R.string.ACADEMY_FLOW_EAR_EXAM_TITLE)
        }
        // Resets the header, hides the image and tip card, and clears the description before the
        // branch below writes the ear-specific content.
        setInstruction(currentHeader, "")

        setHelpButtonState(deviceExamState)

        val view = setDeviceView(R.layout.view_instruction_notification_exam)

        when {
            deviceExamState.checkupState == CheckupState.STREAM_LIVE -> {
                // In professional unguided mode with the guided flow skipped, live streaming shows
                // no guidance text or target image.
                if(profUnguided && skipGuidedFlow){
                    view.findViewById<TextView>(R.id.tvDescription).text = ""
                    view.findViewById<View>(R.id.ivImage).gone()
                }else {
                    view.findViewById<TextView>(R.id.tvDescription).text = getTytoString(R.string.INSTRUCTION_GUIDE_1)
                    // Any step other than RIGHT, including LEFT or an unknown step, shows the
                    // left-ear target image.
                    if (deviceExamState.checkupStep == CheckupStep.RIGHT) {
                        view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.ic_desired_ear_right)
                    } else {
                        view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.ic_desired_ear_left)
                    }

                    view.findViewById<View>(R.id.ivImage).visible()
                }
            }

            deviceExamState.checkupState == CheckupState.RESULT -> {
                view.findViewById<View>(R.id.ivImage).gone()
                view.findViewById<TextView>(R.id.tvDescription).text = ""
            }

            deviceExamState.checkupState == CheckupState.CLEAN_OTOSCOPE -> {
                view.findViewById<View>(R.id.ivImage).gone()

                setStatusText(view, R.string.CLEAN_OTOSCOPE_TEXT_INSTRUCTION)
            }

            // Outside streaming, result and cleaning, a known side reports the analytics event
            // with "Right" or "Left" as the side extra and shows the guide text.
            deviceExamState.checkupStep == CheckupStep.RIGHT || deviceExamState.checkupStep == CheckupStep.LEFT -> {

                val (analyticsValue, sides) = if (deviceExamState.checkupStep == CheckupStep.RIGHT) {
                    Pair("RIGHT_EAR", "Right")
                } else {
                    Pair("LEFT_EAR", "Left")
                }

                view.findViewById<View>(R.id.ivImage).gone()
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.EAR,
                    CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = analyticsValue },
                    mapOf(AnalyticsExtraParamNames.SIDE to sides)
                )
                setStatusText(view, R.string.INSTRUCTION_GUIDE_1)
            }

            else -> {
                view.findViewById<View>(R.id.ivImage).gone()
                view.findViewById<TextView>(R.id.tvDescription).text = ""
            }
        }
        // Branding is applied after all text and image changes so that it styles the final
        // content.
        BrandingHelper.getInstance().applyBranding(view)

        visible()
    }

    /**
     * In the RESULT state the card is handed to video(); otherwise the guide text follows
     * useMetricSystem, with a matching analytics value.
     */
    override fun examSkin(
        deviceExamState: DeviceExamState,
        checkupState: CheckupState
    ) {
        currentHeader = getTytoString(R.string.SKIN_EXAM)

        setHelpButtonState(deviceExamState)

        val view = setDeviceView(R.layout.view_instruction_notification_exam)
        setInstruction(currentHeader, "")
        if (deviceExamState.checkupState == CheckupState.RESULT){
            video(deviceExamState, checkupState)
        } else {
            val (analyticsValue, statusTextRes) = if (useMetricSystem) {
                Pair("INSTRUCTION_GUIDE_1_cm", R.string.INSTRUCTION_GUIDE_1_cm)
            } else {
                Pair("INSTRUCTION_GUIDE_1_inch", R.string.INSTRUCTION_GUIDE_1_inch)
            }

            reportAnalyticsEvents(
                AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                SelectedExtraParamForAnalytics.SKIN,
                CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = analyticsValue }
            )

            setStatusText(view, statusTextRes)
        }

        BrandingHelper.getInstance().applyBranding(view)

        visible()
    }

    /**
     * There are three cases: live streaming shows the open-mouth image and text unless guidance is
     * skipped, RESULT hands off to video(), and any other state shows the instruction as plain
     * text with an analytics event.
     */
    override fun examThroat(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        checkupState: CheckupState
    ) {
        currentHeader = getTytoString(R.string.ACADEMY_FLOW_THROAT_EXAM)

        setHelpButtonState(deviceExamState)

        if(deviceExamState.checkupState == CheckupState.STREAM_LIVE){
            val view = setDeviceView(R.layout.view_instruction_notification_exam)
            setInstruction(currentHeader, "")

            if(profUnguided && skipGuidedFlow){
                view.findViewById<TextView>(R.id.tvDescription).text = ""
                view.findViewById<View>(R.id.ivImage).gone()
            }else{
                setStatusText(view, R.string.THROAT_EXAM_OPEN_MOUTH_INSTRUCTION)
                view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.ic_desired_throat)
                view.findViewById<View>(R.id.ivImage).visible()
            }

            BrandingHelper.getInstance().applyBranding(view)
        }else if(deviceExamState.checkupState == CheckupState.RESULT){
            video(deviceExamState, checkupState)
        }else {
            reportAnalyticsEvents(
                AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                SelectedExtraParamForAnalytics.THROAT,
                CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = "THROAT_EXAM_OPEN_MOUTH_INSTRUCTION" }
            )

            setInstruction(currentHeader,getTytoString(R.string.THROAT_EXAM_OPEN_MOUTH_INSTRUCTION))
        }
        visible()
    }

    /**
     * Keeps the last exam's header with an empty description and enables the help button during
     * video preparation.
     */
    override fun videoExamPrepare(checkupState: CheckupState) {
        setHelpButtonState(true)
        setInstruction(currentHeader, "")
        visible()
    }

    /**
     * Professional unguided mode hides the card. A deleted attachment shows a deletion notice
     * under the current header; otherwise the no-argument overload runs.
     */
    override fun videoResult(checkupState: CheckupState, attachmentState: AttachmentUploadStateEntry) {
        if (profUnguided) {
            gone()
            return
        }

        if(attachmentState.deleted){
            setHelpButtonState(true)
            setInstruction(currentHeader, getTytoString(R.string.video_was_deleted))
            visible()
        } else {
            videoResult()
        }
    }

    /**
     * Only the active attachment's deleted flag is checked; the attachments list is not read here.
     */
    override fun imageResult(
        checkupState: CheckupState,
        attachments: List<AttachmentUploadStateEntry>,
        activeAttachmentState: AttachmentUploadStateEntry
    ) {
        if (profUnguided) {
            gone()
            return
        }

        if(activeAttachmentState.deleted){
            setHelpButtonState(true)
            setInstruction(currentHeader, getTytoString(R.string.image_was_deleted))
            visible()
        } else {
            imageResult()
        }
    }

    /**
     * Checks profUnguided again because this overload can also be called directly, not only from
     * the attachment-aware overload.
     */
    override fun videoResult() {
        if (profUnguided) {
            gone()
            return
        }

        setHelpButtonState(true)
        setInstruction(currentHeader, "")
        visible()
    }

    override fun imageResult() {
        if (profUnguided) {
            gone()
            return
        }

        setHelpButtonState(true)
        setInstruction(currentHeader, "")
        visible()
    }

    /**
     * Recommended checkups are not shown on this card, so the list is ignored.
     */
    override fun setRecommendedCheckupsList(recommendedExamsListValue: List<RecommendedCheckup>?) {
    }

    /**
     * Order matters. The calibration step comes first; then any non-empty temperature error while
     * not recording (CANCELLED gives instruction_6, any other value gives instruction_7); then
     * RESULT; then the default instruction. The error branch reports no analytics.
     */
    override fun examTemperature(
        deviceExamState: DeviceExamState,
        checkupState: CheckupState
    ) {
        currentHeader = getTytoString(R.string.TEMPERATURE_EXAM)
        setHelpButtonState(deviceExamState)
        val text = when {
            deviceExamState.checkupStep == CheckupStep.CALIBRATION -> {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.TEMPERATURE,
                    CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = "TEMPERATURE_EXAM" }
                )

                getTytoString(R.string.instruction_calibration)
            }
            deviceExamState.checkupData?.temperature_error?.isNotEmpty() == true
                    && deviceExamState.recordMode != RecordMode.RECORD -> {
                if (deviceExamState.checkupData?.temperature_error == "CANCELLED") getTytoString(R.string.instruction_6)
                else getTytoString(R.string.instruction_7)
            }
            deviceExamState.checkupState == CheckupState.RESULT ->{

                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.TEMPERATURE,
                    CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = "TEMPERATURE_EXAM" }
                )

                getTytoString(R.string.instruction_temperature_complete)
            }
            else -> {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.TEMPERATURE,
                    CheckupStepForAnalytics.TITLE_KEY.also { it.analyticsValue = "TEMPERATURE_EXAM " }
                )

                getTytoString(R.string.INSTRUCTION_ANIMATION_VOICE)
            }
        }
        setInstruction(currentHeader, text)

        visible()
    }

    /**
     * Lifecycle calls are forwarded to the animation only while it exists; otherwise the safe call
     * skips them.
     */
    override fun onResume() {
        super.onResume()
        flowerBreathingView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        flowerBreathingView?.onPause()
    }

    override fun onStart() {
        super.onStart()
        flowerBreathingView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        flowerBreathingView?.onStop()
    }

    /**
     * Stops the animation before any layout is inflated, so setInstruction and every other text
     * update halt playback. The reference is kept, so clearing it is still left to
     * clearFlowerVideoView.
     */
    override fun setDeviceView(layoutId: Int): View {
        flowerBreathingView?.onStop()
        return super.setDeviceView(layoutId)
    }

    /**
     * Hides the help button, but any later setHelpButtonState call can show it again.
     */
    fun hideHelpButton() {
        findViewById<View>(R.id.helpButton).gone()
    }

    /**
     * Example: a SKIN checkup in STREAM_LIVE gets a disabled button. Otherwise the button is
     * enabled only for IDLE or POSTPROC, so RECORD leaves it visible but disabled.
     */
    private fun setHelpButtonState(deviceExamState: DeviceExamState) {
        if (deviceExamState.checkupState == CheckupState.STREAM_LIVE && deviceExamState.checkupType == CheckupType.SKIN) {
            setHelpButtonState(false)
        } else
            setHelpButtonState(deviceExamState.recordMode == RecordMode.IDLE || deviceExamState.recordMode == RecordMode.POSTPROC)
    }

    /**
     * The button is shown only when visible is requested and profUnguided is false; in
     * professional unguided mode it stays gone regardless of enabled.
     */
    private fun setHelpButtonState(enabled: Boolean, visible: Boolean = true) {
        findViewById<TytoFloatingButton>(R.id.helpButton).apply {
            isEnabled = enabled
            setVisibleAndGone(visible && !profUnguided)
        }
    }

    /**
     * Creates the animation once and reuses it until clearFlowerVideoView or a charging or doctor
     * event sets the field back to null.
     */
    private fun prepareFlowerVideoView() {
        if (flowerBreathingView == null) {
            flowerBreathingView = FlowerBreathingVideoView(context)
        }

    }

    /**
     * Removes the animation from the container and drops the reference, so the next
     * showFlowerVideoView builds a fresh view.
     */
    private fun clearFlowerVideoView() {
        container().removeViewInLayout(flowerBreathingView)
        flowerBreathingView = null
    }

    /**
     * Adds the animation only when it is not already a child, so repeated state updates during
     * breathing do not reinsert it. The date is pushed only when it changed; two calls with the
     * same non-null date make the second call return early, while a null date is set again on each
     * call.
     */
    private fun showFlowerVideoView(date: Date?) {
        prepareFlowerVideoView()

        if (container().indexOfChild(flowerBreathingView) == -1) {
            setDeviceView(flowerBreathingView!!)
        }

        if (flowerBreathingView?.date != null && flowerBreathingView?.date == date) return

        flowerBreathingView?.setDateOfBirth(date)
    }

    /**
     * For RECORD_RETRY or HEART_RATE_NO_RESULT, the text comes from the post-processing error used
     * as a resource name, first as given and then in lower case. If both lookups fail, it falls
     * back to the heart rate or general retry string. Other messages map the error key through
     * algoPostProcessingKeyToStr.
     */
    private fun examAudioRecord(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?
    ) {
        val state = deviceExamState.checkupData?.postProcError
        val checkupAlgoMessage = deviceExamState.checkupMessages?.firstOrNull()

        val view = setDeviceView(R.layout.view_instruction_notification_exam)
        setInstruction(currentHeader, "")

        if (checkupAlgoMessage == "RECORD_RETRY"
            || checkupAlgoMessage == "HEART_RATE_NO_RESULT"){
            val id = if (deviceExamState.checkupType == CheckupType.HEART_RATE) R.string.EXAM_HR_RETRY_MSG else R.string.RecordRetryAlert
            // Example: an error key "ABC" with no matching resource is retried as "abc"; if that
            // also fails, the failure is logged and the fallback string is used.
            val text = if (!state.isNullOrEmpty()) {
                try{
                    context.getStringByResourceName(state)
                }catch (ex:Exception){
                    try{
                        context.getStringByResourceName(state.lowercase(Locale.ROOT))
                    }catch (ex:Exception){
                        TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "string resource $state not found!")
                        context.getTytoString(id)
                    }
                }
            } else context.getTytoString(id)

            setStatusText(
                view, text,
                !profUnguided || !skipGuidedFlow
            )
        }else {
            val stateString = algoPostProcessingKeyToStr(state ?: "")

            if (stateString != null) {
                setStatusText(view, stateString)
            } else {
                // An unmapped key shows an empty description, forced on with showStatus true.
                setStatusText(view, "", true)
            }
        }

        BrandingHelper.getInstance().applyBranding(view)
        visible()
    }

    /**
     * Inflates the card layout into this view; the help button must exist before any
     * setHelpButtonState call.
     */
    private fun init() {
        FrameLayout.inflate(context, R.layout.tyto_device_exam_instruction_reflection_view, this)

        findViewById<View>(R.id.helpButton).onClick {
            // Uses the last exam state's checkup type. When there is no state or the type is
            // UNKNOWN, it derives the type from the last view type instead.
            val deviceExamState = lastDeviceExamState?.checkupType ?: CheckupType.UNKNOWN
            instructionsCallback?.onHelpPressed(if (deviceExamState != CheckupType.UNKNOWN) deviceExamState else checkupViewTypeToCheckupType(lastViewType))
        }
    }

    /**
     * The description is hidden only when profUnguided and skipGuidedFlow are both true; any other
     * combination shows it.
     */
    private fun setInstruction(header: String, description: String) {
        setInstruction(header, description, !profUnguided || !skipGuidedFlow)
    }

    /**
     * Re-inflates the notification layout and hides the tip card and image. Callers that need an
     * image or tip must set it after this call, as examEar and examThroat do.
     */
    private fun setInstruction(header: String, description: String, showStatus: Boolean) {
        val view = setDeviceView(R.layout.view_instruction_notification_exam)

        view.findViewById<View>(R.id.wheezeTipCardView).gone()

        val headerView = view.findViewById<TextView>(R.id.tvHeader)
        // The header is assigned only when it differs, so an unchanged header is not reset on
        // every state update.
        if (headerView.text != header) {
            headerView.text = header
        }
        view.findViewById<View>(R.id.ivImage).gone()

        setStatusText(view, description, showStatus)
        BrandingHelper.getInstance().applyBranding(view)
    }

    /**
     * Resolves the resource and applies the default rule from setInstruction, which blanks the
     * text only when both unguided flags are set.
     */
    private fun setStatusText(view: View, @StringRes textRes: Int) {
        setStatusText(
            view,
            textRes,
            !profUnguided || !skipGuidedFlow
        )
    }

    private fun setStatusText(view: View, @StringRes textRes: Int, showStatus: Boolean) {
        setStatusText(view, context.getTytoString(textRes), showStatus)
    }

    /**
     * Alignment depends on the text length even when showStatus blanks it: more than 160
     * characters is start-aligned, and anything shorter, such as a one-line prompt, is centred.
     */
    private fun setStatusText(view: View, text: String, showStatus: Boolean) {
        view.findViewById<TextView>(R.id.tvDescription).apply {
            textAlignment = if (text.length > 160) {
                View.TEXT_ALIGNMENT_VIEW_START
            } else {
                View.TEXT_ALIGNMENT_CENTER
            }
            this.text = if (showStatus) text else ""
        }
    }
}
