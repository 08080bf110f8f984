/*
 * Reflects the device side of an exam into one container view, swapping in a layout for each exam
 * type and checkup state. Callbacks from the base class, such as examLungs, examEar,
 * examTemperature and examOximeter, mostly clear the overlay, choose a layout through
 * setDeviceView, fill it from the DeviceExamState and report analytics. The audio exams go through
 * examAudioRecord, while the ear and throat video exams add a recording overlay. Fields kept
 * between calls, such as the last checkup step, the last record mode, the last algorithm data and
 * the elapsed-time counter, let a later call tell a fresh state from a repeated one. A
 * java.util.Timer advances the recording clock once a second and posts each tick to the UI thread;
 * clearOverlayView and stopVideoRecordTimeUpdateTimerForView stop it.
 */
package com.torbevik.ui.device

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.attachments.cell.AttachmentCell
import com.torbevik.ui.exam.examReflection.ConstraintChangedListener
import com.torbevik.ui.exam.examReflection.ConstraintMode
import com.torbevik.ui.helper.formatSecondsToTimeLabel
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.CheckupBodyView
import com.torbevik.ui.widget.CheckupUnGuidedBodyView
import com.torbevik.ui.widget.ConstraintPlayerLayout
import com.torbevik.ui.widget.EarCheckupOverlayImageView
import com.torbevik.ui.widget.EarSelectionView
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.ui.widget.TimeProgressIndicationView
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat

import java.util.Timer
import java.util.TimerTask

/**
 * Every constructor ends in init, which inflates the root layout; the device frame returned by
 * container() and the overlay frame looked up through the view field both belong to that inflated
 * tree.
 */
class DeviceExamStatusReflectionView : BaseDeviceReflectionView {
    /**
     * The base class places device layouts in the frame returned here; videoExam and
     * showVideoCheckupStatus also call indexOfChild on it to learn whether a view is already
     * shown.
     */
    override fun container(): FrameLayout {
        return findViewById(R.id.container)
    }

    /**
     * Root reference kept by init; setOverlayView and clearOverlayView find the overlay frame
     * through it, so it must be assigned before any exam callback runs.
     */
    private lateinit var view: View

    companion object {
        /**
         * Added to the device-reported currentTime in examAudioRecordAlgo; when the sum reaches
         * the total launch time, the sum becomes the countdown start.
         */
        private const val TIME_ADDITIONAL_DELAY_MS = 400
        /**
         * Fraction of the total launch time that the countdown start must reach before
         * examAudioRecordAlgo launches the countdown; with a total of 10000 the threshold is 3300.
         */
        private const val TIME_PART_RELAUNCH_FILTER = 0.33f
        /**
         * Quality bar level at or below which filled level bars take the warning color, except in
         * lungs checkups, where filled bars are always green.
         */
        private const val AUDIO_QUALITY_LOW = 3
    }

    /**
     * All three constructors call init after the superclass constructor, so the inflated root
     * exists before any callback can reach the overlay frame.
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
        defStyleAttr,
    ) {
        init()
    }

    /**
     * Counter value saved when the ear exam switches to another checkup step; examEar subtracts it
     * from the device elapsed time, so the clock for the new side starts near zero.
     */
    private var lastElapsedTimeOfPreviousCheckupStep = 0f
    /**
     * Seconds shown by the running record clock. updateTimeInView seeds it from the device, each
     * timer tick adds one on the UI thread, and clearing the overlay or ending a recording sets it
     * back to zero.
     */
    var lastElapsedTime = 0f
    /**
     * Checkup step seen by the previous ear or unguided lungs update; when the step changes, those
     * callbacks restart the record clock.
     */
    private var lastCheckupStep: CheckupStep? = null
    /**
     * Set when a clock is started, so that updateTimeInView can tell a clock running at zero from
     * one that never started; cleared whenever the timer stops.
     */
    private var startedWhenLastElapsedTimeWasZero: Boolean = false
    /**
     * Set by videoExam; showTdBadNetworkMessage shows nothing while it is false.
     */
    private var canShowSlowNetworkWindow = false
    /**
     * Total time of the current audio recording, copied from the state by examAudioRecord and read
     * by examAudioRecordAlgo to size the countdown.
     */
    private var totalTimeToLaunch: Int? = null
    /**
     * Replaced by a new Timer on each start and set to null on stop, because a cancelled
     * java.util.Timer cannot schedule tasks again.
     */
    private var videoRecordTimeUpdateTimer: Timer? = Timer()
    /**
     * The task that is currently allowed to advance the clock; a tick posted by an older task
     * finds a different reference here and changes nothing.
     */
    private var videoRecordTimeUpdateTimerTask: TimerTask? = null
    /**
     * Guards startVideoRecordTimeUpdateTimerForView against scheduling a second task while one is
     * already running.
     */
    private var timerRunning = false
    /**
     * Index of the last dot shown, -1 before any. The dot impression is sent only when the dot
     * changes, and recording events send this value plus one, so -1 is sent as 0.
     */
    private var lastDotIndex = -1
    /**
     * Delay in milliseconds before the uvula status icon appears; examThroat passes it to
     * postDelayed.
     */
    var uvulaDetectionDelay = 0f
    /**
     * Passed as a Long to setDetected on the ear status image when the algorithm reports the
     * eardrum as detected.
     */
    var earDetectionDelay = 0f
    /**
     * Passed to CheckupBodyView.setData by examLungs only; the heart and heart-rate callbacks
     * leave this argument out.
     */
    var isNoneQualityLungsDotVisible = true
    /**
     * Instruction player currently in use, if any. It receives the lifecycle calls below and is
     * stopped whenever another device layout replaces it.
     */
    private var videoStatusView: ConstraintPlayerLayout? = null
    /**
     * Algorithm data stored at the end of each examLungs call; examAudioRecordAlgo compares
     * against it before it announces a warning or interrupts speech.
     */
    private var lungsLastAlgoData: AlgoData? = null
    /**
     * Checkup state of the previous examOximeter call, stored after the update so that
     * examOximeterLiveStream can detect the first live update.
     */
    private var oximeterLastCheckupState: CheckupState? = null
    /**
     * Record mode of the previous examTemperature call; examTemperatureUI reads it before
     * examTemperature overwrites it.
     */
    private var temperatureLastRecordMode: RecordMode? = null

    /**
     * Lifecycle calls reach the instruction player only when one exists. On start the player is
     * started before the base class, and on stop it is stopped before the base class.
     */
    override fun onResume() {
        super.onResume()
        videoStatusView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        videoStatusView?.onPause()
    }

    override fun onStart() {
        videoStatusView?.onStart()
        super.onStart()
    }

    override fun onStop() {
        videoStatusView?.onStop()
        super.onStop()
    }

    /**
     * Layout id last passed to the one-argument setDeviceView; videoOrPictureResult reads it to
     * learn whether the loading layout was already shown. The two-argument overload leaves it
     * unchanged.
     */
    private var lastLayoutId = -1

    /**
     * Shows the conference video when the callback reports that video arrives from the device, and
     * the bad-network layout otherwise; a missing callback takes the bad-network branch.
     */
    override fun videoExamPrepare(checkupState: CheckupState) {
        if (deviceExamViewCallBack?.receiveVideoFromTD() == true) {
            videoExam()
        } else {
            disableTDVideo()
        }
    }

    /**
     * The button on the bad-network layout asks the callback to turn on device video, then
     * switches straight to the conference view without waiting for a new state.
     */
    fun disableTDVideo() {
        clearOverlayView()
        setDeviceView(R.layout.view_bad_network_device_layout).apply {
            findViewById<View>(R.id.activeVideoBtn).onClick {
                deviceExamViewCallBack?.activeDeviceVideo()
                videoExam()
            }
        }
    }

    /**
     * In an offline exam the instruction player is stopped and dropped, so the next
     * showVideoCheckupStatus call builds a new one. Otherwise, including when the callback is
     * missing, the connecting layout replaces the device area.
     */
    override fun doctorConnectingToDevice() {
        super.doctorConnectingToDevice()
        if (deviceExamViewCallBack?.isOnlineExam() == false) {
            videoStatusView?.onStop()
            videoStatusView = null
        } else {
            clearOverlayView()
            setDeviceView(R.layout.view_checkup_device_connecting)
        }
    }

    override fun deviceCharging() {
        clearOverlayView()
        setDeviceView(R.layout.view_checkup_device_charging)
    }

    /**
     * Shows the attach or remove image for the otoscope and records the instruction step in online
     * exams only; addonStethoscope does the same for the stethoscope.
     */
    override fun addonOtoscope(isConnect: Boolean) {
        val image = if (isConnect) {
            R.drawable.device_connect_otoscope
        } else {
            R.drawable.device_remove_otoscope
        }
        setImageView(image)
        if (isOnlineExam()) {
            val step =
                if (isConnect) CheckupStepForAnalytics.CONNECT else CheckupStepForAnalytics.REMOVE
            reportAnalyticsEvents(
                AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
                SelectedExtraParamForAnalytics.OTOSCOPE,
                step,
            )
        }
    }

    override fun addHeadphones() {
        setImageView(R.drawable.device_connect_headphones)
    }

    override fun removeAdapter() {
        setImageView(R.drawable.device_remove_adapter)
    }

