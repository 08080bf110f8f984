/*
 * Abstract FrameLayout base that shows on screen what an exam device is doing. onCheckupStatus and
 * onAlgoData feed device state into onDataUpdated, which sends each CheckupViewType to an abstract
 * exam or addon method that subclasses implement. The base keeps the last view type, exam state,
 * checkup data and algo data, so later calls can tell whether a redraw is needed and live algo
 * updates can redraw the current screen. Subclasses draw through the setDeviceView helpers, which
 * swap the children of container() and apply branding. Analytics impressions are deduplicated and
 * sent only while the view is resumed and visible.
 */
package com.torbevik.ui.device

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadMimeType
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.WeightUnit
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.CheckupUnGuidedBodyView

abstract class BaseDeviceReflectionView : FrameLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    super(context, attrs, defStyleAttr)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    super(context, attrs, defStyleAttr, defStyleRes)

  /**
   * True between onResume and onPause; reportAnalyticsEvents sends nothing while it is false.
   */
  var isViewActive = false
    private set

  // Callback for communication with the device exam host
  var deviceExamViewCallBack: DeviceExamViewCallBack? = null
  /**
   * Exam state from the last call that reached onDataUpdated; onAlgoData reuses it, and
   * isDisplayUnGuidedAudio reads its checkupType.
   */
  protected var lastDeviceExamState: DeviceExamState? = null

  /**
   * Assigned only inside onDataUpdated, so it stays null until the first redraw and makes
   * shouldSendDataUpdate return true on that first call.
   */
  var lastViewType: CheckupViewType? = null
  protected var lastCheckupState: CheckupState? = null
  /**
   * List of recommended exams.
   */
  protected var recommendedExamsList: List<RecommendedCheckup>? = null

  /**
   * Indicates whether the guided flow is skipped and the un-guided screens are displayed.
   */
  var skipGuidedFlow = false

  /**
   * Read only by buildTemperatureCalibrationView, where it blanks the description when
   * skipGuidedFlow is also set.
   */
  var profUnguided = false

  // User weight unit
  var userWeightUnit = WeightUnit.KG
  var useMetricSystem: Boolean = false

  // Last algo data, kept only while the record mode is WAIT_FOR_START/RECORD
  protected var lastAlgoData: AlgoData? = null
  /**
   * Assigned on every onCheckupStatus call, even when no redraw happened, unlike lastViewType.
   */
  protected var lastViewTypeAfterOnDataUpdated: CheckupViewType?=null

  /**
   * Last checkup result data.
   */
  protected var lastCheckupData: CheckupData?=null

  // Reference to the delegate
  var reflectionViewDelegate: ReflectionViewDelegate? = null

  // Last reported analytics step and selected value, used to skip duplicated events.
  private var lastCheckupStepForAnalytics: CheckupStepForAnalytics = CheckupStepForAnalytics.NONE
  /**
   * Compared by equality in reportAnalyticsEvents; the step is compared by its analyticsValue
   * instead, so two steps sharing that value count as the same step.
   */
  private var lastSelectedParamValue: SelectedExtraParamForAnalytics = SelectedExtraParamForAnalytics.NONE

  // Raw un-guided body parts data
  var unGuidedBodyPartsRaw: ArrayList<UnGuidedPartEntry> = arrayListOf()

  // Un-guided body parts with their display status
  protected var ugBodyParts: ArrayList<Pair<UnGuidedPartEntry, CheckupUnGuidedBodyView.UGPartStatus>> =
    arrayListOf()

  abstract fun setRecommendedCheckupsList(recommendedExamsListValue: List<RecommendedCheckup>?)

  /**
   * Called to indicate that the activity is about to become visible.
   */
  open fun onStart() {}

  /**
   * Called to indicate that the activity is no longer visible.
   */
  open fun onStop() {}

  /**
   * Called to indicate that the activity is ready to interact with the user.
   */
  open fun onResume() {
    isViewActive = true
  }

  /**
   * Called to indicate that the activity has paused.
   */
  open fun onPause() {
    isViewActive = false
  }

  /**
   * This function should be overridden by an implementing class
   * to add functionality to the back button event
   * (cancel examination etc.).
   */
  open fun onBackPressed(): Boolean {
    return false
  }

  /**
   * Called with the device checkups list.
   */
  open fun setDeviceCheckupsList(deviceCheckups: List<DeviceCheckup>?) {}

  /**
   * Called with the device page to be displayed.
   */
  open fun setDevicePageData(page: DevicePage?) {}

  /**
   * Called with the device popup to be displayed.
   */
  open fun setDevicePopupData(popup: DevicePopup?) {}

  /**
   * Called with the current checkup status of the device.
   */
  open fun onCheckupStatus(
    viewType: CheckupViewType,
    deviceExamState: DeviceExamState,
    data: CheckupData?,
  ) {
    // Algo data only matters while waiting to start or recording, so any other mode drops it;
    // later redraws then get null algo data until onAlgoData stores a fresh value.
    if (deviceExamState.recordMode != RecordMode.WAIT_FOR_START &&
      deviceExamState.recordMode != RecordMode.RECORD
    ) {
      lastAlgoData = null
    }

    // Making sure the data is updated if the view type changed, the attachment was deleted
    // or there is new data to display.
    if (shouldSendDataUpdate(viewType, deviceExamState) || lastDeviceExamState != deviceExamState || lastCheckupData != data) {
        onDataUpdated(viewType, deviceExamState, lastAlgoData, data)
    }

    // Runs whether or not a redraw happened.
    lastViewTypeAfterOnDataUpdated = viewType;
  }

  /**
   * Open so subclasses can add more reasons to force a redraw even when state and data compare
   * equal.
   */
  open fun shouldSendDataUpdate(viewType: CheckupViewType, deviceExamState: DeviceExamState): Boolean {

    // lastViewType is null before the first redraw, so the first status always gets through here.
    if (lastViewType != viewType) {
      return true
    }

    reflectionViewDelegate?.run {
      // A null lastRecordId is looked up as an empty string rather than skipped; with no delegate
      // this block does nothing and the method falls through to false.
      val attachmentState = getAttachmentStatusByRecordId(deviceExamState.lastRecordId ?: "")

      // Returns true only when a status exists and is marked deleted; a missing status counts as
      // not deleted.
      if (attachmentState?.deleted == true) {
        return true
      }
    }
    return false
  }

  /**
   * Host view group that every setDeviceView call clears and refills; it is called on each use, so
   * subclasses should return the same instance every time.
   */
  abstract fun container(): ViewGroup

  /**
   * Display appropriate message according to the current state of the device
   * and checkup.
   */
  private fun onDataUpdated(
    viewType: CheckupViewType,
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    data: CheckupData?
  ) {
    // The state fields must be stored before the when below, because isDisplayUnGuidedAudio reads
    // lastDeviceExamState and must see the state being drawn, not the previous one.
    this.lastDeviceExamState = deviceExamState
    this.lastCheckupState = deviceExamState.checkupState

    this.lastViewType = viewType

    // Stored here so onAlgoData can redraw with the latest checkup data.
    lastCheckupData = data
    val checkupState = deviceExamState.checkupState

    when (viewType) {
      CheckupViewType.DEVICE_CONTROL -> {
        // Besides any subclass display, the base version of this call resets the analytics dedup
        // state.
        doctorConnectingToDevice()
      }
      CheckupViewType.CHARGING -> {
        deviceCharging()
      }
      CheckupViewType.CONNECT_OTOSCOPE -> {
        addonOtoscope(true)
      }
      CheckupViewType.REMOVE_OTOSCOPE -> {
        addonOtoscope(false)
      }
      CheckupViewType.CONNECT_STETHOSCOPE -> {
        addonStethoscope(true)
      }
      CheckupViewType.REMOVE_STETHOSCOPE -> {
        addonStethoscope(false)
      }
      CheckupViewType.CONNECT_HEADPHONES -> {
        addHeadphones()
      }
      CheckupViewType.REMOVE_ADDON -> {
        removeAdapter()
      }
      CheckupViewType.LUNGS -> {
        // Lungs and heart share this switch: the un-guided variant is chosen only when
        // skipGuidedFlow is set and the exam's checkupType is LUNGS or HEART.
        if (isDisplayUnGuidedAudio()) {
          examLungsUnGuided(deviceExamState, algoData, data?.lungs, checkupState)
        } else {
          examLungs(deviceExamState, algoData, data?.lungs, checkupState)
        }
      }
      CheckupViewType.HEART -> {
        if (isDisplayUnGuidedAudio()) {
          examHeartUnGuided(deviceExamState, algoData, data?.heart, checkupState)
        } else {
          examHeart(deviceExamState, algoData, data?.heart, checkupState)
        }
      }
      CheckupViewType.HEART_RATE -> {
        examHeartRate(deviceExamState, algoData, data?.heartRate, checkupState)
      }
      CheckupViewType.TEMPERATURE -> {
        // Temperature, skin, video and oximeter get no algo data; onAlgoData also skips redrawing
        // these types.
        examTemperature(deviceExamState, checkupState)
      }
      CheckupViewType.EAR -> {
        examEar(deviceExamState, algoData, data?.ears, checkupState)
      }
      CheckupViewType.SKIN -> {
            examSkin(deviceExamState, checkupState)
      }
      CheckupViewType.THROAT -> {
        examThroat(deviceExamState, algoData, checkupState)
      }
      CheckupViewType.VIDEO -> {
            video(deviceExamState, checkupState)
      }
      CheckupViewType.AUDIO -> {
        examAudio(deviceExamState, algoData, data?.audio, checkupState)
      }
      CheckupViewType.OXIMETER -> {
        examOximeter(deviceExamState, checkupState)
      }
      else -> {
        TytoLogger.e(TytoModule.TytoModuleOnlineVisit,"!!! viewType not handled!: " + viewType)
      }
    }
  }

  private fun isDisplayUnGuidedAudio(): Boolean {
    // Example: skipGuidedFlow true with checkupType HEART gives true; skipGuidedFlow true with
    // checkupType EAR gives false, so the guided exam method is used.
    return skipGuidedFlow && (lastDeviceExamState?.checkupType == CheckupType.LUNGS || lastDeviceExamState?.checkupType == CheckupType.HEART)
  }

  /**
   * Called when there is update on the AlgoData for the current device state.
   */
  fun onAlgoData(algoData: AlgoData) {

    // Uses the stored view type and state because this callback carries only algo data; it has
    // nothing to draw until onDataUpdated has run once.
    val viewType = lastViewType
    val state = lastDeviceExamState

    // Since && binds tighter than ||, this reads as (mode is neither WAIT_FOR_START nor RECORD) or
    // no view type. A null state gives a null mode, which is unequal to both, so the data is
    // dropped and nothing is redrawn.
    if (state?.recordMode != RecordMode.WAIT_FOR_START && state?.recordMode != RecordMode.RECORD || viewType == null) {
      lastAlgoData = null;
      return
    }

    lastAlgoData = algoData;
    when (viewType) {
      // These screens take no algo data, so the value is stored but no redraw is started.
      CheckupViewType.TEMPERATURE, CheckupViewType.SKIN, CheckupViewType.OXIMETER, CheckupViewType.VIDEO -> {}

      else -> {
          // Redraws the current screen with the new algo data and the last checkup data, without
          // going through onCheckupStatus's change checks.
          onDataUpdated(viewType, state, algoData, lastCheckupData);
      }
    }
  }

  open fun doctorConnectingToDevice() {
    // Resetting both dedup values lets the next reportAnalyticsEvents call go through even if it
    // repeats the step and selection reported before this screen.
    lastCheckupStepForAnalytics = CheckupStepForAnalytics.NONE
    lastSelectedParamValue = SelectedExtraParamForAnalytics.NONE
  }

  abstract fun examLungsUnGuided(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    lungs: LungsExamData?,
    checkupState: CheckupState,
  )

  abstract fun examHeartUnGuided(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    heart: HeartExamData?,
    checkupState: CheckupState,
  )

  abstract fun examHeart(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    heart: HeartExamData?,
    checkupState: CheckupState,
  )

  abstract fun examHeartRate(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    heartRate: HeartRateExamData?,
    checkupState: CheckupState,
  )

  abstract fun examAudio(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    audio: AudioExamData?,
    checkupState: CheckupState,
  )

  abstract fun examLungs(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    lungs: LungsExamData?,
    checkupState: CheckupState,
  )

  abstract fun examThroat(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    checkupState: CheckupState,
  )

  abstract fun examTemperature(
    deviceExamState: DeviceExamState,
    checkupState: CheckupState,
  )

  abstract fun examOximeter(deviceExamState: DeviceExamState, checkupState: CheckupState)

  abstract fun examEar(
    deviceExamState: DeviceExamState,
    algoData: AlgoData?,
    earData: EarExamData?,
    checkupState: CheckupState,
  )

  abstract fun examSkin(
    deviceExamState: DeviceExamState,
    checkupState: CheckupState,
  )

  abstract fun deviceCharging()

  abstract fun addonStethoscope(isConnect: Boolean)

  abstract fun addonOtoscope(isConnect: Boolean)

  abstract fun addHeadphones()

  /**
   * Shows the video/image result of the last record or the video exam preparation.
   */
  open fun video(deviceExamState: DeviceExamState, checkupState: CheckupState) {
    // The isAcademy branch never looks at attachments: a RESULT state shows the image result for
    // SKIN and the video result for any other type, and every other state shows preparation.
    if (deviceExamViewCallBack?.isAcademy() == true) {
      if (checkupState == CheckupState.RESULT) {
        if (deviceExamState.checkupType == CheckupType.SKIN) {
          imageResult()
        } else {
          videoResult()
        }
      } else {
        videoExamPrepare(checkupState)
      }
      return
    }

    val lastRecordId = deviceExamState.lastRecordId
    // Without a record there is nothing to show, so any state, RESULT included, falls back to
    // preparation.
    if (lastRecordId == null) {
      videoExamPrepare(checkupState)
      return
    }

    val attachmentState = reflectionViewDelegate?.getAttachmentStatusByRecordId(lastRecordId)
    // The stored attachment is used only when its checkupType string equals the exam's
    // checkupType.toString(); a mismatch, or a missing status or delegate, goes on to the generic
    // checks below.
    if (checkupState == CheckupState.RESULT && attachmentState != null &&
      attachmentState.checkupType == deviceExamState.checkupType.toString()
    ) {
      when (attachmentState.type) {
        is AttachmentUploadMimeType.Video -> {
          videoResult(checkupState, attachmentState)
        }
        is AttachmentUploadMimeType.Image -> {
          // The image result needs every attachment for this exam and checkup type, not just the
          // current one; a null list, for example when there is no delegate, falls back to
          // preparation.
          val attachments = reflectionViewDelegate?.getAttachmentByExamIdAndCheckupType(
            deviceExamState.examId,
            deviceExamState.checkupType.toString()
          )
          if (attachments == null) {
            videoExamPrepare(checkupState)
          } else {
            imageResult(checkupState, attachments, attachmentState)
          }
        }
        else -> {
          videoExamPrepare(checkupState)
        }
      }
      // Returns here even after falling back to preparation, so the SKIN and VIDEO checks below
      // run only when no matching attachment status was found.
      return
    }

    // Generic result screens without attachment details: SKIN shows the image result, VIDEO the
    // video result, and any other type in RESULT shows preparation.
    if (checkupState == CheckupState.RESULT && deviceExamState.checkupType == CheckupType.SKIN) {
      imageResult()
      return
    }
    if (checkupState == CheckupState.RESULT && deviceExamState.checkupType == CheckupType.VIDEO) {
      videoResult()
      return
    }
    videoExamPrepare(checkupState)
  }

  abstract fun removeAdapter()

  /**
   * Overload without attachment data, used by the isAcademy path and the generic SKIN fallback in
   * video.
   */
  abstract fun imageResult()

  abstract fun imageResult(
    checkupState: CheckupState,
    attachments: List<AttachmentUploadStateEntry>,
    activeAttachmentState: AttachmentUploadStateEntry,
  )

  abstract fun videoResult(
    checkupState: CheckupState,
    attachmentState: AttachmentUploadStateEntry,
  )
  /**
   * Overload without attachment data, used by the isAcademy path and the generic VIDEO fallback in
   * video.
   */
  abstract fun videoResult()

  abstract fun videoExamPrepare(checkupState: CheckupState)

  /**
   * Returns a single string from the given algoData.
   */
  fun algoDataToMessage(algoData: AlgoData): String {
    // STRONG_PRESS and AUDIO_ARTIFACT share the pressure instruction; indicators not listed give
    // an empty string, so callers can test for no message.
    return when (algoData.guiAudioIndicator) {
      GuiAudioIndicator.OUT_OF_BAND ->
        context.getTytoString(R.string.NOISE_INTERFERENCE)
      GuiAudioIndicator.STRONG_PRESS ->
        context.getTytoString(R.string.TOO_MUCH_PRESSURE_INSTRUCTION)
      GuiAudioIndicator.AUDIO_ARTIFACT ->
        context.getTytoString(R.string.TOO_MUCH_PRESSURE_INSTRUCTION)
      GuiAudioIndicator.SPEECH ->
        context.getTytoString(R.string.SPEECH_INTERFERENCE_INSTRUCTION)
      GuiAudioIndicator.MOVEMENT ->
        context.getTytoString(R.string.MOVEMENT_INTERFERENCE_INSTRUCTION)
      GuiAudioIndicator.NO_ATTACH -> context.getTytoString(R.string.KEY_ALGO_NO_ATTACHMENT)
      else -> ""
    }
  }

  /**
   * Returns a single integer (Color) from the given algoData.
   */
  fun algoDataToColorInt(algoData: AlgoData): Int {
    // Uses the same indicator grouping as algoDataToMessage and algoDataToImageResource;
    // indicators not listed return -1.
    return when (algoData.guiAudioIndicator) {
      GuiAudioIndicator.OUT_OF_BAND -> -306317
      GuiAudioIndicator.STRONG_PRESS -> -32256
      GuiAudioIndicator.AUDIO_ARTIFACT -> -32256
      GuiAudioIndicator.SPEECH -> -14848
      GuiAudioIndicator.MOVEMENT -> -1738805
      GuiAudioIndicator.NO_ATTACH -> -8986903
      else -> -1
    }
  }

  fun algoDataToImageResource(algoData: AlgoData): Int {
    // Indicators not listed map to a transparent drawable, so an image view using it shows nothing
    // visible.
    return when (algoData.guiAudioIndicator) {
      GuiAudioIndicator.OUT_OF_BAND -> R.drawable.algo_noise
      GuiAudioIndicator.STRONG_PRESS ->
        R.drawable.algo_pressure
      GuiAudioIndicator.AUDIO_ARTIFACT ->
        R.drawable.algo_pressure
      GuiAudioIndicator.SPEECH ->
        R.drawable.algo_speech
      GuiAudioIndicator.MOVEMENT ->
        R.drawable.algo_movement
      GuiAudioIndicator.NO_ATTACH ->
        R.drawable.no_attach
      else -> R.drawable.ic_transparent_24dp
    }
  }

  fun algoPostProcessingKeyToColor(key: String): Int {
    // Keys map by group, and HEART and LUNGS variants of a problem share a value. Any unknown key,
    // HEART_RATE_NO_RESULT included, returns the same value as the speech group.
    return when(key) {
      "HEART_BACKGROUND_NOISE_DETECTED", "LUNGS_BACKGROUND_NOISE_DETECTED", "HEART_BAD_CONTACT" -> -306317

      "HEART_PRESSED_TOO_STRONG", "LUNGS_PRESSED_TOO_STRONG" -> -32256

      "HEART_MOVEMENT_DETECTED", "LUNGS_MOVEMENT_DETECTED" -> -1738805

      "HEART_SPEECH_DETECTED", "LUNGS_SPEECH_DETECTED", "HEART_RATE_NO_RESULT" -> -14848

      "LUNGS_BAD_CONTACT", "HEART_NOT_ATTACHED_PROPERLY", "HEART_BREATH_DETECTED", "LUNGS_NOT_ATTACHED_PROPERLY", "LUNGS_NON_CONTINUOUS_BREATH", "NO_ATTACH" ->
        -8986925

      else -> -14848
    }
  }

  fun algoPostProcessingKeyToIcon(key: String): Int {
    // Contact and placement problems share the placement icon; unlisted keys, HEART_RATE_NO_RESULT
    // among them, get the audio-fail icon.
    return when(key) {
      "HEART_BACKGROUND_NOISE_DETECTED", "LUNGS_BACKGROUND_NOISE_DETECTED" -> R.drawable.algo_noise
      "HEART_PRESSED_TOO_STRONG", "LUNGS_PRESSED_TOO_STRONG" -> R.drawable.algo_pressure
      "HEART_MOVEMENT_DETECTED", "LUNGS_MOVEMENT_DETECTED" -> R.drawable.algo_movement

      "HEART_SPEECH_DETECTED", "LUNGS_SPEECH_DETECTED" -> R.drawable.algo_speech

      "HEART_BAD_CONTACT" , "LUNGS_BAD_CONTACT", "HEART_NOT_ATTACHED_PROPERLY", "HEART_BREATH_DETECTED", "LUNGS_NOT_ATTACHED_PROPERLY", "LUNGS_NON_CONTINUOUS_BREATH", "NO_ATTACH" ->
        R.drawable.algo_placement

      else -> R.drawable.algo_audio_fail
    }
  }

  fun algoPostProcessingKeyToStr(key: String): Int? {
    // Some keys reuse the string of the other organ, for example HEART_PRESSED_TOO_STRONG resolves
    // to the LUNGS string. HEART_BAD_CONTACT and HEART_BREATH_DETECTED share the heart
    // not-attached text. A null return, for HEART_RATE_NO_RESULT or any unknown key, means there
    // is no message.
    return when(key) {
      "HEART_BACKGROUND_NOISE_DETECTED", "LUNGS_BACKGROUND_NOISE_DETECTED" -> R.string.HEART_BACKGROUND_NOISE_DETECTED
      "HEART_PRESSED_TOO_STRONG", "LUNGS_PRESSED_TOO_STRONG" -> R.string.LUNGS_PRESSED_TOO_STRONG
      "HEART_MOVEMENT_DETECTED", "LUNGS_MOVEMENT_DETECTED" -> R.string.LUNGS_MOVEMENT_DETECTED
      "HEART_SPEECH_DETECTED", "LUNGS_SPEECH_DETECTED" -> R.string.HEART_SPEECH_DETECTED
      "HEART_BAD_CONTACT" -> R.string.HEART_NOT_ATTACHED_PROPERLY
      "LUNGS_BAD_CONTACT" -> R.string.LUNGS_BAD_CONTACT
      "HEART_NOT_ATTACHED_PROPERLY", "HEART_BREATH_DETECTED" -> R.string.HEART_NOT_ATTACHED_PROPERLY
      "LUNGS_NOT_ATTACHED_PROPERLY" -> R.string.LUNGS_NOT_ATTACHED_PROPERLY
      "LUNGS_NON_CONTINUOUS_BREATH" -> R.string.LUNGS_NON_CONTINUOUS_BREATH
      "NO_ATTACH" -> R.string.KEY_ALGO_NO_ATTACHMENT
      "HEART_RATE_NO_RESULT" ->    null

      else -> null
    }
  }

  /**
   * Inflates the actual device view to be displayed on the device-UI.
   */
  protected open fun setDeviceView(@LayoutRes layoutId: Int): View {
    // The layout resource id is also used as the root view's id, so this lookup finds a view this
    // method inflated earlier and reuses it instead of inflating again.
    var view = findViewById<View>(layoutId)
    if (view == null) {
      // Inflated with no parent and added to container() only after clearing it, so one layout
      // screen replaces whatever was shown before.
      view = LayoutInflater.from(context).inflate(layoutId, null)
      view.id = layoutId
      container().removeAllViews()
      container().addView(view)
    }

    // Branding is applied on every call, including when an existing view is reused.
    BrandingHelper.getInstance().applyBranding(view)
    return view
  }

  /**
   * Displays the given view as the device view on the device-UI.
   */
  protected fun setDeviceView(view: View, removeAllAndAdd: Boolean = true) {
    // The default true always detaches and reattaches the view. With false, the given view stays
    // attached if it already is and only other children are removed.
    if (removeAllAndAdd) {
      container().removeAllViews()
      container().addView(view)
    } else {
      // Iterate backwards so removing a child does not shift the remaining ones
      for (ix in container().childCount - 1 downTo 0) {
        val oldView = container().getChildAt(ix)
        if (oldView != view) {
          container().removeView(oldView);
        }
      }

      // Adds the view only if the loop above left it out, so it is never added twice.
      val idx = container().indexOfChild(view)
      if (idx == -1) {
        container().addView(view)
      }
    }

    BrandingHelper.getInstance().applyBranding(view)
  }

  protected fun isOnlineExam(): Boolean {
    return deviceExamViewCallBack?.isOnlineExam() == true
  }

  /**
   * Reports analytics events with screen name and other relevant params.
   * Duplicated events are not reported.
   * Events are reported only while the view is active and visible.
   * @return true if the event was reported.
   */
  protected fun reportAnalyticsEvents(
    screenName: IAnalyticsScreenNames,
    selected: SelectedExtraParamForAnalytics,
    step: CheckupStepForAnalytics,
    additionalParams: Map<IAnalyticsExtraParamNames, String> = emptyMap()
  ): Boolean {
    // Sends when the step's analyticsValue or the selection differs from the last sent pair.
    // Example: the same step and selection sent twice gives true, then false. The stored pair
    // changes only on a send, so a call blocked while paused or hidden is sent later once the view
    // is active.
    if ((lastCheckupStepForAnalytics.analyticsValue != step.analyticsValue || lastSelectedParamValue != selected)
        && isViewActive && this.isVisible()) {

      lastCheckupStepForAnalytics = step
      lastSelectedParamValue = selected

      // Each event is tagged online or offline using deviceExamViewCallBack; without a callback it
      // is offline.
      val type = if (isOnlineExam()) "online" else "offline"

      TorbeVikApplication.instance.analyticsReporter
        .analyticsScreenImpression(
          null,
          null,
          screenName,
          mapOf(
            AnalyticsExtraParamNames.TYPE to type,
            AnalyticsExtraParamNames.SELECTED to selected.name,
            AnalyticsExtraParamNames.STEP to step.analyticsValue
          ) + additionalParams
        )

      return true
    }

    return false
  }

  protected open fun buildChooseEarView(): View {
    // All build*View helpers share this fullscreen instruction layout and fill its tvStatus,
    // tvDescription and ivImage. Because setDeviceView reuses an existing instance, a field one
    // helper leaves alone keeps what the previous helper set there.
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.SELECT_EAR_TITLE)
    // brandImage is applied after the image is set on each call, since setting a new image
    // resource replaces the drawable.
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_choose_ear)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  protected open fun buildBeQuietView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.ROOMQUIET_TITLE)
    view.findViewById<TextView>(R.id.tvDescription).text =
      getTytoString(R.string.RoomQuiet)
    view.findViewById<View>(R.id.tvDescription).visible()
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_silent)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  protected open fun showOximeterInstruction(title: Int, description: Int, imgRes: Int): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    // These take resource ids and pass them straight to setText and setImageResource, unlike the
    // other helpers, which resolve strings through getTytoString.
    view.findViewById<TextView>(R.id.tvStatus).setText(title)
    view.findViewById<TextView>(R.id.tvDescription).setText(description)
    view.findViewById<View>(R.id.tvDescription).visible()
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(imgRes)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  protected open fun buildIdentifyRightHandView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.RIGHTHAND_TITLE)
    view.findViewById<TextView>(R.id.tvDescription).text =
      getTytoString(R.string.EXAM_TOUCH_HAND_MESSAGE)
    view.findViewById<View>(R.id.tvDescription).visible()
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.identify_right_hand)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  protected open fun buildCleanOtoscopeView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.CLEAN_OTOSCOPE_TEXT_INSTRUCTION)
    view.findViewById<TextView>(R.id.tvDescription).text =
      getTytoString(R.string.KEY_Q_TIP_SUBTITLE)
    view.findViewById<View>(R.id.tvDescription).visible()
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_clean_otoscope)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  /**
   * Shown while the device is charging.
   */
  protected open fun buildDeviceChargingView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.OFFLINE_RECOMMENDED_DEVICE_IS_CHARGING_TITLE)
    view.findViewById<TextView>(R.id.tvDescription).text =
      getTytoString(R.string.OFFLINE_RECOMMENDED_DEVICE_IS_CHARGING_SUBTITLE)
    view.findViewById<View>(R.id.tvDescription).visible()
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_charging)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  /**
   * Shows the instruction to connect or remove the stethoscope.
   */
  protected open fun buildStethoscopeAddonView(isConnect: Boolean): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    if (isConnect) {
      view.findViewById<TextView>(R.id.tvStatus).text =
        getTytoString(R.string.CONNECT_STETHOSCOPE)
      view.findViewById<ImageView>(R.id.ivImage).setImageResource(
        R.drawable.device_connect_stethoscope
      )
    } else {
      view.findViewById<ImageView>(R.id.ivImage).setImageResource(
        R.drawable.device_remove_stethoscope
      )
      view.findViewById<TextView>(R.id.tvStatus).text =
        getTytoString(R.string.REMOVE_STETHOSCOPE)
    }

    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  /**
   * Shows the instruction to connect or remove the otoscope.
   */
  protected open fun buildOtoscopeAddonView(isConnect: Boolean): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)
    if (isConnect) {
      view.findViewById<TextView>(R.id.tvStatus).text =
        getTytoString(R.string.CONNECT_OTOSCOPE_TEXT_INSTRUCTION)
      view.findViewById<ImageView>(R.id.ivImage).setImageResource(
        R.drawable.device_connect_otoscope
      )
    } else {
      view.findViewById<ImageView>(R.id.ivImage).setImageResource(
        R.drawable.device_remove_otoscope
      )
      view.findViewById<TextView>(R.id.tvStatus).text =
        getTytoString(R.string.REMOVE_OTOSCOPE)
    }

    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  /**
   * Shows the instruction to connect the headphones.
   */
  protected open fun buildHeadphonesView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)
    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.CONNECT_HEADPHONES_INSTRUCTION)
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_connect_headphones)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  protected open fun buildRemoveAdapterView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)
    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.REMOVE_ADAPTER)
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_remove_adapter)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  protected open fun buildTemperatureCalibrationView(): View {
    val view = setDeviceView(R.layout.view_instruction_notification_fullscreen)

    view.findViewById<TextView>(R.id.tvStatus).text =
      getTytoString(R.string.KEY_CALIBRATION)

    // Professional un-guided mode with the guided flow skipped shows an empty description; the
    // description view is still made visible below.
    if (profUnguided && skipGuidedFlow) {
      view.findViewById<TextView>(R.id.tvDescription).text = ""
    } else {
      view.findViewById<TextView>(R.id.tvDescription).text =
        getTytoString(R.string.instruction_calibration)
    }
    view.findViewById<View>(R.id.tvDescription).visible()
    view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.drawable.device_calibrate)
    view.findViewById<ImageView>(R.id.ivImage).brandImage()

    return view
  }

  /**
   * Shows the waiting-for-exam view.
   */
  protected open fun buildWaitingView(): View {
    // Uses a different layout, so calling it replaces the shared instruction layout in
    // container(), and a later build*View call must inflate that layout again.
    return setDeviceView(R.layout.view_waiting_for_exam)
  }

}
