/*
 * Hosts one device exam screen made of three views (status, instruction and fullscreen) and acts
 * as the bridge between them and the presenter. In onViewCreated the fragment registers itself as
 * every callback on all three views and copies presenter settings into each one. Presenter pushes
 * such as checkup status and algorithm data then fan out to all three views, and the toolbar title
 * and action bar visibility are worked out from the same state. Lifecycle events are forwarded to
 * each view, and presenter UI updates are switched on in onResume and off in onStop. The binding
 * is cleared in onDestroyView, so entry points the presenter can call late check it for null
 * first.
 */
package com.torbevik.ui.exam.examReflection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentExamReflectionBinding
import com.torbevik.di.ConferenceComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadStateEntry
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
import com.torbevik.ui.device.recommended_checkups.SkipExamListener
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.gallery.EditTagListener
import com.torbevik.ui.widget.gallery.ImageGalleryCellModel
import com.torbevik.ui.widget.gallery.ImageGalleryListener
import com.torbevik.ui.widget.gallery.TagListener
import com.torbevik.ui.widget.notification.ToastBuilder
import com.torbevik.utils.getDeviceCheckups
import com.torbevik.utils.isValidDeviceVersionForNewAcademy

import nucleus.factory.RequiresPresenter

/**
 * Implements the presenter's View together with the view callback interfaces, so the three exam
 * views and the presenter both talk to this one object.
 */