    /**
     * Single-image instructions go through here: the overlay is cleared, then the notification
     * layout is set at 4:3. The two-argument setDeviceView is used, so lastLayoutId keeps its
     * earlier value.
     */
    private fun setImageView(resourceID: Int) {
        clearOverlayView()
        setDeviceView(R.layout.view_exam_status_notification, ConstraintMode.RATIO_4_3).apply {
            findViewById<ImageView>(R.id.ivImage).setImageResource(resourceID)
        }
    }

    override fun addonStethoscope(isConnect: Boolean) {
        val image =
            if (isConnect) {
                R.drawable.device_connect_stethoscope
            } else {
                R.drawable.device_remove_stethoscope
            }
        setImageView(image)
        if (isOnlineExam()) {
            val step =
                if (isConnect) CheckupStepForAnalytics.CONNECT else CheckupStepForAnalytics.REMOVE
            reportAnalyticsEvents(
                AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
                SelectedExtraParamForAnalytics.STETHOSCOPE,
                step,
            )
        }
    }

    /**
     * Offline exams in a preparation state (PREPARE, ROOM_QUIET, the right-hand calibration
     * message or TUTORIAL) stop here after clearing the overlay and keep the current device
     * layout. Otherwise the dot map is shown, or the recording view per the test below. The
     * algorithm data is stored at the end for the next audio view.
     */
    override fun examLungs(deviceExamState: DeviceExamState, algoData: AlgoData?, lungs: LungsExamData?, checkupState: CheckupState) {
        val isOnlineExam = isOnlineExam()
        clearOverlayView()
        if ((
                checkupState == CheckupState.PREPARE ||
                    checkupState == CheckupState.ROOM_QUIET ||
                    checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE ||
                    checkupState == CheckupState.TUTORIAL
                    ) &&
            !isOnlineExam
        ) {
            return
        }
        // The dot map is shown while the device is idle with no retry or no-result message, or
        // whenever control mode is SLAVE. Example: RECORD mode outside SLAVE goes to
        // examAudioRecord; IDLE with RECORD_RETRY as first message also goes there, so the retry
        // notice appears.
        if ((
                deviceExamState.recordMode == RecordMode.IDLE &&
                    deviceExamState.checkupMessages?.firstOrNull() != "RECORD_RETRY" &&
                    deviceExamState.checkupMessages?.firstOrNull() != "HEART_RATE_NO_RESULT"
                ) ||
            deviceExamState.controlMode == "SLAVE"
        ) {
            setDeviceView(R.layout.view_checkup_body).apply {
                if (lungs != null) {
                    findViewById<CheckupBodyView>(R.id.checkupBodyView).apply {
                        setData(
                            CheckupBodyView.CheckupModel(
                                lungs.javaClass,
                                lungs.currentPosition,
                                lungs.resource,
                                lungs.dots,
                            ),
                            deviceExamState.checkupConfiguration?.position,
                            deviceExamState.checkupConfiguration?.positionsQuality,
                            true,
                            isNoneQualityLungsDotVisible,
                        )
                        // isFront may yield null, which is reported as NONE.
                        val step =
                            when (isFront) {
                                true -> CheckupStepForAnalytics.FRONT_DOTS_VIEW
                                false -> CheckupStepForAnalytics.BACK_DOTS_VIEW
                                else -> CheckupStepForAnalytics.NONE
                            }
                        // The dot event is sent first; the separate impression follows only when
                        // reportAnalyticsEvents returns false, and
                        // reportDotsAnalyticsImpressionEvent then skips it unless the dot differs
                        // from lastDotIndex. DOT values are one-based, so position 0 is sent as 1.
                        if (!reportAnalyticsEvents(
                                AnalyticsScreenNames.TYTO_EXAM_VIEW,
                                SelectedExtraParamForAnalytics.LUNGS,
                                step,
                                mapOf(AnalyticsExtraParamNames.DOT to (lungs.currentPosition + 1).toString()),
                            )) {
                            reportDotsAnalyticsImpressionEvent(SelectedExtraParamForAnalytics.LUNGS, step, lungs.currentPosition)
                        }
                        // Updated after reporting, so the impression check above compares against
                        // the previous dot.
                        lastDotIndex = lungs.currentPosition
                    }
                }

                // The heart-rate panel is filled only by examHeartRate, so it is hidden here.
                findViewById<View>(R.id.cl_body_heart_rate).gone()

                // The timer strip inside the body view shows the record clock only while
                // recordMode is RECORD and the elapsed time is known.
                findViewById<CheckupBodyView>(R.id.checkupBodyView).findViewById<ConstraintLayout>(R.id.cl_timer).apply {
                    updateAudioCheckupTimer(deviceExamState, this)
                }
            }
        } else {
            examAudioRecord(deviceExamState, algoData)
        }
        lungsLastAlgoData = algoData
    }

    /**
     * Uses the same gating and layouts as examLungs, but with heart data and a single DOTS_VIEW
     * step, without the lungs-only dot flag, and without storing the algorithm data.
     */
    override fun examHeart(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heart: HeartExamData?,
        checkupState: CheckupState,
    ) {
        val isOnlineExam = isOnlineExam()
        clearOverlayView()
        if ((
                checkupState == CheckupState.PREPARE ||
                    checkupState == CheckupState.ROOM_QUIET ||
                    checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE ||
                    checkupState == CheckupState.TUTORIAL
                ) &&
            !isOnlineExam
        ) {
            return
        }
        if ((
                deviceExamState.recordMode == RecordMode.IDLE &&
                    deviceExamState.checkupMessages?.firstOrNull() != "RECORD_RETRY" &&
                    deviceExamState.checkupMessages?.firstOrNull() != "HEART_RATE_NO_RESULT"
                ) ||
            deviceExamState.controlMode == "SLAVE"
        ) {
            setDeviceView(R.layout.view_checkup_body).apply {
                if (heart != null) {
                    findViewById<CheckupBodyView>(R.id.checkupBodyView).apply {
                        setData(
                            CheckupBodyView.CheckupModel(
                                heart.javaClass,
                                heart.currentPosition,
                                heart.resource,
                                heart.dots,
                            ),
                            deviceExamState.checkupConfiguration?.position,
                            deviceExamState.checkupConfiguration?.positionsQuality,
                            true,
                        )
                        if (!reportAnalyticsEvents(
                                AnalyticsScreenNames.TYTO_EXAM_VIEW,
                                SelectedExtraParamForAnalytics.HEART,
                                CheckupStepForAnalytics.DOTS_VIEW,
                                mapOf(AnalyticsExtraParamNames.DOT to (heart.currentPosition + 1).toString()),
                            )) {
                            reportDotsAnalyticsImpressionEvent(
                                SelectedExtraParamForAnalytics.HEART,
                                CheckupStepForAnalytics.DOTS_VIEW,
                                heart.currentPosition,
                            )
                        }
                        lastDotIndex = heart.currentPosition
                    }
                }

                findViewById<View>(R.id.cl_body_heart_rate).gone()

                findViewById<CheckupBodyView>(R.id.checkupBodyView).findViewById<ConstraintLayout>(R.id.cl_timer).apply {
                    updateAudioCheckupTimer(deviceExamState, this)
                }
            }
        } else {
            examAudioRecord(deviceExamState, algoData)
        }
    }

    override fun setRecommendedCheckupsList(recommendedExamsListValue: List<RecommendedCheckup>?) {
    }

    /**
     * Builds the part statuses, then hands them to the unguided body view. When lungs data is
     * missing or the raw part list is empty, it only logs an error, and the overlay stays cleared.
     */
    override fun examLungsUnGuided(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        lungs: LungsExamData?,
        checkupState: CheckupState,
    ) {
        clearOverlayView()
        if (lungs != null && unGuidedBodyPartsRaw.isNotEmpty()) {
            setDeviceView(R.layout.view_checkup_body_unguided).apply {
                prepareUGBodyParts(deviceExamState)
                findViewById<CheckupUnGuidedBodyView>(R.id.view_UnGuidedBodyView).apply {
                    setData(
                        CheckupUnGuidedBodyView.UnGuidedBodyViewStatus(
                            resource = lungs.resource,
                            parts = ugBodyParts),
                        true,
                    )
                    // The step is compared before it is overwritten below; on a change the clock
                    // is stopped and zeroed, so the next elapsed time starts a new clock from the
                    // device value.
                    if (lastCheckupStep != deviceExamState.checkupStep) {
                        stopVideoRecordTimeUpdateTimerForView()
                        lastElapsedTime = 0f
                    }
                    lastCheckupStep = deviceExamState.checkupStep

                    findViewById<ConstraintLayout>(R.id.cl_timer).apply {
                        updateAudioCheckupTimer(deviceExamState, this)
                    }
                }
            }
        } else {
            TytoLogger.e(
                TytoModule.TytoModuleExams,
                "something wrong happen in examLungsUnGuided. lungs data is null or unGuidedBodyPartsRaw is empty",
            )
        }
    }

