/*
 * Runs an academy practice checkup screen by relaying device exam events to three exam views:
 * status, instruction and fullscreen. onCreate inflates the binding, calls the presenter's
 * onCreate, and then initUI registers this activity as the callback on each view and copies
 * presenter settings into them. Checkup status, algorithm data and lifecycle calls are each
 * forwarded to all three views. The conference container, patient, preferences and the slow
 * network flag are read from the presenter on each call rather than stored here.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import android.view.ViewGroup
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityAcademySubstepCheckupBinding
import com.torbevik.di.ConferenceComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AttachmentUploadStateEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserPreferences
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.DeviceExamViewCallBack
import com.torbevik.ui.device.InstructionsCallback
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates the presenter named here, and presenterComponent supplies its
 * ConferenceComponent.
 */
@RequiresPresenter(AcademySubstepCheckupPresenter::class)
class AcademySubstepCheckupActivity : DaggerNucleusAppCompatActivity<AcademySubstepCheckupPresenter, ConferenceComponent>(),
	AcademySubstepCheckupPresenter.View,
	DeviceExamViewCallBack,
	InstructionsCallback {

	/**
	 * Assigned in onCreate before initUI or any view access; touching it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ActivityAcademySubstepCheckupBinding

	override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_WELCOME_BACK

	/**
	 * Extends the application component's subcomponent with the application's WebRTC module to
	 * build the conference graph.
	 */
	override fun presenterComponent(): ConferenceComponent = TorbeVikApplication.appComponent.plus().extend(TorbeVikApplication.instance.webRtcModule())


	override fun getUserPreferences(): UserPreferences = presenter.getUserPreferences()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityAcademySubstepCheckupBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Must follow setContentView, because the toolbar comes from the layout inflated just
		// above.
		setSupportActionBar(binding.toolbarWrapper.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(false)
		// initUI reads delays and the metric flag from the presenter, so the presenter's onCreate
		// is called first.
		presenter.onCreate()
		initUI()
	}


	private fun initUI() {
		// Each tap asks the presenter to advance one sub-step.
		binding.btnNext.onClick {
			presenter.nextSubStep()
		}

		binding.reflectionContent.deviceExamInstruction.apply {
			instructionsCallback = this@AcademySubstepCheckupActivity
		}
		binding.reflectionContent.deviceExamFullscreen.instructionsCallback = this

		// set current activity as callback
		binding.reflectionContent.deviceExamStatus.deviceExamViewCallBack = this
		binding.reflectionContent.deviceExamInstruction.deviceExamViewCallBack = this
		binding.reflectionContent.deviceExamFullscreen.deviceExamViewCallBack = this

		// Only the status view receives the uvula and ear detection delays.
		binding.reflectionContent.deviceExamStatus.uvulaDetectionDelay = presenter.uvulaDetectionDelay()
		binding.reflectionContent.deviceExamStatus.earDetectionDelay = presenter.earDrumDetectionDelay()


		
		// The presenter is queried separately for each view instead of reading the flag once.
		binding.reflectionContent.deviceExamInstruction.useMetricSystem = presenter.useMetricSystem()
		binding.reflectionContent.deviceExamFullscreen.useMetricSystem = presenter.useMetricSystem()
		binding.reflectionContent.deviceExamStatus.useMetricSystem = presenter.useMetricSystem()
	}



	/**
	 * Forwards identical arguments to all three views in the order status, instruction,
	 * fullscreen, even when data is null.
	 */
	override fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?) {
		binding.reflectionContent.deviceExamStatus.onCheckupStatus(viewType, deviceExamState, data)
		binding.reflectionContent.deviceExamInstruction.onCheckupStatus(viewType, deviceExamState, data)
		binding.reflectionContent.deviceExamFullscreen.onCheckupStatus(viewType, deviceExamState, data)
	}

	override fun onAlgoData(algoData: AlgoData) {
		binding.reflectionContent.deviceExamStatus.onAlgoData(algoData)
		binding.reflectionContent.deviceExamInstruction.onAlgoData(algoData)
		binding.reflectionContent.deviceExamFullscreen.onAlgoData(algoData)
	}

	/**
	 * The bad network message is shown and hidden only on the status view.
	 */
	override fun showTdBadNetworkMessage() {
		binding.reflectionContent.deviceExamStatus.showTdBadNetworkMessage()
	}

	override fun hideTdBadNetworkMessage() {
		binding.reflectionContent.deviceExamStatus.hideTdBadNetworkMessage()
	}

	override fun onHelpPressed(checkupType: CheckupType) {
		// Clears the application's alert queue before the presenter handles help for this checkup
		// type.
		TorbeVikApplication.instance.clearAlertQueue()
		presenter.help(checkupType)
	}

	override fun activeDeviceVideo() {
	}
	override fun setToolbarText(title: String) {
		setToolbarTitle(title)
	}




	/**
	 * Each lifecycle method calls super first and then forwards to the three views in the same
	 * order.
	 */
	override fun onResume() {
		super.onResume()
		binding.reflectionContent.deviceExamStatus.onResume()
		binding.reflectionContent.deviceExamInstruction.onResume()
		binding.reflectionContent.deviceExamFullscreen.onResume()
	}

	override fun onPause() {
		super.onPause()
		binding.reflectionContent.deviceExamStatus.onPause()
		binding.reflectionContent.deviceExamInstruction.onPause()
		binding.reflectionContent.deviceExamFullscreen.onPause()
	}

	override fun onStart() {
		super.onStart()
		// The presenter is started before the views, and the action bar is hidden on every start
		// even though onCreate set it up.
		presenter.onStart()
		binding.reflectionContent.deviceExamStatus.onStart()
		binding.reflectionContent.deviceExamInstruction.onStart()
		binding.reflectionContent.deviceExamFullscreen.onStart()
		supportActionBar?.hide()

	}


	override fun onStop() {
		super.onStop()
		binding.reflectionContent.deviceExamStatus.onStop()
		binding.reflectionContent.deviceExamInstruction.onStop()
		binding.reflectionContent.deviceExamFullscreen.onStop()

	}

	/**
	 * The video container belongs to the presenter's conference object, so it is read from there
	 * on each call.
	 */
	override fun getConferenceViewContainer(): ViewGroup = presenter.tdConference.viewContainer

	override fun needToShowSlowNetworkMessage(): Boolean = presenter.needToShowSlowNetworkMessage
	override fun getDefaultPatient(): Patient? = presenter.getDefaultPatient()

	override fun receiveVideoFromTD(): Boolean = true
	/**
	 * Lets the views post work to the main thread through this activity.
	 */
	override fun runRunnableOnUiThread(action: Runnable) {
		runOnUiThread(action)
	}

	override fun statusBarColor(): StatusBarMode = StatusBarMode.BLACK
	override fun onTytoBackPressed() {
		handleBackButtonAnalytics()
	}

	/**
	 * Returns an empty Bundle when the intent has no extras, so callers never receive null.
	 */
	override fun args(): Bundle = intent.extras ?: Bundle()

	override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ACADEMY_HANDS_OH

	/**
	 * The constant flags mark this screen as an academy exam that does not run online.
	 */
	override fun isAcademy(): Boolean = true

	override fun isOnlineExam(): Boolean = false

	override fun onDeleteAttachment(attachment: AttachmentUploadStateEntry) {
	}

}