@RequiresPresenter(ExamReflectionPresenter::class)
class ExamReflectionFragment : NavigationStepFragment<ExamReflectionPresenter, ConferenceComponent>(),
    ExamReflectionPresenter.View, InstructionsCallback, DeviceExamViewCallBack,
    ReflectionViewDelegate, TagListener, ImageGalleryListener, EditTagListener, SkipExamListener {
    
    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window it is null.
     */
    private var _binding: FragmentExamReflectionBinding? = null
    /**
     * Throws a NullPointerException if used while _binding is null, so callbacks that can arrive
     * after the view is gone must test _binding instead.
     */
    private val binding get() = _binding!!
    
    /**
     * Holds the last constraint mode applied to the status view; changeStatusConstraints skips any
     * request equal to it, so an incoming WRAP before any change does nothing.
     */
    private var statusConstraintMode: ConstraintMode = ConstraintMode.WRAP
    /**
     * Set by the fullscreen view's start-checkup callback and cleared by toggleToast after the
     * toast is shown once.
     */
    private var shouldShowToast: Boolean = false
    /**
     * Starts true and is recomputed from the device version on every checkup status; formatTitle
     * applies it whenever the patient name becomes the title.
     */
    private var backBtnVisible = true
    /**
     * Kept from onCreateOptionsMenu so that onStateChanged can show or hide the untag item later.
     */
    private var toolbarMenu: Menu? = null
    /**
     * Cached so the title can be restored when tag editing ends, because onStateChanged shows a
     * fixed tag title meanwhile.
     */
    private var lastTitle: String? = null
    
    //region ====== Initializing =============================================================================================================================
    
    override fun isSecureView(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentExamReflectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(backBtnVisible)

        // A missing detection delay from the presenter becomes 0.0f.
        binding.deviceExamStatus.uvulaDetectionDelay = presenter.uvulaDetectionDelay() ?: 0.0f
        binding.deviceExamStatus.earDetectionDelay = presenter.earDrumDetectionDelay() ?: 0.0f
        // The fragment is the instructions, exam view and reflection delegate for every view that
        // has such a property, so callbacks from any view end up in this class.
        binding.deviceExamInstruction.instructionsCallback = this
        binding.deviceExamFullscreen.instructionsCallback = this
        binding.deviceExamStatus.deviceExamViewCallBack = this
        binding.deviceExamInstruction.deviceExamViewCallBack = this
        binding.deviceExamFullscreen.deviceExamViewCallBack = this
        binding.deviceExamInstruction.reflectionViewDelegate = this
        binding.deviceExamFullscreen.reflectionViewDelegate = this
        binding.deviceExamStatus.reflectionViewDelegate = this

        binding.deviceExamFullscreen.tagCallback = this
        binding.deviceExamFullscreen.deleteCallback = this
        binding.deviceExamFullscreen.editTagListener = this

        binding.deviceExamFullscreen.skipListener = this
        // These flags are read only once here; shouldShowRecommendationScreen is read again on
        // every DEVICE_CONTROL status.
        binding.deviceExamFullscreen.showSkipButton = presenter.showSkipButton()
        binding.deviceExamFullscreen.shouldShowRecommendationScreen = presenter.shouldShowRecommendationScreen()
        // Arms the one-shot toast; toggleToast shows it at the next status whose viewId is not
        // EXAM_HOME.
        binding.deviceExamFullscreen.startCheckupCallback = { shouldShowToast = true }
        // The toast is attached to the binding root, and onDestroyView destroys it along with the
        // view.
        toastBuilder = ToastBuilder(context, binding.root as ViewGroup)
        
        // Outside task mode the fullscreen view keeps whatever exam mode it already has.
        if (presenter.isTaskMode()) {
            binding.deviceExamFullscreen.setExamMode(ExamMode.HOME_MONITORING)
        }

        // Each of the three views gets the same unit settings so they all format measurements
        // alike.
        presenter.useMetricSystem().let {
            binding.deviceExamInstruction.useMetricSystem = it
            binding.deviceExamFullscreen.useMetricSystem = it
            binding.deviceExamStatus.useMetricSystem = it
        }

        presenter.getUserPreferences().weightUnit.let {
            binding.deviceExamInstruction.userWeightUnit = it
            binding.deviceExamFullscreen.userWeightUnit = it
            binding.deviceExamStatus.userWeightUnit = it
        }

        presenter.skipGuidedFlow().let {
            binding.deviceExamInstruction.skipGuidedFlow = it
            binding.deviceExamFullscreen.skipGuidedFlow = it
            binding.deviceExamStatus.skipGuidedFlow = it
        }

        // The status view reports its own mode changes, and this fragment updates that view's
        // layout params in response.
        binding.deviceExamStatus.updateConstraintListener = object : ConstraintChangedListener {
            override fun constraintModeChanged(mode: ConstraintMode) {
                changeStatusConstraints(mode)
            }
        }

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    /**
     * The toast builder is destroyed before the binding is dropped; any status or algorithm update
     * after this point returns early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toastBuilder?.destroy()
        toastBuilder = null
        _binding = null
    }

    //endregion ===================================================================================================================================================

    //region ====== Menu =============================================================================================================================
    
    @SuppressLint("RestrictedApi")
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The untag item stays hidden until onStateChanged reports that tag editing has started.
        inflater.inflate(R.menu.untag, menu)
        toolbarMenu = menu
        menu?.findItem(R.id.image_untag)?.isVisible = false
        toolbarMenu?.applyBranding()

        super.onCreateOptionsMenu(menu, inflater)
    }
    
    @SuppressLint("RestrictedApi")
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Every id, matched or not, is also passed to super, and super's result is returned.
            R.id.image_untag -> binding.deviceExamFullscreen.untag()
            else -> System.out.print("ExamReflectionFragment onOptionsItemSelected id not found")
        }
        return super.onOptionsItemSelected(item)
    }

    //endregion ===================================================================================================================================================

    //region ====== Presenter creation =============================================================================================================================

    override fun presenterComponent(): ConferenceComponent {
        // Builds a fresh conference component extended with the WebRTC module for the presenter
        // factory.
        return TorbeVikApplication.appComponent.plus()
            .extend(TorbeVikApplication.instance.webRtcModule())
    }
    
    //endregion ============================================================================================================================================================

    //region ====== Update UI =============================================================================================================================

    override fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?) {
        // The presenter can still push status after onDestroyView, so a missing binding ends the
        // call here.
        if (_binding == null) {
            return
        }

        // Runs before any view is updated, so the toast reflects the incoming viewId.
        toggleToast(deviceExamState.viewId)
        binding.deviceExamFullscreen.deviceVersion = deviceExamState.version
        // The new value reaches the action bar only when formatTitle next takes its patient-name
        // branch.
        backBtnVisible = isValidDeviceVersionForNewAcademy(deviceExamState.version)

        // The ungated body-part list is refreshed before the status view receives the new status,
        // so that view reads the updated list.
        checkUGBodyParts(viewType, data)
        binding.deviceExamStatus.onCheckupStatus(viewType, deviceExamState, data)
        binding.deviceExamInstruction.onCheckupStatus(viewType, deviceExamState, data)

        // Only the device control screen shows the live chat button and loads the lists, page and
        // popup; when recommendations are off both lists are set to empty rather than left stale.
        if (viewType == CheckupViewType.DEVICE_CONTROL) {
            binding.root.findViewById<FloatingActionButton>(R.id.fab_live_chat)?.setVisibleAndGone(true)
            presenter.shouldShowRecommendationScreen().let {
                binding.deviceExamFullscreen.shouldShowRecommendationScreen = it
                binding.deviceExamFullscreen.setRecommendedCheckupsList(if (it) presenter.recommendedCheckupsList else emptyList())

                binding.deviceExamFullscreen.setDeviceCheckupsList(if (it) deviceExamState.getDeviceCheckups() else emptyList())
            }
            binding.deviceExamFullscreen.setDevicePageData(deviceExamState.page)
            binding.deviceExamFullscreen.setDevicePopupData(deviceExamState.popup)
        } else {
            binding.root.findViewById<FloatingActionButton>(R.id.fab_live_chat)?.setVisibleAndGone(false)
        }
        
        // The fullscreen view is updated after its lists and page data are set, so it works from
        // the current data.
        binding.deviceExamFullscreen.onCheckupStatus(viewType, deviceExamState, data)
        
        // Must come after the fullscreen update, because formatTitle asks that view whether it is
        // visible or reviewing images.
        setTitle(data, deviceExamState)
        
        // While images are being reviewed the instruction view is hidden, even if its own status
        // update made it visible.
        if (binding.deviceExamFullscreen.isReviewingImages()) {
            binding.deviceExamInstruction.gone()
        }
    }

    override fun showSkipExamDialog(listener: () -> Unit) {
        presenter.skipDeviceExam(listener)
    }

    override fun isSkipExamDialogActive() = presenter.isSkipExamDialogActive()

    /**
     * Only LUNGS and HEART replace the list, with clear then addAll; other view types and null
     * data leave it unchanged, and a missing resource is passed on as an empty string.
     */
    private fun checkUGBodyParts(viewType: CheckupViewType, data: CheckupData?) {
        if (data == null) return
        if (viewType == CheckupViewType.LUNGS) {
            binding.deviceExamStatus.unGuidedBodyPartsRaw.clear()
            binding.deviceExamStatus.unGuidedBodyPartsRaw.addAll(presenter.getBodyUGPartEntries(data.lungs?.resource ?: "", viewType))
        } else if (viewType == CheckupViewType.HEART) {
            binding.deviceExamStatus.unGuidedBodyPartsRaw.clear()
            binding.deviceExamStatus.unGuidedBodyPartsRaw.addAll(presenter.getBodyUGPartEntries(data.heart?.resource ?: "", viewType))
        }
    }

    /**
     * Example: with the flag armed, a viewId of EXAM_HOME removes any toast and keeps the flag,
     * and the next non-home id, null included, shows the toast for 5000 ms and disarms it.
     */
    private fun toggleToast(viewId: String?) {
        if (viewId != "EXAM_HOME" && shouldShowToast) {
            shouldShowToast = false
            toastBuilder
                ?.setText(getTytoString(R.string.USE_DEVICE_EXAM_TOAST))
                ?.setIcon(R.drawable.ic_td_toast_icon)
                ?.setDuration(5000)
                ?.show()
        } else if (viewId == "EXAM_HOME") {
            toastBuilder?.removeToast()
        }
    }

    /**
     * Created in onViewCreated and destroyed in onDestroyView; every use goes through a safe call.
     */
    private var toastBuilder: ToastBuilder? = null

    /**
     * Passes the same algorithm data to all three views, and does nothing once the view is
     * destroyed.
     */
    override fun onAlgoData(algoData: AlgoData) {
        if (_binding == null) return
        binding.deviceExamStatus.onAlgoData(algoData)

        binding.deviceExamInstruction.onAlgoData(algoData)

        binding.deviceExamFullscreen.onAlgoData(algoData)
    }
    
    /**
     * Uses safe calls because the network message can change after the view is destroyed.
     */
    override fun showTdBadNetworkMessage() {
        _binding?.deviceExamStatus?.showTdBadNetworkMessage()
    }
    
    override fun hideTdBadNetworkMessage() {
        _binding?.deviceExamStatus?.hideTdBadNetworkMessage()
    }

    /**
     * Left empty on purpose for this screen.
     */
    override fun activeDeviceVideo() {}

    //endregion ====================================================================================================================================================

    //region ====== Callbacks =============================================================================================================================

    override fun onHelpPressed(checkupType: CheckupType) {
        // The help click is reported to analytics first, and then the presenter handles the help
        // request.
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.EXAM_REFLECTION,
            AnalyticsActionNames.KEY_GET_HELP,
            getAnalyticsScreenName()
        )

        presenter.help(checkupType)
    }

    //endregion ===================================================================================================================================================

    //region ====== delegation callbacks ===========================================================================================================================

    override fun getConferenceViewContainer(): ViewGroup = presenter.tdConference.viewContainer

    override fun needToShowSlowNetworkMessage(): Boolean = presenter.needToShowSlowNetworkMessage

    override fun getUserPreferences(): UserPreferences = presenter.getUserPreferences()

    override fun patient(): Patient? = presenter.patient

    /**
     * These fixed answers describe this screen to the views: video comes from the device, it is
     * not academy or online mode, and it has no default patient.
     */
    override fun receiveVideoFromTD(): Boolean = true

    override fun isAcademy(): Boolean = false

    override fun isOnlineExam(): Boolean = false

    override fun getDefaultPatient(): Patient? = null

    override fun onDeleteAttachment(attachment: AttachmentUploadStateEntry) {
        presenter.deleteAttachment(attachment)
    }

    override fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? =
        presenter.getAttachmentStatusByRecordId(id)

    override fun getAttachmentByExamIdAndCheckupType(examId: String, checkupType: String): List<AttachmentUploadStateEntry> =
        presenter.getAttachmentByExamIdAndCheckupType(examId, checkupType)

    /**
     * If the fragment is detached, activity is null and the action is dropped.
     */
    override fun runRunnableOnUiThread(action: Runnable) {
        activity?.runOnUiThread(action)
    }
    
    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.getAnalyticsScreenName()
    
    //endregion ============================================================================================================================================================


    //region ====== Private methods =============================================================================================================================

    private fun changeStatusConstraints(newConstraintMode: ConstraintMode) {
        // Returning early avoids a layout pass when the mode has not changed.
        if (newConstraintMode == statusConstraintMode) {
            return
        }
        statusConstraintMode = newConstraintMode

        val params = (binding.deviceExamStatus.layoutParams as ConstraintLayout.LayoutParams)
        // Only RATIO_4_3 sets the 4:3 aspect ratio; any other mode clears the ratio so the status
        // view falls back to its other constraints.
        params.dimensionRatio = if (newConstraintMode == ConstraintMode.RATIO_4_3) "4:3" else null

        binding.deviceExamStatus.requestLayout()
    }

    /**
     * Because && binds tighter than ||, the first branch means calibration, or charging while the
     * fullscreen view hides titles on charging; it hides the action bar and returns "".
     */
    private fun formatTitle(data: CheckupData?, deviceExamStatus: DeviceExamState?): String? =
        if (deviceExamStatus?.checkupStep == CheckupStep.CALIBRATION || deviceExamStatus?.batteryCharging == true && !binding.deviceExamFullscreen.showTitleOnCharging()) {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
            ""
        } else if (binding.deviceExamFullscreen.isReviewingImages()) {
            (activity as? AppCompatActivity)?.supportActionBar?.show()
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // While reviewing images the bar is shown without the up arrow, so the user leaves
            // through the review flow instead.
            context?.getTytoString(R.string.REVIEW_IMAGES)
        } else {
            val title = data?.title
            // A checkup-provided title hides the action bar; the title is returned only when the
            // fullscreen view is not visible, and "" otherwise.
            if (title != null) {
                (activity as? AppCompatActivity)?.supportActionBar?.hide()
                if (binding.deviceExamFullscreen.isVisible()) {
                    ""
                } else {
                    context?.getTytoString(title)
                }
            } else {
                (activity as? AppCompatActivity)?.supportActionBar?.show()
                (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(backBtnVisible)
                // With no checkup title the bar returns with backBtnVisible applied, and the title
                // is the patient's full name, or null if there is no patient.
                presenter.patient?.fullName
            }
        }

    /**
     * lastTitle is updated even during tag editing, so the newest title appears once editing ends.
     */
    private fun setTitle(data: CheckupData?, deviceExamStatus: DeviceExamState?) {
        lastTitle = formatTitle(data, deviceExamStatus)
        if (binding.deviceExamFullscreen.isInTagEditingMode()) return

        setToolbarText(lastTitle ?: "")
    }

    override fun setToolbarText(title: String) {
        setToolbarTitle(title)
    }

    //endregion ============================================================================================================================================================


    //region ====== tag/untag methods =============================================================================================================================

    override fun onBackpressed(): Boolean {
        // Back first leaves tag editing; otherwise the presenter confirms, and if the fullscreen
        // view does not consume back, the offline exam is discarded.
        if (binding.deviceExamFullscreen.isInTagEditingMode()) {
            binding.deviceExamFullscreen.quitTagEditingMode()
        } else {
            presenter.uaBackClicked {
                if (!binding.deviceExamFullscreen.onBackPressed()) {
                    presenter.discardOfflineExam()
                }
            }
        }

        // Always reports back as handled, so the host never performs its default back action here.
        return true
    }

    override fun onTagChanged(id: String, tag: String) {
        presenter.updateTag(id, tag)
    }

    override fun onDelete(model: ImageGalleryCellModel) {
        presenter.confirmDeleteAttachment(model)
    }

    override fun removeImageGalleryItem(model: ImageGalleryCellModel) {
        binding.deviceExamFullscreen.removeImageGalleryItem(model)
    }

    override fun onLastItemRemoved() {}

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(editMode: Boolean) {
        // The untag action is available only while tag editing is on.
        toolbarMenu?.findItem(R.id.image_untag)?.isVisible = editMode
        if (editMode){
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.KEY_TAG)
        } else {
            // Leaving edit mode puts back the title cached by setTitle instead of recomputing it.
            setToolbarText(lastTitle ?: "")
        }
    }

    //endregion ============================================================================================================================================================

    //region ====== Override activity lifecycle methods =============================================================================================================

    override fun onResume() {
        super.onResume()

        // The status view's current mode is applied again, since it may have changed while the
        // fragment was not resumed, and presenter UI updates are switched back on.
        presenter.onResume()
        changeStatusConstraints(binding.deviceExamStatus.constraintMode)
        presenter.setUiUpdateState(true)
        binding.deviceExamStatus.onResume()
        binding.deviceExamInstruction.onResume()
        binding.deviceExamFullscreen.onResume()
    }


    /**
     * Forwards the pause to the three views; presenter updates stay on until onStop.
     */
    override fun onPause() {
        super.onPause()
        binding.deviceExamStatus.onPause()
        binding.deviceExamInstruction.onPause()
        binding.deviceExamFullscreen.onPause()
    }

    /**
     * Forwards the start to the three views in the same order used by every other lifecycle call.
     */
    override fun onStart() {
        super.onStart()
        binding.deviceExamStatus.onStart()
        binding.deviceExamInstruction.onStart()
        binding.deviceExamFullscreen.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Presenter UI updates are switched off first, matching the setUiUpdateState(true) call in
        // onResume, and then the views are stopped.
        presenter.setUiUpdateState(false)
        binding.deviceExamStatus.onStop()
        binding.deviceExamInstruction.onStop()
        binding.deviceExamFullscreen.onStop()
    }

    //endregion ====================================================================================================================================================

}
