/*
 * Hosts the clinician's unguided exam screen, mirroring each device checkup update into three
 * child views (status, instruction and fullscreen) and sending their callbacks back to the
 * presenter. The presenter pushes checkup status, algorithm data and attachment lists into the
 * fragment, which fans each one out to the child views and then refreshes the toolbar title and
 * menu. The child views call back into this same fragment through its interfaces, and most of
 * those calls go straight to the presenter. The view binding and the cached status layout mode
 * live only between onCreateView and onDestroyView. Presenter start/stop and UI-update toggles are
 * tied to the fragment lifecycle.
 */
package com.torbevik.ui.exam.examReflection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentExamReflectionProfBinding
import com.torbevik.di.ConferenceComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightsScreenData
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.RemoteMeasurement
import com.torbevik.domain.models.UserPreferences
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.InstructionsCallback
import com.torbevik.ui.device.ProfExamViewCallBack
import com.torbevik.ui.device.ReflectionViewDelegate
import com.torbevik.ui.exam.attachments.cell.AttachmentCell
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.wheezes.InsightsButtonState
import nucleus.factory.RequiresPresenter

/**
 * The presenter is supplied through the nucleus RequiresPresenter annotation. The fragment
 * implements every child-view callback interface, so this one instance is handed to all three
 * views.
 */
