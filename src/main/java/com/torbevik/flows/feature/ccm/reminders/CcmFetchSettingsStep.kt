/*
 * Fetches program settings when creating the reminder depends on them. VISIT, PRESCRIPTION and
 * SURVEY skip the fetch. MEDICATION skips it only when as-needed medication is already disabled.
 * Any other type, including null, fetches. A successful fetch can turn on
 * disableAsNeededMedication and stores the list of allowed checkups in the model. On errors or a
 * missing patient id the step still advances.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class CcmFetchSettingsStep : DispatchStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_TYPE", serialize = false)
    var reminderType: ReminderType? = null

    @FlowSerialize(key = "CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION")
    var disableAsNeededMedication: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        when (reminderType) {
            ReminderType.VISIT,
            ReminderType.PRESCRIPTION,
            ReminderType.SURVEY -> {
                onNext()
            }
            ReminderType.MEDICATION -> {
                // Example: a MEDICATION reminder with a flag of null or false still fetches; only
                // true skips the fetch.
                if (disableAsNeededMedication == true) {
                    onNext()
                } else {
                    fetchProgramSettings()
                }
            }
            else -> fetchProgramSettings()
        }
    }

    private fun fetchProgramSettings() {
        // get patient id
        val patientId = modelSafe?.let {
            it["patient_id"] as Int? ?: -1
        } ?: -1
        // If no patient id, skip this step as we cannot fetch settings
        if (patientId == -1) {
            TytoLogger.e(
                TytoModule.TytoModuleCcm,
                "CcmFetchSettingsStep - Invalid patient ID, cannot fetch settings"
            )
            // Skipping here leaves the flag and the allowed-checkups entry as they were.
            onNext()
            return
        }

        dispatchUtilHandler.showProgress()
        val disposable = ccmRepository
            .getProgramSettings(patientId)
            .subscribe({ response ->
                dispatchUtilHandler.hideProgress()
                // update as needed medication - OR with current disable as needed settings
                if (disableAsNeededMedication != true) {
                    // Example: flag null and the response says supportAsNeededMedicationRequests
                    // is false, so the flag becomes true; if it says true, the flag becomes false.
                    // A flag that is already true is never reset.
                    disableAsNeededMedication = response?.supportAsNeededMedicationRequests == false
                }
                // update allowed checkups to create
                modelSafe?.add("CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE", response.allowedUserCreateCheckups)
                onNext()
            }, { exception ->
                dispatchUtilHandler.hideProgress()
                TytoLogger.e(
                    TytoModule.TytoModuleCcm,
                    "CcmFetchSettingsStep - failed to fetch settings " + exception.message
                )
                // continue with flow even in case of error
                onNext()
            })

        addDisposable(disposable)
    }
}