    /**
     * Same as the unguided lungs view but with heart data, and without the clock reset when the
     * checkup step changes.
     */
    override fun examHeartUnGuided(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heart: HeartExamData?,
        checkupState: CheckupState,
    ) {
        clearOverlayView()
        if (heart != null && unGuidedBodyPartsRaw.isNotEmpty()) {
            setDeviceView(R.layout.view_checkup_body_unguided).apply {
                prepareUGBodyParts(deviceExamState)
                findViewById<CheckupUnGuidedBodyView>(R.id.view_UnGuidedBodyView).apply {
                    setData(
                        CheckupUnGuidedBodyView.UnGuidedBodyViewStatus(
                            heart.resource,
                            parts = ugBodyParts),
                        true,
                    )

                    findViewById<ConstraintLayout>(R.id.cl_timer).apply {
                        updateAudioCheckupTimer(deviceExamState, this)
                    }
                }
            }
        } else {
            TytoLogger.e(
                TytoModule.TytoModuleExams,
                "something wrong happen in examHeartUnGuided. heart data is null or unGuidedBodyPartsRaw is empty",
            )
        }
    }

    /**
     * Rebuilds ugBodyParts on each update, one pair per raw part in the same order: ON for the
     * current position, DONE when any quality entry for that part has a quality other than NONE,
     * otherwise REGULAR. ON takes precedence over DONE. Example: with position "B" and an entry
     * for "A" of quality other than NONE, A is DONE and B is ON.
     */
    private fun prepareUGBodyParts(deviceExamState: DeviceExamState) {
        val currentPosition = deviceExamState.checkupConfiguration?.position
        val lastPositionsQualityList = deviceExamState.checkupConfiguration?.positionsQuality
        ugBodyParts.clear()
        unGuidedBodyPartsRaw.forEach { item ->
            var state: CheckupUnGuidedBodyView.UGPartStatus = CheckupUnGuidedBodyView.UGPartStatus.REGULAR
            if (currentPosition == item.name) {
                state = CheckupUnGuidedBodyView.UGPartStatus.ON
            } else {
                lastPositionsQualityList?.forEach { entry ->
                    if (entry.position == item.name && entry.quality != PositionQualityEnum.NONE) {
                        state = CheckupUnGuidedBodyView.UGPartStatus.DONE
                    }
                }
            }
            ugBodyParts.add(Pair(item, state))
        }
    }

    /**
     * Gated like examLungs, but the test is written as its negation with the branches swapped: the
     * recording view is used when the device is not idle or reports retry or no-result, unless
     * control mode is SLAVE.
     */
    override fun examHeartRate(
        deviceExamState: DeviceExamState,
        algoData: AlgoData?,
        heartRate: HeartRateExamData?,
        checkupState: CheckupState,
    ) {
        val isOnlineExam = isOnlineExam()
        clearOverlayView()
        if ((
                checkupState == CheckupState.PREPARE ||
                    checkupState == CheckupState.ROOM_QUIET ||
                    checkupState == CheckupState.SHOWING_RIGHT_HAND_CALIBRATION_MESSAGE ||
                    checkupState == CheckupState.TUTORIAL
                ) &&
            !isOnlineExam
        ) {
            return
        }
        if ((
                deviceExamState.recordMode != RecordMode.IDLE ||
                    deviceExamState.checkupMessages?.firstOrNull() == "RECORD_RETRY" ||
                    deviceExamState.checkupMessages?.firstOrNull() == "HEART_RATE_NO_RESULT"
                ) &&
            deviceExamState.controlMode != "SLAVE"
        ) {
            examAudioRecord(deviceExamState, algoData)
        } else {
            setDeviceView(R.layout.view_checkup_body).apply {
                if (heartRate != null) {
                    findViewById<CheckupBodyView>(R.id.checkupBodyView).apply {
                        setData(
                            CheckupBodyView.CheckupModel(
                                heartRate.javaClass,
                                heartRate.currentPosition,
                                heartRate.resource,
                                heartRate.dots,
                            ),
                            deviceExamState.checkupConfiguration?.position,
                            deviceExamState.checkupConfiguration?.positionsQuality,
                            true,
                        )
                        if (!reportAnalyticsEvents(
                                AnalyticsScreenNames.TYTO_EXAM_VIEW,
                                SelectedExtraParamForAnalytics.HEART_RATE,
                                CheckupStepForAnalytics.DOTS_VIEW,
                                mapOf(AnalyticsExtraParamNames.DOT to (heartRate.currentPosition + 1).toString()),
                            )) {
                            reportDotsAnalyticsImpressionEvent(
                                SelectedExtraParamForAnalytics.HEART_RATE,
                                CheckupStepForAnalytics.DOTS_VIEW,
                                heartRate.currentPosition,
                            )
                        }
                        lastDotIndex = heartRate.currentPosition
                    }
                }

                // Outside SLAVE mode the body heart-rate panel is shown only for HEART_RATE
                // checkups, and a null or zero result shows a placeholder instead of 0. In SLAVE
                // mode the panel is left as the layout defines it.
                if (deviceExamState.controlMode != "SLAVE") {
                    if (deviceExamState.checkupType == CheckupType.HEART_RATE) {
                        findViewById<View>(R.id.cl_body_heart_rate).visible()

                        val heartRateResult = deviceExamState.checkupData?.heartRateResult
                        val tvBodyHeartRateBpm = findViewById<TextView>(R.id.tv_body_heart_rate_bpm)
                        if (heartRateResult == null || heartRateResult == 0) {
                            tvBodyHeartRateBpm.text =
                                "- -"
                        } else {
                            tvBodyHeartRateBpm.text = heartRateResult.toString()
                        }
                    } else {
                        findViewById<View>(R.id.cl_body_heart_rate).gone()
                    }
                }
            }
        }
    }

    /**
     * Shared recording path for the lungs, heart, heart-rate and audio callbacks. A RECORD_RETRY
     * or HEART_RATE_NO_RESULT first message shows the post-processing error layout, with an icon
     * chosen from postProcError; any other message goes on to examAudioRecordAlgo.
     */
    private fun examAudioRecord(deviceExamState: DeviceExamState, algoData: AlgoData?) {
        clearOverlayView()

        val checkupMessage = deviceExamState.checkupMessages?.firstOrNull()

        // Together these two steps leave totalTimeToLaunch equal to the current state's totalTime,
        // and null when the state has no checkup data or no total.
        deviceExamState.checkupData?.let {
            if (it.totalTime != null) {
                totalTimeToLaunch = it.totalTime
            }
        }

        if ((totalTimeToLaunch != null) && (deviceExamState.checkupData?.totalTime == null)) {
            totalTimeToLaunch = null
        }

        if ((checkupMessage == "RECORD_RETRY") || (checkupMessage == "HEART_RATE_NO_RESULT")) {
            setDeviceView(R.layout.view_checkup_post_proc).apply {
                findViewById<ImageView>(R.id.iv_image).setImageResource(algoPostProcessingKeyToIcon(deviceExamState.checkupData?.postProcError ?: ""))
                findViewById<TextView>(R.id.tv_text).text =
                    context.getTytoString(
                        R.string.INSUFFICIENT_RECORDING_QUALITY_ERROR,
                    )
            }
        } else {
            examAudioRecordAlgo(deviceExamState, algoData)
        }
    }

