/*
 * Sends the reminder gathered in the flow model to the server, as an update when the model holds a
 * request id and as a new request otherwise. A progress indicator stays up while the request runs.
 * On success the step publishes a feed-refresh event, sets the data store's fallback flag and
 * moves the flow forward. On failure it logs the error, picks a message to show and displays it,
 * with onBack as the error's callback.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.api.model.getMessage
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.tasks.model.CcmPostRequestPayload
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.base.showError
import com.torbevik.flows.feature.getRecurrenceRule
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import io.reactivex.Single

import javax.inject.Inject

import org.dmfs.rfc5545.recur.RecurrenceRule

class PostCcmReminderStep: DispatchStep() {

    @Inject lateinit var ccmRepository: CcmRepository
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(
        flowDirection: FlowDirection
    ) {
        super.onEnter(flowDirection)

        val model = model

        // A missing or non-Int patient id becomes -1, and that value is still passed to the
        // repository.
        val patientId = model["patient_id"] as? Int ?: -1
        // The type falls back to MEDICATION when absent and is only read on the create path below.
        val type = model["CcmFlowModelConsts_REMINDER_TYPE"] as? ReminderType ?: ReminderType.MEDICATION
        // With no rule, recurrenceRules stays null in the payload.
        val recurrenceRule: RecurrenceRule? = model.getRecurrenceRule()

        val program = model["CcmFlowModelConsts_SELECTED_PROGRAM"] as? CcmReminderOptedInProgram

        // Title and medication name both take the reminder name.
        val payload = CcmPostRequestPayload(
            dosage = model["CcmFlowModelConsts_REMINDER_DOSAGE"] as? String,
            recurrenceRules = recurrenceRule?.toString(),
            comment = model["CcmFlowModelConsts_REMINDER_COMMENT"] as? String,
            title = model["CcmFlowModelConsts_REMINDER_NAME"] as? String,
            medicationName = model["CcmFlowModelConsts_REMINDER_NAME"] as? String,
            clinicianName = model["CcmFlowModelConsts_REMINDER_CLINICIAN_NAME"] as? String,
            checkupTypeCode = model["CcmFlowModelConsts_REMINDER_CHECKUP_TYPE"] as? String,
            programId = program?.id
        )

        // An existing request id means the reminder is being edited rather than created
        val requestId = model["CcmFlowModelConsts_REQUEST_ID"] as? Int ?: -1
        // -1 marks "no request id". For example, a request id of 12 calls updateRequest(patientId,
        // 12, payload), and the reminder type is ignored.
        val postTaskSingle: Single<Unit> = if (requestId != -1) {
            ccmRepository.updateRequest(patientId, requestId, payload)
        } else {
            ccmRepository.createRequest(
                patientId,
                type.value,
                payload
            )
        }
        // Progress is shown before subscribing, and both the success and the error callbacks hide
        // it.
        dispatchUtilHandler.showProgress()
        // Registering the subscription keeps it among this step's disposables.
        addDisposable(
            postTaskSingle.subscribe(
                {
                    dispatchUtilHandler.hideProgress()
                    // The refresh event and the fallback flag are both set before onNext, so the
                    // feeds are marked stale before the flow leaves this step.
                    RxBus.publishEvent(TytoEvent.UPDATE_FEEDS)
                    dataStore.shouldUpdateFeedsFallback = true

                    onNext()
                },
                { throwable ->
                    val message = throwable.getTytoHttpErrorData()?.message
                    TytoLogger.e(TytoModule.TytoModuleCcm, "PostCcmReminderStep post reminder error - $message")

                    dispatchUtilHandler.hideProgress()
                    // An ERROR_INVALID_ARGUMENT code takes precedence over the server text. For
                    // example, that code with the message "bad" still shows
                    // ERROR_NOT_ALLOWED_CHARACTER. A null or empty message shows GOT_ERROR, and
                    // any other message is shown as is.
                    val textToShow = when {
                        throwable.getTytoHttpErrorData()?.code == "ERROR_INVALID_ARGUMENT" -> getTytoString(R.string.ERROR_NOT_ALLOWED_CHARACTER)
                        message.isNullOrEmpty() -> getTytoString(R.string.GOT_ERROR)
                        else -> message
                    }
                    showError(
                        textToShow,
                    ) { onBack() }
                }
            )
        )
    }
}
