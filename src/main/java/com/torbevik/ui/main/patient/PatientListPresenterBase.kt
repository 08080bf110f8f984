package com.torbevik.ui.main.patient

import android.os.Bundle

import com.torbevik.R
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.DeviceStateCheckPresenter
import com.torbevik.ui.base.DeviceStateView
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.localDateFormat
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import com.torbevik.flows.steps.DialogStepRegistry

abstract class PatientListPresenterBase<T : PatientListPresenterBase.ViewBase> : DeviceStateCheckPresenter<T>() {
    interface ViewBase : DeviceStateView {
        val isSmartCheckup: Boolean
        val isEditMode: Boolean
        fun showCreatePatientButton(show: Boolean)
        fun showListOfPatients(list: List<PatientEntry>)
        fun showLastLoginIndicator(date: String)
    }

    @Inject
    lateinit var controller: PatientController

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var pairingController: DevicePairingController

    @Inject
    lateinit var registrationFlowManager: IRegistrationFlowManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsController: SettingsController

    /**
     * `onRequestPermissionResult` clears this flag, so the next `onResume` skips
     * `controller.enter` once; `onResume` then sets it back to true.
     */
    private var shouldEnterController: Boolean = true
    /**
     * Starting at 0 means the first tap is never debounced, because the current time is far more
     * than 200 ms past it.
     */
    private var lastDialogHideTime: Long = 0L

    protected val compositeDisposable = CompositeDisposable()

    /**
     * Null until `onCreate` fills it; subclasses overwrite it when the view is attached and on
     * resume.
     */
    var patients: List<PatientEntry>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        patients = controller.getPatientList()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    open fun onResume() {
        // In edit mode resume does nothing at all: it does not enter the controller, does not
        // update the device status and leaves `shouldEnterController` as it was.
        if (view?.isEditMode == true) return

        if (shouldEnterController) {
            controller.enter()
        }
        shouldEnterController = true

        updateDeviceStatus()
    }

    fun applyIsEditMode() {
        controller.setIsEditMode(view?.isEditMode ?: false)
    }

    // Remembers when a dialog was hidden, so that a patient click arriving right after it is ignored
    fun onDialogDissapeared() {
        lastDialogHideTime = System.currentTimeMillis()
    }

    open fun whatToDoNext(patient: PatientEntry, isSmartCheckup: Boolean = false) {
        // Example: a dialog hides at t=1000 ms. A tap at 1150 gives 150 <= 200 and is ignored,
        // while a tap at 1201 is handled.
        if (System.currentTimeMillis() - lastDialogHideTime <= ON_RESUME_DEBOUNCE) {
            return
        }

        // The patient-search privilege skips both the age check and the smart-checkup route.
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            controller.selectPatient(patient.id, false)
            return
        }
        val maxPatientAgeForVisit = settingsManager.getUserParams().maxPatientAgeForVisit
        val patientAge = patient.age

        // A limit of 0 means no limit. With a limit of 18, a patient aged exactly 18 gets the
        // dialog because the test is `>=`.
        if (maxPatientAgeForVisit != 0 && patientAge >= maxPatientAgeForVisit) {
            showDialogPatientTooOldForVisit(maxPatientAgeForVisit)
        } else if (isSmartCheckup) {
            controller.selectPatientSmartCheckup(patient.id)
        } else {
            controller.selectPatient(patient.id, false)
        }
    }

    fun startVisit(patient: PatientEntry) {
        val url = ActivityUrlBuilder("tyto://start_session") {
            parameter("patient_id", patient.id)
        }.prepare()

        dispatcher.dispatchUrl(url)
    }

    private fun showDialogPatientTooOldForVisit(maxTimeOfVisit: Int) {
        val url = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.CHECK_PATIENT_AGE_TOO_OLD_ALERT)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            title(R.string.PATIENT_TOO_OLD_FOR_VISIT_TITLE)
            message(
                R.string.PATIENT_TOO_OLD_FOR_VISIT_MSG,
                maxTimeOfVisit.toString()
            )
            parameter(
                "positive_button_text",
                R.string.KEY_OK
            )
        }
        // The empty callback means nothing happens when the dialog is dismissed.
        dialogRegistry.show(url) { }
    }

    fun canPromptUserToAddPatientsFromExternalSource(): Boolean {
        // True only when the setting is on and the controller does not allow adding directly, so
        // the two routes to the add button never hold at the same time.
        return settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource &&
                !controller.canAddPatient()
    }

    fun addPatient(isEditMode: Boolean) {
        val family = flowBuilder {
            step { ShowAddPatientOptionsStep() }
        }

        val model = FlowModelImpl()
        // These model entries tell the add-patient steps which flow they are in and where to route
        // when it finishes.
        model.add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)

        if (isEditMode) {
            // From settings, the finish URL carries `edit_mode=true`, so the flow returns to the
            // list still in edit mode.
            val finishUrl = RouteUrlBuilder("tyto://main?extra_screen=patient_list") {
                parameter("edit_mode", true)
            }.prepare()
            model.add("finish_url", finishUrl)
            model.add("FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.SETTINGS)
        } else {
            model.add("finish_url", "tyto://main?extra_screen=patient_list")
            model.add("FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.MAIN)
        }
        // The result and status are ignored; the flow itself navigates using `finish_url`.
        family.runFlow(model) { result, status -> }
    }

    fun showTutorials() {
        val url = "tyto://help"
        dispatcher.dispatchUrl(url)

    }

    fun showPairingScreen() {
        // Outside kiosk mode pairing is always shown; in kiosk mode it is shown only when kiosk
        // pairing is enabled.
        if (!storageHelper.getIsKioskMode() || settingsController.enableKioskPairing()) {
            val url = "tyto://pairing_screen/show_td_connection"
            dispatcher.dispatchUrl(url)
        }
    }

    fun updateConnectionAlerts() {
        pairingController.updateConnectionAlert(false)
    }

    fun onRequestPermissionResult() {
        shouldEnterController = false
    }

    fun showLastLoginDate() {
        // The last login indicator is shown only when feeds are off. An empty stored string shows
        // nothing; otherwise the string is parsed to a `Long` and formatted by `localDateFormat`.
        if (!areFeedsEnabled()) {
            val lastLoginString = controller.lastLoginDate()
            if (lastLoginString.isNotEmpty()) {
                val value = lastLoginString.toLong()
                view?.showLastLoginIndicator(localDateFormat(value))
            }
        }
    }

    open fun editPatient(patient: PatientEntry) {
        registrationFlowManager.startEditPatientFlow(patient)
    }

    fun deviceRelatedMessagesEnabled(): Boolean {
        return settingsController.deviceRelatedMessagesEnabled
    }

    fun areFeedsEnabled(): Boolean {
        return mainController.areFeedsEnabled()
    }

    fun resetProSelectedPatientId() {
        settingsController.resetProSelectedPatientId()
    }

    companion object {
        /**
         * A window in milliseconds, compared against `System.currentTimeMillis` differences in
         * `whatToDoNext`.
         */
        private const val ON_RESUME_DEBOUNCE = 200L
    }
}