@RequiresPresenter(ProfExamReflectionPresenter::class)
class ProfExamReflectionFragment : NavigationStepFragment<ProfExamReflectionPresenter, ConferenceComponent>(),
    ProfExamReflectionPresenter.View,
    InstructionsCallback,
    ProfExamViewCallBack,
    ReflectionViewDelegate,
    AttachmentCell.AttachmentCellListener,
    InsightsButtonCallback {

	/**
	 * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
	 * fragment's view exists.
	 */
	private var _binding: FragmentExamReflectionProfBinding? = null

	/**
	 * Throws if read while no view exists. Presenter callbacks that can arrive in that window
	 * check _binding first.
	 */
	private val binding: FragmentExamReflectionProfBinding
		get() = _binding!!

	/**
	 * Kept from onCreateOptionsMenu so setTitle can toggle the tutorials item. While it is null,
	 * that visibility update is skipped.
	 */
	private var toolbarMenu: Menu? = null
	/**
	 * Last layout mode applied to the status view. changeStatusConstraints compares against it to
	 * skip redundant layout changes.
	 */
	private var statusConstraintMode: ConstraintMode = ConstraintMode.WRAP

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// attachToParent is false because the fragment framework adds the returned root to the
		// container itself.
		_binding = FragmentExamReflectionProfBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
		(activity as? AppCompatActivity)?.supportActionBar?.show()
		// Placeholder title, replaced by setTitle on the first checkup status.
		setToolbarText(getTytoString(R.string.KEY_EXAM))

		binding.deviceExamStatus.profUnguided = true
		binding.deviceExamInstruction.profUnguided = true
		binding.deviceExamFullscreen.profUnguided = true
		binding.deviceExamInstruction.hideHelpButton()

		// Clicks and deletes from attachment cells come back to this fragment through
		// onCellClicked and onDelete. A null list from the presenter is shown as empty.
		binding.deviceExamFullscreen.adapter.registerCell(AttachmentEntry::class.java, AttachmentCell::class.java, this)
		binding.deviceExamFullscreen.updateAttachments(presenter.getLatestAttachments() ?: emptyList())

		// Detection delays fall back to 0f when the presenter has no value.
		binding.deviceExamStatus.uvulaDetectionDelay = presenter.uvulaDetectionDelay() ?: 0f
		binding.deviceExamStatus.earDetectionDelay = presenter.earDrumDetectionDelay() ?: 0f

		binding.deviceExamInstruction.instructionsCallback = this

		binding.deviceExamStatus.deviceExamViewCallBack = this
		binding.deviceExamInstruction.deviceExamViewCallBack = this
		binding.deviceExamFullscreen.deviceExamViewCallBack = this

		binding.deviceExamInstruction.reflectionViewDelegate = this
		binding.deviceExamFullscreen.reflectionViewDelegate = this
		binding.deviceExamStatus.reflectionViewDelegate = this

		// An absent cached user or patient is shown as an empty string.
		binding.deviceExamFullscreen.clinician = presenter.getCachedUser()?.displayName ?: ""
		binding.deviceExamFullscreen.patient = patient()?.fullName ?: ""

		// Units, weight unit and the guided-flow flag are read once here and given to all three
		// views so they agree. Later preference changes reach the views only when the view is
		// recreated.
		val useMetricSystem = presenter.useMetricSystem()
		binding.deviceExamInstruction.useMetricSystem = useMetricSystem
		binding.deviceExamFullscreen.useMetricSystem = useMetricSystem
		binding.deviceExamStatus.useMetricSystem = useMetricSystem

		val weightUnit = presenter.getUserPreferences().weightUnit
		binding.deviceExamInstruction.userWeightUnit = weightUnit
		binding.deviceExamFullscreen.userWeightUnit = weightUnit
		binding.deviceExamStatus.userWeightUnit = weightUnit

		val skipGuidedFlow = presenter.skipGuidedFlow()
		binding.deviceExamInstruction.skipGuidedFlow = skipGuidedFlow
		binding.deviceExamFullscreen.skipGuidedFlow = skipGuidedFlow
		binding.deviceExamStatus.skipGuidedFlow = skipGuidedFlow

		// The status view reports mode changes, and the fragment applies them to that view's
		// layout params in its parent ConstraintLayout.
		binding.deviceExamStatus.updateConstraintListener = object : ConstraintChangedListener {
			override fun constraintModeChanged(mode: ConstraintMode) {
				changeStatusConstraints(mode)
			}
		}

		binding.deviceExamFullscreen.insightsButtonCallback = this
		// Observing with viewLifecycleOwner stops delivery when the view is destroyed. Each state
		// is posted through the activity, so it is dropped when the fragment is detached. It then
		// updates the button and is reported back to the presenter.
		presenter.getInsightsButtonStateLiveData().observe(viewLifecycleOwner, { state ->
			runRunnableOnUiThread {
				binding.deviceExamFullscreen.updateInsightsButton(state)
				presenter.reportInsightsButtonState(state)
			}
		})
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked.
		setHasOptionsMenu(true)
	}

	override fun onInsightsButtonClick() {
		presenter.runInsightsFlow()
	}

	/**
	 * Builds the presenter's dependency component from the application component, extended with
	 * the WebRTC module.
	 */
	override fun presenterComponent() =
		TorbeVikApplication.appComponent.plus().extend(TorbeVikApplication.instance.webRtcModule())

	/**
	 * Ignored once the view is gone. Body parts are refreshed before the status view is updated,
	 * attachments are refreshed before the fullscreen view, and the title is set last from the
	 * same values.
	 */
	override fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?) {
		if (_binding == null)
			return

		checkUGBodyParts(viewType, data)
		binding.deviceExamStatus.onCheckupStatus(viewType, deviceExamState, data)
		binding.deviceExamInstruction.onCheckupStatus(viewType, deviceExamState, data)
		presenter.updateAttachments()
		binding.deviceExamFullscreen.onCheckupStatus(viewType, deviceExamState, data)
		setTitle(viewType, data, deviceExamState)
	}

	/**
	 * Only LUNGS and HEART replace the status view's body-part list, using that checkup's
	 * resource, or "" when the resource is missing. Other view types and null data leave the list
	 * as it was.
	 */
	private fun checkUGBodyParts(viewType: CheckupViewType, data: CheckupData?) {
		if (data == null)
			return

		if (viewType == CheckupViewType.LUNGS) {
			binding.deviceExamStatus.unGuidedBodyPartsRaw.clear()
			binding.deviceExamStatus.unGuidedBodyPartsRaw.addAll(presenter.getBodyUGPartEntries( data.lungs?.resource ?: "", viewType))
		} else if( viewType == CheckupViewType.HEART) {
			binding.deviceExamStatus.unGuidedBodyPartsRaw.clear()
			binding.deviceExamStatus.unGuidedBodyPartsRaw.addAll(presenter.getBodyUGPartEntries( data.heart?.resource ?: "", viewType))
		}
	}

	/**
	 * Fans algorithm data out to all three views, or drops it when there is no view.
	 */
	override fun onAlgoData(algoData: AlgoData) {
		if (_binding == null)
			return

		binding.deviceExamStatus.onAlgoData(algoData)
		binding.deviceExamInstruction.onAlgoData(algoData)
		binding.deviceExamFullscreen.onAlgoData(algoData)
	}

	/**
	 * Does nothing when no view exists.
	 */
	override fun showTdBadNetworkMessage(){
		_binding?.deviceExamStatus?.showTdBadNetworkMessage()
	}

	override fun hideTdBadNetworkMessage(){
		_binding?.deviceExamStatus?.hideTdBadNetworkMessage()
	}

	/**
	 * Only records an analytics click. The checkup type is not used.
	 */
	override fun onHelpPressed(checkupType: CheckupType) {
		TorbeVikApplication.instance.analyticsReporter.analyticsClick(
			AnalyticsCategoryNames.EXAM_REFLECTION,
			AnalyticsActionNames.KEY_GET_HELP,
			getAnalyticsScreenName()
		)
	}

	override fun updateRemoteMeasurement(id: String, url: String, measurement: RemoteMeasurement) {

	}

	override fun activeDeviceVideo() {}

	override fun receiveVideoFromTD(): Boolean = true

	override fun canDelete(): Boolean {
		return true
	}

	override fun onDeleteAttachment(attachment: AttachmentUploadStateEntry) {
		presenter.deleteAttachment(attachment)
	}

	/**
	 * Reapplies the status view's current mode, which has an effect only if it differs from the
	 * cached one. UI updates are enabled here but disabled only in onStop, so they keep flowing
	 * while the fragment is paused.
	 */
	override fun onResume() {
		super.onResume()
		changeStatusConstraints(binding.deviceExamStatus.constraintMode)

		presenter.setUiUpdateState(true)
		binding.deviceExamStatus.onResume()
		binding.deviceExamInstruction.onResume()
		binding.deviceExamFullscreen.onResume()
	}

	override fun onPause() {
		super.onPause()
		binding.deviceExamStatus.onPause()
		binding.deviceExamInstruction.onPause()
		binding.deviceExamFullscreen.onPause()
	}

	/**
	 * The presenter is started before the child views.
	 */
	override fun onStart() {
		super.onStart()
		presenter.onStart()
		binding.deviceExamStatus.onStart()
		binding.deviceExamInstruction.onStart()
		binding.deviceExamFullscreen.onStart()
	}

	/**
	 * The presenter is stopped and UI updates are switched off before the child views stop.
	 */
	override fun onStop() {
		super.onStop()
		presenter.onStop()
		presenter.setUiUpdateState(false)
		binding.deviceExamStatus.onStop()
		binding.deviceExamInstruction.onStop()
		binding.deviceExamFullscreen.onStop()
	}

	/**
	 * Hides the up arrow and returns true in every case.
	 */
	override fun onBackpressed(): Boolean {
		(activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
		return true
	}

	@Deprecated("Deprecated in Java")
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.tutorial, menu)

		toolbarMenu = menu

		// Tutorials starts hidden. setTitle shows it only for the DEVICE_CONTROL and CHARGING
		// views.
		menu.findItem(R.id.tutorials)?.isVisible = false
		toolbarMenu?.applyBranding()

		super.onCreateOptionsMenu(menu, inflater)
	}

	@Deprecated("Deprecated in Java")
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when {
			// Any other id only prints a message. super is still called, and its result is
			// returned for every item.
			item.itemId == R.id.tutorials -> presenter.playOfflineUnguidedTutorial()
			else -> print("ProfExamReflectionFragment onOptionsItemSelected id not found")
		}

		return super.onOptionsItemSelected(item)
	}

	override fun onSkipProfExamReflection() {
		presenter.onSkipProfExamReflection()
	}

	override fun shouldShowContinuePrimaryButton(): Boolean {
		return presenter.shouldShowContinuePrimaryButton()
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

	override fun isAcademy(): Boolean {
		return false
	}

	override fun getUserPreferences(): UserPreferences {
		return presenter.getUserPreferences()
	}

	override fun patient(): Patient? {
		return presenter.patient
	}

	override fun getAttachmentStatusByRecordId(id: String): AttachmentUploadStateEntry? {
		return presenter.getAttachmentStatusByRecordId(id)
	}

	override fun getAttachmentByExamIdAndCheckupType(
		examId: String,
		checkupType: String
	): List<AttachmentUploadStateEntry> {
		return presenter.getAttachmentByExamIdAndCheckupType(examId, checkupType)
	}


	override fun isOnlineExam(): Boolean {
		return false
	}

	/**
	 * Silently dropped when the fragment has no activity.
	 */
	override fun runRunnableOnUiThread(action: Runnable) {
		activity?.runOnUiThread(action)
	}

	override fun getDefaultPatient(): Patient? {
		return null
	}

	override fun shouldShowInsightsTip() = presenter.shouldShowInsightsTip()

	override fun getInsightsTipData(): InsightsScreenData = presenter.getInsightsTipData()

	/**
	 * A null title from formatTitle becomes an empty toolbar title.
	 */
	private fun setTitle(viewType: CheckupViewType, data: CheckupData?, deviceExamState: DeviceExamState) {
		toolbarMenu?.findItem(R.id.tutorials)?.isVisible =
			viewType == CheckupViewType.DEVICE_CONTROL || viewType == CheckupViewType.CHARGING

		formatTitle(viewType, data, deviceExamState)?.let { setToolbarText(it) } ?: setToolbarText("")
	}

	/**
	 * Branch order decides the title. DEVICE_CONTROL or CHARGING wins even during calibration: the
	 * bar is shown with the patient-name title, or KEY_EXAM when the name is empty or there is no
	 * context. Otherwise, the CALIBRATION step hides the bar with "". A checkup title hides the
	 * bar and returns the localized text. In every remaining case the bar is shown with the
	 * patient's name, which may be null. For example, LUNGS in CALIBRATION gives a hidden bar and
	 * an empty title.
	 */
	private fun formatTitle(viewType: CheckupViewType, data: CheckupData?, deviceExamState: DeviceExamState?): String? {
		when {
			viewType == CheckupViewType.DEVICE_CONTROL || viewType == CheckupViewType.CHARGING -> {
				(activity as? AppCompatActivity)?.supportActionBar?.show()

				val userName = presenter.patient?.fullName
				return when {
					!userName.isNullOrEmpty() -> context?.getTytoString(R.string.X_EXAMS_TITLE, userName)
						?: getTytoString(R.string.KEY_EXAM)
					else -> getTytoString(R.string.KEY_EXAM)
				}
			}
			deviceExamState?.checkupStep == CheckupStep.CALIBRATION -> {
				(activity as? AppCompatActivity)?.supportActionBar?.hide()
				return ""
			}
			data?.title != null -> {
				(activity as? AppCompatActivity)?.supportActionBar?.hide()
				return context?.getTytoString(data.title)
			}
			else -> {
				(activity as? AppCompatActivity)?.supportActionBar?.show()

				return presenter.patient?.fullName
			}
		}
	}

	override fun updateAttachments(attachments: ArrayList<AttachmentEntry>) {
		binding.deviceExamFullscreen.updateAttachments(attachments)
	}

	override fun onCellClicked(item: AttachmentEntry?) {
		item?.let { presenter.openAttachmentPreview(it) }
	}

	override fun onDelete(entry: AttachmentEntry, position: Int) {
		presenter.removeAttachment(entry)
	}

	override fun getRemoteMeasurement(id: String, url: String) {
		presenter.getRemoteMeasurement(id, url)
	}

	/**
	 * RATIO_4_3 sets a 4:3 dimension ratio, and any other mode clears it. requestLayout makes the
	 * new ratio take effect. The cast requires the status view's parent to be a ConstraintLayout.
	 */
	private fun changeStatusConstraints(mode: ConstraintMode) {
		if (mode == statusConstraintMode)
			return

		statusConstraintMode = mode
		val params = binding.deviceExamStatus.layoutParams as ConstraintLayout.LayoutParams
		params.dimensionRatio = if (mode == ConstraintMode.RATIO_4_3) "4:3" else null
		binding.deviceExamStatus.requestLayout()
	}

	override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PROF_EXAM_REFLECTION

	override fun onDestroyView() {
		super.onDestroyView()
		// Resetting the mode to WRAP makes comparisons for the next view start from WRAP rather
		// than from the destroyed view's mode.
		_binding = null
		statusConstraintMode = ConstraintMode.WRAP
	}
}
