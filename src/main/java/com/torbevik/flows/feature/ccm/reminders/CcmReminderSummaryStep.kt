/*
 * Shows a summary of a reminder being added or edited and lets the user reopen child flows to
 * change its program, its frequency, or its name and details, or delete an existing request. Each
 * edit method builds a fresh FlowModelImpl from this step's serialized fields and the shared
 * model, runs a child flow, and copies results back only when that flow ends COMPLETED. A
 * discarded child flow calls onDiscard. Any other end re-dispatches the summary screen so the user
 * lands back here. The frequency and name edits also publish UPDATE_FEEDS and mark the reminder as
 * changed when the child model's changed flag is true.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.api.model.getMessage
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isDiscarded
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.setCcmReminderWasChanged
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import javax.inject.Inject

class CcmReminderSummaryStep(title: String? = null, stepNumber: Int?, stepCount: Int?) :
        CcmBaseAddReminderStep(title, stepNumber, stepCount) {

    /**
     * Injected as lateinit, so calling an edit or delete method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @Inject
    lateinit var ccmRepository: CcmRepository

    /**
     * These serialized keys are the same keys copied into and read back from the child flow models
     * below, so renaming one breaks that round trip.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_NAME")
    var reminderName: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_SELECTED_PROGRAM")
    var selectedProgram: CcmReminderOptedInProgram? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_FREQUENCY")
    var reminderFrequency: CcmReminderFrequency? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE")
    var reminderFrequencyType: CcmReminderFrequencyType? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_DURATION")
    var reminderDuration: CcmReminderDuration? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_DOSAGE")
    var medicationDose: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CLINICIAN_NAME")
    var reminderClinicianName: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CHECKUP_TYPE")
    var checkupType: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE")
    var allowedUserCreateCheckups: List<String>? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_EDIT_TIME_ONLY")
    var editTimeOnly: Boolean? = null

    /**
     * Marked serialize = false, so after the flow is restored this is null and editReminderName
     * stops forwarding settings to its child flow.
     */
    @FlowSerialize(serialize = false, key = "CcmFlowModelConsts_ONBOARDING_SETTINGS")
    var settings: OnboardingSettings? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_COMMENT")
    var reminderComment: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Every path back from an edit child flow dispatches this same URI, so the summary is
        // rebuilt with the updated fields.
        dispatchScreen("tyto://ccm?extra_screen=ccm_reminder_summary")
    }

    fun editReminderProgram() {
        val flowModel = FlowModelImpl().apply {
            // Only the patient, the current program and the type are handed over. Unlike the other
            // edits, the type comes from reminderType rather than from the model.
            addAndReport("patient_id", model.get<Any>("patient_id"))
            add("CcmFlowModelConsts_SELECTED_PROGRAM", selectedProgram)
            add("CcmFlowModelConsts_REMINDER_TYPE", reminderType)
        }
        flowBuilder {
            step { CcmReminderSelectProgramStep("", null, null) }
        }.runFlow(flowModel) { resultModel, reason ->
            if (reason.isDiscarded) onDiscard()
            else {
                // Non-discarded endings other than COMPLETED keep the old value but still return
                // to the summary.
                if (reason == FlowEndReason.COMPLETED) {
                    selectedProgram = resultModel["CcmFlowModelConsts_SELECTED_PROGRAM"]
                }
                dispatchScreen("tyto://ccm?extra_screen=ccm_reminder_summary")
            }
        }
    }

    fun editFrequency() {
        val flowModel = FlowModelImpl().apply {
            add("CcmFlowModelConsts_REMINDER_WAS_CHANGED", model.get<Any>("CcmFlowModelConsts_REMINDER_WAS_CHANGED"))
            add("CcmFlowModelConsts_REQUEST_ID", model.get<Any>("CcmFlowModelConsts_REQUEST_ID"))
            add("CcmFlowModelConsts_PROGRAM_ID", model.get<Any>("CcmFlowModelConsts_PROGRAM_ID"))
            addAndReport("patient_id", model.get<Any>("patient_id"))
            add("CcmFlowModelConsts_REMINDER_TYPE", model.get<Any>("CcmFlowModelConsts_REMINDER_TYPE"))
            // The frequency is handed over through clone(), while the type and duration are passed
            // as the fields themselves.
            add("CcmFlowModelConsts_REMINDER_FREQUENCY", reminderFrequency?.clone())
            add("CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", reminderFrequencyType)
            add("CcmFlowModelConsts_REMINDER_DURATION", reminderDuration)
            add("CcmFlowModelConsts_REMINDER_NAME", reminderName)
            add("CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", checkupType)
            add("CcmFlowModelConsts_REMINDER_EDIT_TIME_ONLY", editTimeOnly)
            add("CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE", allowedUserCreateCheckups)
        }
        // getReminderStep is called with an empty string and wrapped with toFlow() into a one-step
        // flow.
        ccmFlowManager.getReminderStep("").toFlow().runFlow(flowModel) { resultModel, reason ->
            if (reason.isDiscarded) onDiscard()
            else {
                if (reason == FlowEndReason.COMPLETED) {
                    reminderFrequency = resultModel["CcmFlowModelConsts_REMINDER_FREQUENCY"]
                    reminderFrequencyType = resultModel["CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE"]
                    reminderDuration = resultModel["CcmFlowModelConsts_REMINDER_DURATION"]
                    // The flag is compared to true, so a missing or false value skips the feed
                    // update and the changed mark.
                    if(resultModel.get<Boolean>("CcmFlowModelConsts_REMINDER_WAS_CHANGED") == true){
                        RxBus.publishEvent(TytoEvent.UPDATE_FEEDS)
                        setCcmReminderWasChanged(true)
                    }
                }
                dispatchScreen("tyto://ccm?extra_screen=ccm_reminder_summary")
            }
        }
    }

    fun editReminderName() {
        // The type is read from the shared model, so it decides both what the child gets and
        // whether medication suggestions are added.
        val type: ReminderType? = model["CcmFlowModelConsts_REMINDER_TYPE"]
        val flowModel = FlowModelImpl().apply {
            add("CcmFlowModelConsts_REMINDER_WAS_CHANGED", model.get<Any>("CcmFlowModelConsts_REMINDER_WAS_CHANGED"))
            add("CcmFlowModelConsts_REQUEST_ID", model.get<Any>("CcmFlowModelConsts_REQUEST_ID"))
            add("CcmFlowModelConsts_PROGRAM_ID", model.get<Any>("CcmFlowModelConsts_PROGRAM_ID"))
            addAndReport("patient_id", model.get<Any>("patient_id"))
            add("CcmFlowModelConsts_REMINDER_TYPE", type)
            add("CcmFlowModelConsts_REMINDER_NAME", reminderName)
            add("CcmFlowModelConsts_REMINDER_DOSAGE", medicationDose)
            add("CcmFlowModelConsts_REMINDER_CLINICIAN_NAME", reminderClinicianName)
            add("CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", checkupType)
            add("CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE", allowedUserCreateCheckups)
            // Suggested medication names are forwarded only for PRESCRIPTION reminders, and only
            // when the model holds such a list.
            if (type == ReminderType.PRESCRIPTION)
                model.get<List<String>>("CcmFlowModelConsts_SUGGEST_MEDICATION_NAMES")?.let {
                    add("CcmFlowModelConsts_SUGGEST_MEDICATION_NAMES", it)
                }
            // The settings key is added only when non-null, so the child never sees a null entry
            // for it.
            settings?.let { add("CcmFlowModelConsts_ONBOARDING_SETTINGS", it) }
        }
        flowBuilder {
            step { ccmFlowManager.getAddReminderInitialStep("") }
        }.runFlow(flowModel) { resultModel, reason ->
            if (reason.isDiscarded) onDiscard()
            else {
                // Only the name, dose, clinician and checkup type are copied back. The type and
                // allowed checkups set in the child are not read.
                if (reason == FlowEndReason.COMPLETED) {
                    reminderName = resultModel["CcmFlowModelConsts_REMINDER_NAME"]
                    medicationDose = resultModel["CcmFlowModelConsts_REMINDER_DOSAGE"]
                    reminderClinicianName = resultModel["CcmFlowModelConsts_REMINDER_CLINICIAN_NAME"]
                    checkupType = resultModel["CcmFlowModelConsts_REMINDER_CHECKUP_TYPE"]
                    if(resultModel.get<Boolean>("CcmFlowModelConsts_REMINDER_WAS_CHANGED") == true){
                        RxBus.publishEvent(TytoEvent.UPDATE_FEEDS)
                        setCcmReminderWasChanged(true)
                    }
                }
                dispatchScreen("tyto://ccm?extra_screen=ccm_reminder_summary")
            }
        }
    }

    /**
     * A missing request id is treated as -1, so the step counts as an edit only when an id is
     * present. For example, id 42 gives true, and an absent id gives false.
     */
    fun isEditFlow() = (model.get<Int>("CcmFlowModelConsts_REQUEST_ID") ?: -1) != -1

    fun delete() {
        // Both ids default to -1 when absent, and the request is still sent with those values.
        val patientId: Int = model["patient_id"] ?: -1
        val requestId: Int = model["CcmFlowModelConsts_REQUEST_ID"] ?: -1
        // Progress is shown before the call and hidden in both the success and error callbacks, so
        // it never stays on screen after the request ends.
        dispatcher.showProgress()
        // The subscription is passed to addDisposable, so the base step can dispose of it.
        ccmRepository.deleteRequest(patientId, requestId)
                .subscribe({
                    dispatcher.hideProgress()
                    RxBus.publishEvent(TytoEvent.UPDATE_FEEDS)
                    // On success the feeds are refreshed and the step ends through onSkip rather
                    // than returning to the summary.
                    onSkip()
                }, {
                    TytoLogger.e(TytoModule.TytoModuleCcm, "CcmReminderSummaryStep delete reminder error $it")
                    dispatcher.hideProgress()
                    // The server message is used when present. A null or empty message falls back
                    // to the GOT_ERROR string.
                    var error = it.getTytoHttpErrorData()?.getMessage()
                    if (error.isNullOrEmpty()) error = getTytoString(R.string.GOT_ERROR)
                    // The error dialog's callback is empty, so the user stays on this step after
                    // dismissing it.
                    showError(error) {}
                }).also { addDisposable(it) }
    }
}
