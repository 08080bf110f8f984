/*
 * Hosts an exam screen built from three device exam views (status, instruction and fullscreen) in
 * an included layout, and relays presenter data and lifecycle events to them. onViewCreated
 * registers this fragment as each view's callback and delegate. It also copies the presenter's
 * settings into the views once: detection delays, metric system, weight unit and guided-flow skip.
 * onCheckupStatus is the main data path: it refreshes the unguided body-part list, decides on the
 * toast, forwards the state to every view and then derives the toolbar title. The binding is only
 * valid between onCreateView and onDestroyView, so binding-backed calls outside that window throw.
 */
package com.torbevik.ui.academy_new.exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAcademyNewExamsBinding
import com.torbevik.di.ConferenceComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserPreferences
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.DeviceExamViewCallBack
import com.torbevik.ui.device.InstructionsCallback
import com.torbevik.ui.device.ReflectionViewDelegate
import com.torbevik.ui.device.recommended_checkups.ExamMode
import com.torbevik.ui.exam.examReflection.ConstraintChangedListener
import com.torbevik.ui.exam.examReflection.ConstraintMode
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.widget.gallery.EditTagListener
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import com.torbevik.ui.widget.gallery.ImageGalleryListener
import com.torbevik.ui.widget.gallery.TagListener
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.getDeviceCheckups
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademyNewExamsPresenter::class)
class AcademyNewExamsFragment
    : NavigationStepFragment<AcademyNewExamsPresenter, ConferenceComponent>(), AcademyNewExamsPresenter.View,
    DeviceExamViewCallBack, InstructionsCallback, ReflectionViewDelegate, TagListener, ImageGalleryListener, EditTagListener {
    // Cleared in onDestroyView so the fragment drops its reference to the view hierarchy while the
    // fragment itself may live on.
    private var _binding: FragmentAcademyNewExamsBinding? = null
    // Force-unwraps the backing field, so any access before onCreateView or after onDestroyView
    // throws NullPointerException.
    private val binding get() = _binding!!

    // Armed by the fullscreen view's startCheckupCallback and cleared by toggleToast, so the toast
    // appears at most once per started checkup.
    private var shouldShowToast: Boolean = false
    private var toastBuilder: ToastBuilder? = null
    // Kept so onStateChanged can toggle the untag item; while it is still null (before
    // onCreateOptionsMenu), that toggle is skipped.
    private var toolbarMenu: Menu? = null

    // Last mode applied by changeStatusConstraints; starting at WRAP means a first request for
    // WRAP leaves the layout params untouched.
    private var statusConstraintMode: ConstraintMode = ConstraintMode.WRAP

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentAcademyNewExamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toast attaches to the binding root.
        toastBuilder = ToastBuilder(context, binding.root)

        binding.include.deviceExamFullscreen.setExamMode(ExamMode.ACADEMY)
        // A null delay from the presenter becomes 0F.
        binding.include.deviceExamStatus.uvulaDetectionDelay = presenter.uvulaDetectionDelay() ?: 0F
        binding.include.deviceExamStatus.earDetectionDelay = presenter.earDrumDetectionDelay() ?: 0F

        // All three views report back to this fragment; only the fullscreen view also gets the
        // gallery tag, delete and tag-edit listeners.
        binding.include.deviceExamInstruction.instructionsCallback = this
        binding.include.deviceExamFullscreen.instructionsCallback = this
        binding.include.deviceExamStatus.deviceExamViewCallBack = this
        binding.include.deviceExamInstruction.deviceExamViewCallBack = this
        binding.include.deviceExamFullscreen.deviceExamViewCallBack = this
        binding.include.deviceExamInstruction.reflectionViewDelegate = this
        binding.include.deviceExamFullscreen.reflectionViewDelegate = this
        binding.include.deviceExamStatus.reflectionViewDelegate = this
        binding.include.deviceExamFullscreen.tagCallback = this
        binding.include.deviceExamFullscreen.deleteCallback = this
        binding.include.deviceExamFullscreen.editTagListener = this
        // The lambda only arms the flag; the toast itself shows on the next onCheckupStatus whose
        // viewId is not EXAM_HOME.
        binding.include.deviceExamFullscreen.startCheckupCallback = { shouldShowToast = true }

        // These settings are read once per view creation; later presenter changes reach the views
        // only after the view is recreated.
        val useMetricSystem = presenter.useMetricSystem()
        binding.include.deviceExamInstruction.useMetricSystem = useMetricSystem
        binding.include.deviceExamFullscreen.useMetricSystem = useMetricSystem
        binding.include.deviceExamStatus.useMetricSystem = useMetricSystem

        val weightUnit = presenter.getUserPreferences().weightUnit
        binding.include.deviceExamInstruction.userWeightUnit = weightUnit
        binding.include.deviceExamFullscreen.userWeightUnit = weightUnit
        binding.include.deviceExamStatus.userWeightUnit = weightUnit

        val skipGuidedFlow = presenter.skipGuidedFlow()
        binding.include.deviceExamInstruction.skipGuidedFlow = skipGuidedFlow
        binding.include.deviceExamFullscreen.skipGuidedFlow = skipGuidedFlow
        binding.include.deviceExamStatus.skipGuidedFlow = skipGuidedFlow

        // The status view reports its mode changes here; changeStatusConstraints ignores a mode
        // equal to the last one applied.
        binding.include.deviceExamStatus.updateConstraintListener = object : ConstraintChangedListener {
            override fun constraintModeChanged(mode: ConstraintMode) {
                changeStatusConstraints(mode)
            }
        }

        binding.include.deviceExamStatus.isNoneQualityLungsDotVisible = false

        // Without this call onCreateOptionsMenu is not invoked and toolbarMenu stays null.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.untag, menu)
        toolbarMenu = menu
        // The untag item starts hidden; onStateChanged shows it only while tag editing is active.
        toolbarMenu?.findItem(R.id.image_untag)?.isVisible = false
        toolbarMenu?.applyBranding()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun presenterComponent(): ConferenceComponent {
        // The presenter component is the application component's subcomponent extended with the
        // application's WebRTC module.
        return TorbeVikApplication
            .appComponent
            .plus()
            .extend(TorbeVikApplication.instance.webRtcModule())
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Re-applies the status view's current mode on each resume; because of the equality check,
        // the layout changes only if that mode differs from the last one applied.
        changeStatusConstraints(binding.include.deviceExamStatus.constraintMode)
        // UI updates from the presenter are enabled here and disabled again in onPause.
        presenter.setUiUpdateState(true)
        binding.include.deviceExamStatus.onResume()
        binding.include.deviceExamInstruction.onResume()
        binding.include.deviceExamFullscreen.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.setUiUpdateState(false)
        // Cleared directly on the presenter here, whereas the resume side goes through
        // presenter.onResume().
        presenter.isResumed = false
        binding.include.deviceExamStatus.onPause()
        binding.include.deviceExamInstruction.onPause()
        binding.include.deviceExamFullscreen.onPause()
    }

    override fun onStart() {
        super.onStart()
        binding.include.deviceExamStatus.onStart()
        binding.include.deviceExamInstruction.onStart()
        binding.include.deviceExamFullscreen.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.include.deviceExamStatus.onStop()
        binding.include.deviceExamInstruction.onStop()
        binding.include.deviceExamFullscreen.onStop()
    }

    override fun onBackpressed(): Boolean {
        // Back is handled in order: leave tag editing first, then let the fullscreen view consume
        // it, and only if it returns false let the presenter act; returning true always reports
        // the event as consumed.
        if (binding.include.deviceExamFullscreen.isInTagEditingMode()) {
            binding.include.deviceExamFullscreen.quitTagEditingMode()
        } else if (!binding.include.deviceExamFullscreen.onBackPressed()) {
            presenter.backPressed()
        }
        return true
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.ACADMEY_EXAM_LIST
    }

    override fun onCheckupStatus(
        viewType: CheckupViewType,
        deviceExamState: DeviceExamState,
        checkupData: CheckupData?,
    ) {
        // Runs before the views receive the state, so unGuidedBodyPartsRaw is already refreshed
        // when deviceExamStatus.onCheckupStatus is called.
        checkUGBodyParts(viewType, checkupData)
        toggleToast(deviceExamState.viewId)
        binding.include.deviceExamStatus.onCheckupStatus(viewType, deviceExamState, checkupData)
        binding.include.deviceExamInstruction.onCheckupStatus(viewType, deviceExamState, checkupData)
        // Device checkup list, page and popup are pushed only for DEVICE_CONTROL, and before the
        // fullscreen view's own onCheckupStatus.
        if (viewType == CheckupViewType.DEVICE_CONTROL) {
            binding.include.deviceExamFullscreen.setDeviceCheckupsList(deviceExamState.getDeviceCheckups())
            binding.include.deviceExamFullscreen.setDevicePageData(deviceExamState.page)
            binding.include.deviceExamFullscreen.setDevicePopupData(deviceExamState.popup)
        }
        binding.include.deviceExamFullscreen.onCheckupStatus(viewType, deviceExamState, checkupData)

        // formatTitle also shows or hides the action bar as a side effect; a null title is shown
        // as an empty string.
        val title = formatTitle(checkupData, deviceExamState)
        setToolbarText(title ?: "")
    }

    override fun onAlgoData(algoData: AlgoData) {

        binding.include.deviceExamStatus.onAlgoData(algoData)
        binding.include.deviceExamInstruction.onAlgoData(algoData)
        binding.include.deviceExamFullscreen.onAlgoData(algoData)
    }

    override fun showTdBadNetworkMessage() {
        binding.include.deviceExamStatus.showTdBadNetworkMessage()
    }

    override fun hideTdBadNetworkMessage() {
        binding.include.deviceExamStatus.hideTdBadNetworkMessage()
    }

    override fun activeDeviceVideo() {
    }

    override fun removeImageGalleryItem(model: ImageGalleryCellModel) {
        binding.include.deviceExamFullscreen.removeImageGalleryItem(model)
    }

    override fun setAllAcademyCheckupsCompletedDialogCallback(allAcademyCheckupsCompletedDialogCallback: () -> Unit) {
        // Both completion callbacks are stored on the fullscreen view, which decides when to
        // invoke them.
        binding.include.deviceExamFullscreen.allAcademyCheckupsCompletedDialogCallback = allAcademyCheckupsCompletedDialogCallback
    }

    override fun setCheckupCompletedCallbackCallback(checkupCompletedCallback: (DeviceCheckup) -> Unit) {
        binding.include.deviceExamFullscreen.checkupCompletedCallback = checkupCompletedCallback
    }

    override fun isAcademy(): Boolean {
        return false
    }

    override fun getLeftExamsCount(): Int? {
        // Passes through the fullscreen view's count, including null.
        return binding.include.deviceExamFullscreen.getLeftExamsCount()
    }

    override fun onHelpPressed(checkupType: CheckupType) {
        presenter.help(checkupType)
    }

    override fun onDeleteAttachment(attachment: AttachmentUploadStateEntry) {
        presenter.deleteAttachment(attachment)
    }

    override fun onLastItemRemoved() {
    }

    override fun setToolbarText(title: String) {
        setToolbarTitle(title)
    }

    override fun getConferenceViewContainer(): ViewGroup {
        return presenter.tdConference.viewContainer
    }

    override fun needToShowSlowNetworkMessage(): Boolean {
        return presenter.needToShowSlowNetworkMessage
    }

    override fun isOnlineExam(): Boolean {
        return false
    }

    override fun getUserPreferences(): UserPreferences {
        return presenter.getUserPreferences()
    }

    override fun getDefaultPatient(): Patient? {
        return presenter.getDefaultPatient()
    }

    override fun receiveVideoFromTD(): Boolean {
        return true
    }

    override fun runRunnableOnUiThread(action: Runnable) {
        // When the fragment is detached, activity is null and the action is silently dropped.
        activity?.runOnUiThread(action)
    }

    override fun patient(): Patient? {
        return presenter.getDefaultPatient()
    }

    override fun getAttachmentStatusByRecordId(recordId: String): AttachmentUploadStateEntry? {
        return presenter.getAttachmentStatusByRecordId(recordId)
    }

    override fun getAttachmentByExamIdAndCheckupType(examId: String, checkupType: String): List<AttachmentUploadStateEntry> {
        return presenter.getAttachmentByExamIdAndCheckupType(examId, checkupType)
    }

    override fun onStateChanged(editMode: Boolean) {
        // Edit mode shows the untag item and titles the bar KEY_TAG; leaving it hides the item and
        // restores the exam list title.
        toolbarMenu?.findItem(R.id.image_untag)?.isVisible = editMode
        if (!editMode) {
            setToolbarText(getTytoString(R.string.AC_EXAM_LIST_FEATURE_TITLE))
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.KEY_TAG)
        }
    }

    override fun onDelete(model: ImageGalleryCellModel) {
        presenter.confirmDeleteAttachment(model)
    }

    override fun onTagChanged(attachId: String, tag: String) {
        presenter.updateTag(attachId, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toast is destroyed and the binding cleared after super, so the views are released
        // only once the fragment has finished tearing down its view.
        toastBuilder?.destroy()
        toastBuilder = null
        _binding = null
    }

    /**
     * Shows the device toast once after a checkup was started, and removes it on the exam home view.
     */
    private fun toggleToast(viewId: String?) {
        // Example: with the flag armed and viewId "CHECKUP", the flag is cleared and a 5000 ms
        // toast shows; a later non-home id shows nothing; "EXAM_HOME" removes the toast whatever
        // the flag; a null viewId counts as non-home.
        if (viewId != "EXAM_HOME" && shouldShowToast) {
            shouldShowToast = false
            toastBuilder?.setText(getTytoString(R.string.USE_DEVICE_EXAM_TOAST))
                ?.setIcon(R.drawable.ic_td_toast_icon)
                ?.setDuration(5000L)
                ?.show()
        } else if (viewId == "EXAM_HOME") {
            toastBuilder?.removeToast()
        }
    }

    private fun checkUGBodyParts(
        viewType: CheckupViewType,
        data: CheckupData?,
    ) {
        // Null data leaves the list as it was; for LUNGS or HEART the list is replaced with the
        // presenter's entries for that resource (an empty string when the resource is missing);
        // other view types leave it unchanged.
        data?.let { checkupData ->
            when (viewType) {
                CheckupViewType.LUNGS -> {
                    binding.include.deviceExamStatus.unGuidedBodyPartsRaw.clear()
                    binding.include.deviceExamStatus.unGuidedBodyPartsRaw.addAll(
                        presenter.getBodyUGPartEntries(
                            checkupData.lungs?.resource ?: "",
                            viewType
                        )
                    )
                }
                CheckupViewType.HEART -> {
                    binding.include.deviceExamStatus.unGuidedBodyPartsRaw.clear()
                    binding.include.deviceExamStatus.unGuidedBodyPartsRaw.addAll(
                        presenter.getBodyUGPartEntries(
                            checkupData.heart?.resource ?: "",
                            viewType
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun changeStatusConstraints(constraintMode: ConstraintMode) {
        // Skipping an unchanged mode avoids a needless requestLayout on every resume and every
        // listener call.
        if (constraintMode == statusConstraintMode) return
        statusConstraintMode = constraintMode
        (binding.include.deviceExamStatus.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            if (constraintMode == ConstraintMode.RATIO_4_3) "4:3" else null
        binding.include.deviceExamStatus.requestLayout()
    }

    /**
     * Picks the toolbar title for the current checkup state and shows or hides the action bar accordingly.
     */
    private fun formatTitle(
        data: CheckupData?,
        deviceExamState: DeviceExamState?
    ): String? {
        // Branch order sets precedence: hidden bar, then image review, then checkup title, then
        // the default academy title.
        val title = data?.title
        // && binds tighter than ||, so CALIBRATION hides the bar on its own, while charging hides
        // it only if the fullscreen view says not to show the title; e.g. step CALIBRATION with
        // batteryCharging false still returns "".
        return if (deviceExamState?.checkupStep == CheckupStep.CALIBRATION || (deviceExamState?.batteryCharging == true) && binding.include.deviceExamFullscreen
                .run { !showTitleOnCharging() }
        ) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
            ""
        } else if (binding.include.deviceExamFullscreen.isReviewingImages()) {
            (activity as? AppCompatActivity)?.supportActionBar?.apply {
                show()
                // In image review the bar is shown without the up arrow.
                setDisplayHomeAsUpEnabled(false)
            }
            context?.getTytoString(R.string.REVIEW_IMAGES)
        } else if (title != null) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
            // With a checkup title the bar stays hidden, and the title is returned only while the
            // fullscreen view is not visible; otherwise the result is "".
            if (binding.include.deviceExamFullscreen.isVisible()) {
                ""
            } else {
                // Returns null when the fragment has no context; onCheckupStatus then shows "".
                context?.getTytoString(title)
            }
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.apply {
                show()
                // Default case restores the up arrow that the review branch removes.
                setDisplayHomeAsUpEnabled(true)
            }
            getTytoString(R.string.SETTINGS_SCREEN_TYTO_ACADEMY)
        }
    }
}
