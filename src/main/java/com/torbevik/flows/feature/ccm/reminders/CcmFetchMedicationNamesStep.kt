/*
 * Loads suggested medication names before a PRESCRIPTION reminder is created. It stores them in
 * the flow model under the key that CcmAddReminderInitialStep binds to medicationNames. A missing
 * reminder type is treated as MEDICATION and a missing patient id as -1. Every path ends in
 * onNext, so this step never asks the user for input.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.ccm.getMedicationNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class CcmFetchMedicationNamesStep : DispatchStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val model = this.model
        // When the model has no patient id, -1 is used and passed to the request as is.
        val patientId = model["patient_id"] as Int? ?: -1
        when (model["CcmFlowModelConsts_REMINDER_TYPE"] as ReminderType? ?: ReminderType.MEDICATION) {
            ReminderType.PRESCRIPTION -> {
                // If the names are already in the model, for example after an earlier successful
                // visit, the network call is skipped.
                if (!model.exists("CcmFlowModelConsts_SUGGEST_MEDICATION_NAMES")) {
                    fetchMedicationNames(patientId)
                } else {
                    onNext()
                }
            }
            else -> {
                onNext()
            }
        }
    }

    /**
     * Progress is shown before subscribing and hidden in both callbacks. The failure branch also
     * calls onNext, so the flow goes on without suggestions.
     */
    private fun fetchMedicationNames(patientId: Int) {
        dispatchUtilHandler.showProgress()
        val disposable = ccmRepository
            .getRequests(patientId)
            .subscribe({ response ->
                this.model.add("CcmFlowModelConsts_SUGGEST_MEDICATION_NAMES", response.getMedicationNames())
                // The names are added to the model before onNext, so the next step can read them.
                dispatchUtilHandler.hideProgress()
                onNext()
            }, { exception ->
                TytoLogger.e(
                    TytoModule.TytoModuleCcm,
                    "CcmFetchMedicationNamesStep - failed to fetch requests " + exception.message
                )
                // continue with flow even in case of error
                dispatchUtilHandler.hideProgress()
                onNext()
            })
        addDisposable(disposable)
    }
}