    /**
     * Fills the recording layout in three independent parts: the waiting and countdown area, the
     * eight-bar level meter or the algorithm warning, and the heart-rate panel. The field is
     * copied to a local so that the countdown code uses one stable value.
     */
    private fun examAudioRecordAlgo(deviceExamState: DeviceExamState, algoData: AlgoData?) {
        setDeviceView(R.layout.view_checkup_audio_recording).apply {
            val totalTimeToLaunch = totalTimeToLaunch
            // Before recording starts, the indicator is prepared with the total time, or 0 when
            // none is known, and only the waiting panel is visible.
            if (deviceExamState.recordMode == RecordMode.WAIT_FOR_START) {
                findViewById<TimeProgressIndicationView>(R.id.view_time_indication).apply {
                    prepare(totalTimeToLaunch ?: 0)
                }

                findViewById<View>(R.id.cl_wait_for_start).visible()
                findViewById<View>(R.id.cl_level).gone()
                findViewById<View>(R.id.cl_algo_info).gone()
            }

            if (algoData?.recordState == "RECORD") {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VIEW,
                    SelectedExtraParamForAnalytics.fromCheckupType(deviceExamState.checkupType),
                    CheckupStepForAnalytics.RECORDING,
                    mapOf(AnalyticsExtraParamNames.DOT to (lastDotIndex + 1).toString()),
                )

                // Example with totalTimeToLaunch 10000: currentTime 9700 gives a delayed time of
                // 10100, which reaches the total, so the countdown starts from 10100; currentTime
                // 5000 gives 5400, below the total, so it starts from 5000. A missing currentTime
                // counts as 0.
                val currentTime = deviceExamState.checkupData?.currentTime ?: 0
                var countdownTime = currentTime
                val delayedTime = currentTime + TIME_ADDITIONAL_DELAY_MS
                if (delayedTime >= (totalTimeToLaunch ?: 0)) {
                    countdownTime = delayedTime
                }

                // With a total of 10000 the threshold is 3300, so a start of 2000 launches nothing
                // and 5000 launches. With no total, the indicator is prepared with the start
                // itself and the test holds for any non-negative start. The first tick hides the
                // waiting panel.
                val timeIndication = findViewById<TimeProgressIndicationView>(R.id.view_time_indication)
                timeIndication.prepare(totalTimeToLaunch ?: countdownTime)
                // relaunch the countdown only once a part of the total time has passed
                if (countdownTime >= (totalTimeToLaunch ?: countdownTime) * TIME_PART_RELAUNCH_FILTER) {
                    timeIndication.launchCountDown(
                        object : TimeProgressIndicationView.CountdownTimeListener {
                            override fun onTimeCountChanged(time: Long) {
                                findViewById<View>(R.id.cl_wait_for_start).gone()
                            }
                        },
                        countdownTime,
                    )
                }
            }

            // The eight bars are kept in display order; the loop below fills bar i when i is at
            // most guiAudioQualityBar.
            val qualityIndicators = ArrayList<View>()
            qualityIndicators.add(findViewById(R.id.view_level_indicator_1))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_2))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_3))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_4))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_5))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_6))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_7))
            qualityIndicators.add(findViewById(R.id.view_level_indicator_8))

            algoData?.let {
                // Any of these indicators replaces the level meter with an icon, message and color
                // derived from the algorithm data.
                if (it.guiAudioIndicator == GuiAudioIndicator.OUT_OF_BAND ||
                    it.guiAudioIndicator == GuiAudioIndicator.STRONG_PRESS ||
                    it.guiAudioIndicator == GuiAudioIndicator.AUDIO_ARTIFACT ||
                    it.guiAudioIndicator == GuiAudioIndicator.SPEECH ||
                    it.guiAudioIndicator == GuiAudioIndicator.MOVEMENT ||
                    it.guiAudioIndicator == GuiAudioIndicator.NO_ATTACH
                ) {
                    findViewById<View>(R.id.cl_wait_for_start).gone()
                    findViewById<View>(R.id.cl_level).gone()
                    findViewById<View>(R.id.cl_algo_info).visible()

                    findViewById<ImageView>(R.id.iv_algo_icon).setImageResource(algoDataToImageResource(it))
                    findViewById<TextView>(R.id.tv_algo_text).apply {
                        text = algoDataToMessage(it)
                        setTextColor(algoDataToColorInt(it))
                        // The message is announced for accessibility only when the indicator
                        // differs from the one in lungsLastAlgoData, so a warning that repeats is
                        // not spoken again on every update.
                        if (lungsLastAlgoData?.guiAudioIndicator != it.guiAudioIndicator) {
                            AccessibilityUtils.accessibilityAnnounce(
                                context,
                                this@DeviceExamStatusReflectionView.javaClass.name,
                                text.toString(),
                            )
                        }
                    }
                } else {
                    findViewById<View>(R.id.cl_wait_for_start).gone()
                    findViewById<View>(R.id.cl_level).visible()
                    findViewById<View>(R.id.cl_algo_info).gone()

                    // When the meter comes back and the stored indicator is not NONE, which
                    // includes having no stored data, any ongoing spoken feedback is interrupted,
                    // provided accessibility is enabled.
                    if (lungsLastAlgoData?.guiAudioIndicator != GuiAudioIndicator.NONE) {
                        val accessibilityManager =
                            (
                                context.getSystemService(
                                    Context.ACCESSIBILITY_SERVICE,
                                ) as AccessibilityManager
                            )
                        if (accessibilityManager.isEnabled) {
                            accessibilityManager.interrupt()
                        }
                    }
                    // Example with guiAudioQualityBar 3 in a heart checkup: bars 1 to 3 take the
                    // warning color, since 3 is not above AUDIO_QUALITY_LOW, and bars 4 to 8
                    // black. With 5, bars 1 to 5 are green. In lungs checkups filled bars are
                    // always green. toInt truncates the bar value.
                    for (i in 1..qualityIndicators.size) {
                        val tytoBlackColor = getColorCompat(R.color.primary_tyto_black)
                        val tytoGreenColor = getColorCompat(R.color.tyto_green)
                        val stateWarningColor = getColorCompat(R.color.state_warning)

                        BrandingHelper.getInstance().setBackgroundTint(
                            qualityIndicators[i - 1],
                            when {
                                i > it.guiAudioQualityBar.toInt() -> tytoBlackColor
                                it.guiAudioQualityBar.toInt() > AUDIO_QUALITY_LOW ||
                                    deviceExamState.checkupType == CheckupType.LUNGS ->
                                    tytoGreenColor

                                else -> stateWarningColor
                            },
                        )
                    }
                }
            }

            // Heart-rate checkups show the live rate below the meter; a null or zero rate shows a
            // placeholder.
            if (deviceExamState.checkupType == CheckupType.HEART_RATE) {
                findViewById<View>(R.id.cl_heart_rate).visible()

                val heartRate = deviceExamState.checkupData?.heartRate
                val tvHeartRateBpm = findViewById<TextView>(R.id.tv_heart_rate_bpm)
                if (heartRate == null || heartRate == 0) {
                    tvHeartRateBpm.text = "- -"
                } else {
                    tvHeartRateBpm.text = heartRate.toString()
                }
            } else {
                findViewById<View>(R.id.cl_heart_rate).gone()
            }
        }
    }

    /**
     * During TUTORIAL or READY, an offline exam outside calibration plays the temperature
     * instruction video. Otherwise the calibration step shows a still image, and every other step
     * shows the temperature layout. A missing callback counts as offline. The record mode is
     * stored last, so examTemperatureUI sees the previous one.
     */
    override fun examTemperature(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        clearOverlayView()
        val shouldSkipVideo = ((checkupState == CheckupState.TUTORIAL) || (checkupState == CheckupState.READY))

        val isOnlineExam = deviceExamViewCallBack?.isOnlineExam() ?: false

        if (!shouldSkipVideo || deviceExamState.checkupStep == CheckupStep.CALIBRATION || isOnlineExam) {
            if (deviceExamState.checkupStep == CheckupStep.CALIBRATION) {
                setDeviceView(R.layout.view_exam_status_notification, ConstraintMode.WRAP).apply {
                    findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_calibrate)
                }

                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.TEMPERATURE,
                    CheckupStepForAnalytics.CALIBRATE,
                )
            } else {
                examTemperatureUI(setDeviceView(R.layout.view_checkup_temperature), deviceExamState, checkupState)
            }
        } else {
            showVideoCheckupStatus("instruction_temperature_iphone.mp4")

            reportAnalyticsEvents(
                AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                SelectedExtraParamForAnalytics.TEMPERATURE,
                CheckupStepForAnalytics.TEMP_EXAM_GENERAL_GUIDE,
            )
        }

        temperatureLastRecordMode = deviceExamState.recordMode
    }

    /**
     * Every layout chosen by id without an explicit mode is sized 4:3 and remembered in
     * lastLayoutId.
     */
    override fun setDeviceView(layoutId: Int): View {
        lastLayoutId = layoutId
        return setDeviceView(layoutId, ConstraintMode.RATIO_4_3)
    }

    /**
     * Stops the instruction player before replacing the device content and signals a constraint
     * change only if the mode differs. videoStatusView keeps its reference; showVideoCheckupStatus
     * checks whether it is still a child of the container before reusing it.
     */
    private fun setDeviceView(layoutId: Int, mode: ConstraintMode): View {
        videoStatusView?.onStop()
        updateConstraintMode(mode)
        return super.setDeviceView(layoutId)
    }

    /**
     * Drives the temperature layout from the record mode: WAIT_FOR_START shows the waiting text,
     * RECORD prepares and runs the countdown, and any other mode shows the result circle. The time
     * indication is reset unless the previous call was recording.
     */
    private fun examTemperatureUI(parentView: View, deviceExamState: DeviceExamState, checkupState: CheckupState) {
        parentView.apply {
            val timeIndication = findViewById<TimeProgressIndicationView>(R.id.view_temp_time_indication)
            val clTimeIndication = findViewById<View>(R.id.cl_time_indication)
            val clCalibration = findViewById<View>(R.id.cl_calibration)
            val clResult = findViewById<View>(R.id.cl_result)
            val tvWaitForStart = findViewById<View>(R.id.tv_temp_wait_for_start)
            val tvCountdownTime = findViewById<View>(R.id.tv_temp_countdown_time)
            val ivIcon = findViewById<ImageView>(R.id.iv_temp_icon)
            val tvResult = findViewById<TextView>(R.id.tv_result)

            // keep the time indication state while the previous record mode was RECORD
            if (temperatureLastRecordMode != RecordMode.RECORD) {
                timeIndication.resetState()
            }

            // The AIM event is reported on every update while the device waits to start.
            if (deviceExamState.recordMode == RecordMode.WAIT_FOR_START) {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VIEW,
                    SelectedExtraParamForAnalytics.TEMPERATURE,
                    CheckupStepForAnalytics.AIM,
                )
                clTimeIndication.visible()
                clCalibration.gone()
                clResult.gone()

                tvWaitForStart.visible()
                tvCountdownTime.gone()
                ivIcon.gone()
            } else if (deviceExamState.recordMode == RecordMode.RECORD) {
                clCalibration.gone()
                clTimeIndication.visible()
                clResult.gone()
                /**
                 * Checks if an initialization is needed
                 * prepare for time indication
                 */
                val currentTime = deviceExamState.checkupData?.currentTime
                val totalTime = deviceExamState.checkupData?.totalTime
                // The indicator is prepared again when the countdown has reached the total, or
                // when it was never prepared and time remains. Example: on a fresh indicator,
                // totalTime 5 and currentTime 2 prepare with 5 and then launch from 2; currentTime
                // equal to totalTime only prepares and shows the waiting text.
                if (currentTime != null && totalTime != null) {
                    if (currentTime == totalTime || ((timeIndication.state == TimeProgressIndicationView.State.NONE) && (currentTime < totalTime))) {
                        reportAnalyticsEvents(
                            AnalyticsScreenNames.TYTO_EXAM_VIEW,
                            SelectedExtraParamForAnalytics.TEMPERATURE,
                            CheckupStepForAnalytics.AIM,
                        )
                        /**
                         * changes the view to preparation view
                         */
                        timeIndication.prepare(deviceExamState.checkupData!!.totalTime!!)
                        tvWaitForStart.visible()
                        tvCountdownTime.gone()
                        ivIcon.gone()
                    }
                }

                /**
                 * launch timer with current time if currentTime < totalTime
                 */
                if (currentTime != null && totalTime != null && currentTime < totalTime) {
                    reportAnalyticsEvents(
                        AnalyticsScreenNames.TYTO_EXAM_VIEW,
                        SelectedExtraParamForAnalytics.TEMPERATURE,
                        CheckupStepForAnalytics.RECORDING,
                    )
                    // While time remains, the branded icon and the countdown text replace the
                    // waiting text, and each tick writes the remaining count into that text.
                    tvWaitForStart.gone()
                    tvCountdownTime.visible()
                    ivIcon.brandImage()
                    ivIcon.visible()
                    timeIndication.launchCountDown(
                        object : TimeProgressIndicationView.CountdownTimeListener {
                            override fun onTimeCountChanged(time: Long) {
                                parentView.findViewById<TextView>(R.id.tv_temp_countdown_time).text = time.toString()
                            }
                        },
                        deviceExamState.checkupData!!.currentTime!!,
                    )
                }
            } else {
                configureResultView(parentView)

                // Before the RESULT state, the result circle shows a dashed placeholder followed
                // by the letter of the user's temperature unit.
                if (checkupState != CheckupState.RESULT) {
                    val temperatureUnit =
                        if (deviceExamViewCallBack!!.getUserPreferences().temperatureUnit == com.torbevik.domain.models.TemperatureUnit.FAHRENHEIT) {
                            TemperatureUnits.FAHRENHEIT
                        } else {
                            TemperatureUnits.CELSIUS
                        }
                    val value = "-- \u00b0 " + temperatureUnit.value
                    tvResult.text = value
                    reportAnalyticsEvents(
                        AnalyticsScreenNames.TYTO_EXAM_VIEW,
                        SelectedExtraParamForAnalytics.TEMPERATURE,
                        CheckupStepForAnalytics.NONE,
                    )
                } else {
                    // An error string from the device takes priority over the reading and is shown
                    // as a localized message.
                    if (deviceExamState.checkupData?.temperature_error?.isNotEmpty() == true) {
                        tvResult.text =
                            getTemperatureErrorStringFromError(deviceExamState.checkupData?.temperature_error!!)
                    } else {
                        // The reading is formatted through AttachmentCell with the user's
                        // preferences. The text is replaced and accessibility focus moved only
                        // when the value changed or the previous call was recording, so identical
                        // repeated results do not move the focus again.
                        val attachmentEntry = AttachmentEntry()
                        attachmentEntry.result = deviceExamState.checkupData?.temperature
                        attachmentEntry.resultUnit = deviceExamState.checkupData?.unit
                        val oldValue = tvResult.text
                        val newValue = AttachmentCell.formatTemperatureResult(attachmentEntry, deviceExamViewCallBack!!.getUserPreferences())

                        if (oldValue != newValue || temperatureLastRecordMode == RecordMode.RECORD) {
                            tvResult.text = newValue
                            AccessibilityUtils.accessibilityFocus(tvResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * The branded circle is built only while the image has no background, so later calls keep the
     * first drawable and text color. Every call hides the calibration and time panels and shows
     * the result panel.
     */
    private fun configureResultView(view: View) {
        val ivCircle = view.findViewById<ImageView>(R.id.iv_circle)
        if (ivCircle.background == null) {
            val strokeColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            val circleShape = GradientDrawable().apply {
                setColor(Color.WHITE)
                shape = GradientDrawable.OVAL
                setStroke(5, strokeColor) // 5px width border with branding or primary color
            }
            ivCircle.background = circleShape
            view.findViewById<TextView>(R.id.tv_result).setTextColor(strokeColor)
        }
        view.findViewById<View>(R.id.cl_calibration).gone()
        view.findViewById<View>(R.id.cl_time_indication).gone()
        view.findViewById<View>(R.id.cl_result).visible()
    }

    /**
     * Maps device temperature error codes to localized strings; NOISY_TEMPERATURE and any unknown
     * code both fall back to the redo-exam message.
     */
    private fun getTemperatureErrorStringFromError(errorString: String): String {
        val errorResId = when (errorString) {
            "CANCELLED" -> R.string.TEMPERATURE_CANCELLED
            "LOW_TEMPERATURE" -> R.string.LOW
            "LOW_AMBIENT_TEMPERATURE" -> R.string.LOW_AMBIENT
            "HIGH_AMBIENT_TEMPERATURE" -> R.string.TEMPERATURE_HIGH_AMBIENT
            "HIGH_TEMPERATURE" -> R.string.TEMPERATURE_HIGH_
            "NOISY_TEMPERATURE" -> R.string.KEY_REDO_EXAM
            else -> R.string.KEY_REDO_EXAM
        }
        return context.getTytoString(errorResId)
    }

    /**
     * The outcomes are the clean-otoscope image; the ear-selection video when not live, not at a
     * result, not SLAVE and with no side chosen; the SLAVE preparation overlay or a side
     * instruction when not live and not at a result; otherwise the video with a live overlay. Only
     * the live branch keeps its overlay between calls, so the clock keeps running.
     */
    override fun examEar(deviceExamState: DeviceExamState, algoData: AlgoData?, earData: EarExamData?, checkupState: CheckupState) {
        if (deviceExamState.checkupState == CheckupState.CLEAN_OTOSCOPE) {
            clearOverlayView()
            setDeviceView(R.layout.view_exam_status_notification, ConstraintMode.WRAP).apply {
                findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_clean_otoscope)
                findViewById<ImageView>(R.id.ivImage).brandImage()
            }
        } else if ((deviceExamState.checkupState != CheckupState.STREAM_LIVE) && (deviceExamState.checkupState != CheckupState.RESULT) && (deviceExamState.controlMode != "SLAVE") && (deviceExamState.checkupStep != CheckupStep.RIGHT) && (deviceExamState.checkupStep != CheckupStep.LEFT)) {
            clearOverlayView()
            hideTdBadNetworkMessage()
            showVideoCheckupStatus("instruction_ear_selection.mp4")
        } else if ((deviceExamState.checkupState != CheckupState.STREAM_LIVE) && (deviceExamState.checkupState != CheckupState.RESULT)) {
            clearOverlayView()
            if (deviceExamState.controlMode == "SLAVE") {
                val overlayView = setOverlayView(R.layout.view_checkup_instruction)
                val txtView = overlayView.findViewById<TextView>(R.id.tv_text_instr)
                txtView.text = context.getTytoString(R.string.exam_ear_prepare_for_exam)
                val ivImage = overlayView.findViewById<ImageView>(R.id.iv_image_instr)
                ivImage.setImageResource(R.drawable.exam_prepare_ear)

                BrandingHelper.getInstance().applyBranding(overlayView)

                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_ADDONS_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.OTOSCOPE,
                    CheckupStepForAnalytics.PREPARE,
                )
            } else if ((deviceExamState.checkupStep != CheckupStep.RIGHT) && (deviceExamState.checkupStep != CheckupStep.LEFT)) {
                setDeviceView(R.layout.view_exam_status_notification, ConstraintMode.WRAP).apply {
                    findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_choose_ear)
                    findViewById<ImageView>(R.id.ivImage).brandImage()
                }
            } else {
                // The same instruction video plays whether the chosen step is RIGHT or LEFT.
                showVideoCheckupStatus("instruction_ear_left.mp4")
            }
        } else {
            video(deviceExamState, checkupState)
            // The overlay and the RECORDING event apply only while the exam is live and device
            // video is received; otherwise the overlay is cleared. The side parameter is Right,
            // Left or None, taken from the checkup step.
            if (deviceExamState.checkupState == CheckupState.STREAM_LIVE && (deviceExamViewCallBack?.receiveVideoFromTD() == true)) {
                val side = when (deviceExamState.checkupStep) {
                    CheckupStep.RIGHT -> "Right"
                    CheckupStep.LEFT -> "Left"
                    else -> "None"
                }
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VIEW,
                    SelectedExtraParamForAnalytics.EAR,
                    CheckupStepForAnalytics.RECORDING,
                    mapOf(
                        AnalyticsExtraParamNames.SIDE to side,
                    ),
                )
                TytoLogger.d(TytoModule.TytoModuleGeneral, "VideoRecordTimeUpdateTimer setOverlayView")
                // setOverlayView reuses an overlay that already carries this id, so the ear status
                // image and the clock survive between updates.
                setOverlayView(com.torbevik.R.layout.view_checkup_overlay_ear).apply {
                    if (null != algoData) {
                        if (algoData.earDrumDetected) {
                            findViewById<EarCheckupOverlayImageView>(R.id.ivStatusEar).apply {
                                setDetected(earDetectionDelay.toLong())
                            }
                        }
                    }

                    // On a step change the clock is stopped and the counter saved, so the new
                    // side's clock subtracts it. Example: the counter stood at 12 when the step
                    // changed; a device elapsed time of 14 then shows 2 seconds.
                    if (lastCheckupStep != deviceExamState.checkupStep) {
                        stopVideoRecordTimeUpdateTimerForView()
                        lastElapsedTimeOfPreviousCheckupStep = lastElapsedTime
                        lastElapsedTime = 0f
                    }
                    lastCheckupStep = deviceExamState.checkupStep

                    val elapsedTime = deviceExamState.checkupData?.elapsedTime

                    // Without an elapsed time the clock is stopped and zeroed, and both the time
                    // text and the red dot are hidden.
                    if (elapsedTime != null) {
                        val shouldBeTime = (elapsedTime - lastElapsedTimeOfPreviousCheckupStep.toInt())
                        updateTimeInView(shouldBeTime, findViewById(R.id.record_time_ear_tv), findViewById(R.id.record_ear_indication))
                    } else {
                        lastElapsedTime = 0f
                        stopVideoRecordTimeUpdateTimerForView()
                        findViewById<View>(R.id.record_time_ear_tv).gone()
                        findViewById<View>(R.id.record_ear_indication).gone()
                    }
                }
            } else {
                clearOverlayView()
            }
        }
    }

    /**
     * Before the live or result state, SLAVE mode shows the waiting view and other modes the skin
     * instruction video, using the metric variant when useMetricSystem is set. Live and result
     * states show the video, and only the live state sends the RECORDING event.
     */
    override fun examSkin(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        if ((deviceExamState.checkupState != CheckupState.STREAM_LIVE) && (deviceExamState.checkupState != CheckupState.RESULT)) {
            clearOverlayView()
            if (deviceExamState.controlMode == "SLAVE") {
                buildWaitingView()
            } else {
                if (useMetricSystem) {
                    showVideoCheckupStatus("instruction_skin_metric.mp4")
                } else {
                    showVideoCheckupStatus("instruction_skin.mp4")
                }
            }
        } else {
            video(deviceExamState, checkupState)

            if (deviceExamState.checkupState == CheckupState.STREAM_LIVE) {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VIEW,
                    SelectedExtraParamForAnalytics.SKIN,
                    CheckupStepForAnalytics.RECORDING,
                )
            }
        }
    }

    /**
     * Follows examSkin for the instruction phase and adds a general-guide event. In the live state
     * with device video, a throat overlay carries the record clock and the uvula status icon,
     * which starts hidden.
     */
    override fun examThroat(deviceExamState: DeviceExamState, algoData: AlgoData?, checkupState: CheckupState) {
        if ((deviceExamState.checkupState != CheckupState.STREAM_LIVE) && (deviceExamState.checkupState != CheckupState.RESULT)) {
            clearOverlayView()
            if (deviceExamState.controlMode == "SLAVE") {
                buildWaitingView()
            } else {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.THROAT,
                    CheckupStepForAnalytics.THROAT_EXAM_GENERAL_GUIDE,
                )

                showVideoCheckupStatus("instruction_throat.mp4")
            }
        } else {
            video(deviceExamState, checkupState)
            if (deviceExamState.checkupState == CheckupState.STREAM_LIVE && (deviceExamViewCallBack?.receiveVideoFromTD() == true)) {
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VIEW,
                    SelectedExtraParamForAnalytics.THROAT,
                    CheckupStepForAnalytics.RECORDING,
                )
                // setOverlayView gives the inflated root the layout id as its view id, so looking
                // up that id shows whether the throat overlay already exists; it is created once,
                // and the icon keeps its visibility between updates.
                if (findViewById<View>(R.layout.view_checkup_overlay_throat) == null) {
                    setOverlayView(R.layout.view_checkup_overlay_throat).apply {
                        findViewById<View>(R.id.ivStatusThroat).gone()
                    }
                }

                findViewById<View>(R.layout.view_checkup_overlay_throat)?.apply {
                    val elapsedTime = deviceExamState.checkupData?.elapsedTime
                    if (null != elapsedTime) {
                        updateTimeInView(elapsedTime, findViewById(R.id.record_time_tv), findViewById(R.id.record_throat_indication))
                    } else {
                        lastElapsedTime = 0f
                        findViewById<View>(R.id.record_time_tv).gone()
                        findViewById<View>(R.id.record_throat_indication).gone()
                        stopVideoRecordTimeUpdateTimerForView()
                    }

                    if (null != algoData) {
                        if (algoData.uvulaDetected) {
                            // While the icon is hidden, each update that reports the uvula posts a
                            // delayed show on this view, run after uvulaDetectionDelay
                            // milliseconds.
                            if (view.findViewById<ImageView>(R.id.ivStatusThroat).visibility == View.GONE) {
                                this@DeviceExamStatusReflectionView.postDelayed({
                                    try {
                                        findViewById<View>(R.id.ivStatusThroat).visible()
                                    } catch (e: Exception) {
                                        // failures of the delayed update are ignored
                                    }
                                }, uvulaDetectionDelay.toLong())
                            }
                        }
                    }
                } ?: run {
                    clearOverlayView()
                }
            } else {
                clearOverlayView()
            }
        }
    }

    /**
     * Offline preparation states hide the whole view and return; any other state makes it visible.
     * A live exam with profUnguided false, outside SLAVE and in WAIT_FOR_START or RECORD goes to
     * examAudioRecord. Any other case shows the body map with the audio resource and no dot
     * position.
     */
    override fun examAudio(deviceExamState: DeviceExamState, algoData: AlgoData?, audio: AudioExamData?, checkupState: CheckupState) {
        clearOverlayView()
        if ((checkupState == CheckupState.PREPARE || checkupState == CheckupState.ROOM_QUIET || checkupState == CheckupState.TUTORIAL) && !isOnlineExam()) {
            gone()
            return
        }

        visible()

        if ((checkupState == CheckupState.STREAM_LIVE) && !profUnguided && (deviceExamState.controlMode != "SLAVE") &&
            (deviceExamState.recordMode == RecordMode.WAIT_FOR_START || deviceExamState.recordMode == RecordMode.RECORD)
        ) {
            examAudioRecord(deviceExamState, algoData)
        } else {
            setDeviceView(R.layout.view_checkup_body).apply {
                findViewById<View>(R.id.cl_body_heart_rate).gone()
                if (audio != null) {
                    findViewById<CheckupBodyView>(R.id.checkupBodyView).apply {
                        setData(
                            CheckupBodyView.CheckupModel(
                                audio.javaClass,
                                resource = audio.resource),
                            deviceExamState.checkupConfiguration?.position,
                            deviceExamState.checkupConfiguration?.positionsQuality,
                            true,
                        )

                        reportAnalyticsEvents(
                            AnalyticsScreenNames.TYTO_EXAM_VIEW,
                            SelectedExtraParamForAnalytics.AUDIO,
                            CheckupStepForAnalytics.DOTS_VIEW,
                        )
                    }
                }

                findViewById<CheckupBodyView>(R.id.checkupBodyView).findViewById<ConstraintLayout>(R.id.cl_timer).apply {
                    updateAudioCheckupTimer(deviceExamState, this)
                }
            }
        }
    }

    /**
     * Connection prompts come first: a low-battery view id or an INSERT_OXIMETER message shows the
     * add-on image, and an adapter message shows the cable image. Otherwise the live and result
     * states get their own layouts, and every other state, TUTORIAL included, plays the same
     * instruction video.
     */
    override fun examOximeter(deviceExamState: DeviceExamState, checkupState: CheckupState) {
        clearOverlayView()
        if (deviceExamState.viewId == "OXIMETER_LOW_BATTERY" || deviceExamState.checkupMessages?.firstOrNull() == "INSERT_OXIMETER") {
            setImageView(R.drawable.oximeter_conn_addon)
        } else if (deviceExamState.checkupMessages?.firstOrNull() == "ADAPTER_IN_INSERT_OXIMETER") {
            setImageView(R.drawable.oximeter_conn_cable)
        } else {
            when (checkupState) {
                CheckupState.STREAM_LIVE -> examOximeterLiveStream(deviceExamState)
                CheckupState.RESULT -> examOximeterResult(deviceExamState)
                CheckupState.TUTORIAL -> {
                    showVideoCheckupStatus("spo2_master.mp4")
                }

                else -> {
                    showVideoCheckupStatus("spo2_master.mp4")
                }
            }
        }
        // Stored after the update, so the next live update can tell whether it is the first one.
        oximeterLastCheckupState = checkupState
    }

    /**
     * On the first live update with a known total, the indicator is reset and prepared and the
     * waiting text is shown. The later checks follow the temperature view: prepare again when the
     * countdown reached the total or was never prepared, and launch from currentTime while time
     * remains, writing each tick into the countdown text.
     */
    private fun examOximeterLiveStream(deviceExamState: DeviceExamState) {
        setDeviceView(R.layout.view_checkup_oximeter).apply {
            val timeIndication = findViewById<TimeProgressIndicationView>(R.id.view_oximeter_time_indication)
            val tvWaitForStart = findViewById<TextView>(R.id.tv_oximeter_wait_for_start)
            val tvCountdownTime = findViewById<TextView>(R.id.tv_oximeter_countdown_time)
            val ivIcon = findViewById<ImageView>(R.id.iv_oximeter_icon)

            findViewById<View>(R.id.cl_time_indication).visible()
            findViewById<View>(R.id.cl_result_success).gone()
            findViewById<View>(R.id.cl_result_fail).gone()

            val currentTime = deviceExamState.checkupData?.currentTime
            val totalTime = deviceExamState.checkupData?.totalTime

            if ((oximeterLastCheckupState != CheckupState.STREAM_LIVE) && (totalTime != null)) {
                timeIndication.resetState()
                timeIndication.prepare(deviceExamState.checkupData!!.totalTime!!)
                tvWaitForStart.visible()
                tvCountdownTime.gone()
                ivIcon.gone()
            }

            /**
             * Checks if an initialization is needed
             * prepare for time indication
             */
            if (currentTime != null && totalTime != null) {
                if (currentTime == totalTime || ((timeIndication.state == TimeProgressIndicationView.State.NONE) && (currentTime < totalTime))) {
                    /**
                     * changes the view to preparation view
                     */
                    timeIndication.prepare(deviceExamState.checkupData!!.totalTime!!)
                    tvWaitForStart.visible()
                    tvCountdownTime.gone()
                    ivIcon.gone()
                }
            }

            /**
             * launch timer with current time if currentTime < totalTime
             */
            if (currentTime != null && totalTime != null && currentTime < totalTime) {
                tvWaitForStart.gone()
                tvCountdownTime.visible()
                ivIcon.brandImage()
                ivIcon.visible()
                timeIndication.launchCountDown(
                    object : TimeProgressIndicationView.CountdownTimeListener {
                        override fun onTimeCountChanged(time: Long) {
                            tvCountdownTime.text = time.toString()
                        }
                    },
                    deviceExamState.checkupData!!.currentTime!!,
                )
            }
        }
    }

    /**
     * Hides every result panel, then shows one: the failure panel with its message for
     * NO_SPO2_RESULT, FINGER_OUT or NO_PR_RESULT, the success panel with the SpO2 and pulse values
     * when oximeter data exists, or the failure panel with the generic message.
     */
    private fun examOximeterResult(deviceExamState: DeviceExamState) {
        setDeviceView(R.layout.view_checkup_oximeter).apply {
            val clResultSuccess = findViewById<ConstraintLayout>(R.id.cl_result_success)
            val tvSpo2Value = findViewById<TextView>(R.id.tv_result_spo2_value)
            val tvBpmValue = findViewById<TextView>(R.id.tv_result_bpm_value)

            val clResultFail = findViewById<ConstraintLayout>(R.id.cl_result_fail)
            val tvErrorInfo = findViewById<TextView>(R.id.tv_error_info)

            findViewById<View>(R.id.cl_time_indication).gone()
            clResultSuccess.gone()
            clResultFail.gone()

            val postProcError = deviceExamState.checkupData?.postProcError
            val oximeter = deviceExamState.checkupData?.oximeter

            if (postProcError == "NO_SPO2_RESULT") {
                clResultFail.visible()
                val errorInfo = getTytoString(R.string.OXIMETER_ERROR_MESSAGE_TOP)
                tvErrorInfo.text = errorInfo
            } else if (postProcError == "FINGER_OUT") {
                clResultFail.visible()
                val errorInfo = getTytoString(R.string.FINGER_OUT_ERROR_TITLE)
                tvErrorInfo.text = errorInfo
            } else if (postProcError == "NO_PR_RESULT") {
                clResultFail.visible()
                val errorInfo = getTytoString(R.string.NO_PR_RESULT_ERROR_TITLE)
                tvErrorInfo.text = errorInfo
            } else if (oximeter != null) {
                clResultSuccess.visible()
                tvSpo2Value.text = oximeter.spo2Result.toString()
                tvBpmValue.text = oximeter.pulseRateResult.toString()
            } else {
                clResultFail.visible()
                val errorInfo = getTytoString(R.string.OXIMETER_ERROR_MESSAGE_TOP)
                tvErrorInfo.text = errorInfo
            }
        }
    }

    // here we load the instruction video
    private fun showVideoCheckupStatus(resourceName: String, useBlackBackground: Boolean = true) {
        // Does nothing while the view is inactive. The ear-selection resource gets an
        // EarSelectionView, and any other resource an ExoPlayerView that loops the named resource
        // without controls and plays as soon as it is ready. The new player becomes
        // videoStatusView, so lifecycle calls reach it.
        if (!isViewActive) {
            return
        }
        // Keep the current video when the same one is already shown and playing or paused by the user
        val currentStatusView = videoStatusView
        // Reuse needs the same resource name and a player that is still a child of the container;
        // a player in that position that is neither playing nor paused by the user is replaced
        // with a new one.
        if ((currentStatusView != null) && (currentStatusView.staticResourceName == resourceName) && (container().indexOfChild(currentStatusView) != -1)) {
            if (currentStatusView.isPlaying || currentStatusView.isPausedUsingButton()) {
                return
            }
        }
        updateConstraintMode(ConstraintMode.RATIO_4_3)
        reportVideoCheckupAnalytics(resourceName)
        val tempView: ConstraintPlayerLayout = if (resourceName == "instruction_ear_selection.mp4") {
            EarSelectionView(context)
        } else {
            ExoPlayerView(context).apply {
                setStaticResourceName(resourceName)
                useController(false)
                playInfinite(true)
                playWhenReady(true)
            }
        }

        if (useBlackBackground) {
            tempView.setBackgroundColor(Color.BLACK)
        }

        setDeviceView(tempView)

        videoStatusView = tempView
    }

    /**
     * Only the skin and ear instruction videos report here; the throat and temperature callers
     * send their own events, and other names send nothing.
     */
    private fun reportVideoCheckupAnalytics(resourceName: String) {
        when (resourceName) {
            "instruction_skin.mp4", "instruction_skin_metric.mp4" ->
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.SKIN,
                    CheckupStepForAnalytics.SKIN_EXAM_GENERAL_GUIDE,
                )
            "instruction_ear_selection.mp4" ->
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.EAR,
                    CheckupStepForAnalytics.LEFT_RIGHT_VIEW,
                )
            "instruction_ear_left.mp4" ->
                reportAnalyticsEvents(
                    AnalyticsScreenNames.TYTO_EXAM_VISUAL_INSTRUCTIONS,
                    SelectedExtraParamForAnalytics.EAR,
                    CheckupStepForAnalytics.EAR_EXAM_GENERAL_GUIDE,
                )
        }
    }

    /**
     * Current sizing mode. updateConstraintMode changes it and calls the listener only when the
     * new mode differs, so repeated requests for the same mode send nothing.
     */
    var constraintMode = ConstraintMode.WRAP
    var updateConstraintListener: ConstraintChangedListener? = null
    private fun updateConstraintMode(mode: ConstraintMode) {
        if (mode != constraintMode) {
            constraintMode = mode
            updateConstraintListener?.constraintModeChanged(mode)
        }
    }

    /**
     * Drives the clock only while recording with a known elapsed time. Otherwise it zeroes the
     * counter, hides the time text and the red dot and stops the timer, so the next recording
     * starts a new clock.
     */
    private fun updateAudioCheckupTimer(deviceExamState: DeviceExamState, clTimer: ConstraintLayout) {
        // If there is data in deviceExamState.checkupData get elapsedTime,
        // Otherwise set it to null.
        val elapsedTime = deviceExamState.checkupData?.elapsedTime

        val tvRecordTime = clTimer.findViewById<TextView>(R.id.tv_record_time)
        val ivRedCircle = clTimer.findViewById<ImageView>(R.id.iv_record_time)

        if ((deviceExamState.recordMode == RecordMode.RECORD) && (elapsedTime != null)) {
            updateTimeInView(elapsedTime, tvRecordTime, ivRedCircle)
        } else {
            lastElapsedTime = 0f
            tvRecordTime.gone()
            ivRedCircle.gone()
            stopVideoRecordTimeUpdateTimerForView()
        }
    }

    /**
     * When profUnguided is set, the whole view is hidden. A deleted attachment shows a deleted
     * notice and makes the view visible; otherwise the general result view follows. imageResult
     * below works the same way for images.
     */
    override fun videoResult(checkupState: CheckupState, attachmentState: AttachmentUploadStateEntry) {
        if (profUnguided) {
            gone()
        } else {
            if (attachmentState.deleted) {
                setDeviceView(R.layout.view_status_text).apply {
                    findViewById<TextView>(R.id.tvStatus).text =
                        getTytoString(R.string.video_was_deleted)
                }
                visible()
            } else {
                videoResult()
            }
        }
    }

    override fun imageResult(checkupState: CheckupState, attachments: List<AttachmentUploadStateEntry>, activeAttachmentState: AttachmentUploadStateEntry) {
        if (profUnguided) {
            gone()
        } else {
            if (activeAttachmentState.deleted) {
                setDeviceView(R.layout.view_status_text).apply {
                    findViewById<TextView>(R.id.tvStatus).text =
                        getTytoString(R.string.image_was_deleted)
                }
                visible()
            } else {
                imageResult()
            }
        }
    }

    /**
     * Both parameterless result methods also hide the view when profUnguided is set and otherwise
     * hand over to videoOrPictureResult.
     */
    override fun videoResult() {
        if (profUnguided) {
            gone()
        } else {
            videoOrPictureResult(true)
        }
    }

    override fun imageResult() {
        if (profUnguided) {
            gone()
        } else {
            videoOrPictureResult(false)
        }
    }

    /**
     * Allows the slow-network banner and asks for WRAP sizing. The conference view from the
     * callback is detached from any former parent, since an Android view can have only one parent,
     * then made the container's only child; when it is already a child nothing is rebuilt. The
     * banner is then offered.
     */
    fun videoExam() {
        canShowSlowNetworkWindow = true
        updateConstraintMode(ConstraintMode.WRAP)
        deviceExamViewCallBack?.getConferenceViewContainer()?.also {
            if (container().indexOfChild(it) == -1) {
                ((it.parent as ViewGroup?)?.removeView(it))
                container().apply {
                    removeAllViews()
                    addView(it)
                    forceLayout()
                }
            }
        }
        showTdBadNetworkMessage()
    }

    /**
     * The banner appears only after videoExam has run and while it is hidden, and only when the
     * callback asks for it; a missing callback counts as asking. It is made visible and slid to
     * translationY 0.
     */
    fun showTdBadNetworkMessage() {
        findViewById<TextView>(R.id.tdBadNetworkMessage).apply {
            if (canShowSlowNetworkWindow && !isVisible()) {
                val needToShowSlowNetworkMessage = deviceExamViewCallBack?.needToShowSlowNetworkMessage()
                if (needToShowSlowNetworkMessage == null || needToShowSlowNetworkMessage == true) {
                    visible()
                    animate()
                        .translationY(0f)
                        .setListener(
                            object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    this@apply.visible()
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            },
                        )
                }
            }
        }
    }

    /**
     * Slides the banner up by its own height and hides it when the animation ends; a banner that
     * is already hidden is left alone.
     */
    fun hideTdBadNetworkMessage() {
        findViewById<TextView>(R.id.tdBadNetworkMessage).apply {
            if (!isVisible()) {
                return
            }
            animate()
                .translationY(-height.toFloat())
                .setListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            this@apply.gone()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    },
                )
        }
    }

    /**
     * Requests WRAP sizing, then looks for a view carrying the layout id anywhere under this view.
     * When none exists, it inflates the layout, gives the root that id and makes it the overlay
     * frame's only child. The frame is made visible in both cases.
     */
    private fun setOverlayView(layoutId: Int): View {
        updateConstraintMode(ConstraintMode.WRAP)
        val viewContainer = view.findViewById<FrameLayout>(R.id.overlayContainer)
        var viewToRender = findViewById<View>(layoutId)
        if (viewToRender == null) {
            viewToRender = LayoutInflater.from(context).inflate(layoutId, null)
            viewToRender.id = layoutId
            viewContainer.removeAllViews()
            viewContainer.addView(viewToRender)
        }
        viewContainer.visible()
        return viewToRender
    }

    /**
     * In online exams the clock is hidden and never started. Otherwise a running clock keeps going
     * while the device time is within one second of the counter; a larger drift, or no clock yet,
     * restarts it. The counter never moves back. Example: at 5.0, device 5 or 6 keeps it running,
     * device 8 restarts from 8, and device 3 restarts from 5.
     */
    private fun updateTimeInView(elapsedTime: Int, textView: TextView, redCircleIndicator: View) {
        deviceExamViewCallBack?.also {
            if (it.isOnlineExam()) {
                textView.gone()
                redCircleIndicator.gone()
                return
            }
        }
        textView.visible()
        redCircleIndicator.visible()
        if ((lastElapsedTime != 0f || startedWhenLastElapsedTimeWasZero)) {
            if (lastElapsedTime - (elapsedTime.toFloat()) > 1 || (elapsedTime.toFloat() - lastElapsedTime) > 1) {
                // the timer is restarted below
            } else {
                return
            }
        }
        stopVideoRecordTimeUpdateTimerForView()
        startedWhenLastElapsedTimeWasZero = true
        lastElapsedTime = elapsedTime.toFloat().coerceAtLeast(lastElapsedTime)
        textView.text = formatSecondsToTimeLabel(lastElapsedTime.toInt())
        startVideoRecordTimeUpdateTimerForView(textView)
    }

    /**
     * Schedules a tick every second, after a one-second delay, on a new Timer; at most one task
     * runs at a time, and none is started in online exams.
     */
    private fun startVideoRecordTimeUpdateTimerForView(textView: TextView) {
        if (!timerRunning) {
            deviceExamViewCallBack?.also {
                if (it.isOnlineExam()) {
                    return
                }
            }
            timerRunning = true
            TytoLogger.d(TytoModule.TytoModuleGeneral, "VideoRecordTimeUpdateTimer startVideoRecordTimeUpdateTimerForView")

            videoRecordTimeUpdateTimer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    // This runs on the timer's own thread. The counter and the text are both
                    // updated on the view's thread, and only while this task is still current.
                    textView.post {
                        if (videoRecordTimeUpdateTimerTask === this) {
                            lastElapsedTime += 1f
                            textView.text = formatSecondsToTimeLabel(lastElapsedTime.toInt())
                        }
                    }
                }
            }
            videoRecordTimeUpdateTimerTask = task

            videoRecordTimeUpdateTimer?.scheduleAtFixedRate(task, 1000, 1000)
        }
    }

    /**
     * Cancels and drops the timer and its task, then clears the running flags, so the next
     * updateTimeInView starts a new clock. It leaves lastElapsedTime as it is; callers that need a
     * zero count set it themselves.
     */
    fun stopVideoRecordTimeUpdateTimerForView() {
        videoRecordTimeUpdateTimer?.cancel()
        videoRecordTimeUpdateTimer?.purge()
        videoRecordTimeUpdateTimer = null
        videoRecordTimeUpdateTimerTask?.cancel()
        videoRecordTimeUpdateTimerTask = null
        timerRunning = false
        startedWhenLastElapsedTimeWasZero = false
    }

    /**
     * Called first by most exam callbacks: empties and hides the overlay frame and fully resets
     * the record clock.
     */
    private fun clearOverlayView() {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "VideoRecordTimeUpdateTimer clearOverlayView")
        val viewContainer = view.findViewById<FrameLayout>(R.id.overlayContainer)
        viewContainer.removeAllViews()
        viewContainer.gone()
        stopVideoRecordTimeUpdateTimerForView()
        lastElapsedTime = 0f
        startedWhenLastElapsedTimeWasZero = false
    }

    /**
     * When the callback reports academy mode, or is missing, a fixed text says that a video or
     * picture was taken. Otherwise the loading layout is shown, and accessibility focus moves to
     * its progress bar only when the previous one-argument layout was not the loading layout.
     */
    private fun videoOrPictureResult(isVideo: Boolean) {
        if (deviceExamViewCallBack?.isAcademy() != false) {
            setDeviceView(R.layout.view_status_text).apply {
                if (isVideo) {
                    findViewById<TextView>(R.id.tvStatus).text =
                        getTytoString(R.string.VIDEO_WAS_TAKEN)
                } else {
                    findViewById<TextView>(R.id.tvStatus).text =
                        getTytoString(R.string.picture_was_taken)
                }
            }
        } else {
            // Read before setDeviceView overwrites it on the next line.
            val oldLayoutId = lastLayoutId
            setDeviceView(R.layout.view_video_loading).apply {
                if (oldLayoutId != R.layout.view_video_loading) {
                    AccessibilityUtils.accessibilityFocus(findViewById<View>(R.id.progress_bar))
                }
            }
        }
    }

    /**
     * Inflates the root layout into this view and keeps the reference it returns.
     */
    private fun init() {
        view = inflate(context, R.layout.tyto_device_exam_state_reflection_view, this)
    }

    /**
     * Sends an EXAM_DOT impression with the online or offline type, the selection name, the step's
     * analytics value and the one-based dot, but only when currentPosition differs from
     * lastDotIndex; callers update lastDotIndex afterwards.
     */
    private fun reportDotsAnalyticsImpressionEvent(selected: SelectedExtraParamForAnalytics, step: CheckupStepForAnalytics, currentPosition: Int) {
        if (lastDotIndex == currentPosition) {
            return
        }
        val type = if (isOnlineExam()) "online" else "offline"
        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.EXAM,
            AnalyticsActionNames.EXAM_DOT,
            null,
            mapOf(
                AnalyticsExtraParamNames.TYPE to type,
                AnalyticsExtraParamNames.SELECTED to selected.name,
                AnalyticsExtraParamNames.STEP to step.analyticsValue,
                AnalyticsExtraParamNames.DOT to (currentPosition + 1).toString(),
            ),
        )
    }

    /**
     * Unit letter appended to the temperature placeholder shown before a result arrives.
     */
    enum class TemperatureUnits(val value: String) {
        CELSIUS("C"),
        FAHRENHEIT("F"),
    }
}
