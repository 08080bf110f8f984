/*
 * Collects the visit details gathered in the flow model and asks the online session manager to
 * create a visit, showing progress until the call finishes. On success, valid returned ids are
 * written back into the model and the flow advances. On failure, the error is logged and an error
 * dialog is shown. Closing the dialog either discards the flow toward a main-task URL or goes
 * back, depending on returnToHome. The subscription is handed to addDisposable.
 */
package com.torbevik.flows.steps.exam

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.BodySymptomEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamsIdsToSend
import com.torbevik.flows.feature.getGeographicLocationFromLocationEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

/**
 * This step creates a visit on the server for the exams of the flow.
 * When the visit is created, it moves to next step.
 */
class PublishExamStep(val returnToHome: Boolean = false) : DispatchStep() {
    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val model = model
        // Missing ids fall back to -1, and missing consent falls back to false with an empty date
        // string, so createVisit always receives non-null values for these.
        val patientId: Int = model.get<Int>("patient_id") ?: -1
        val clinicianId: Int = model.get<Int>("FlowModelConsts_CLINICIAN_ID") ?: -1
        val consent: Boolean = model.get<Boolean>("FlowModelConsts_CONSENT") ?: false
        val consentDate = model.get<String>("FlowModelConsts_CONSENT_DATE_STR") ?: ""
        val bodySymptomEntry: BodySymptomEntry? = model.get<BodySymptomEntry>("FlowModelConsts_BODY_SYMPTOMS")
        val examList = model.getExamsIdsToSend()
        val symptoms: String? = model.get<String>("FlowModelConsts_SYMPTOMS")
        val symptomsInfo: String? = model.get<String>("FlowModelConsts_SYMPTOMS_INFO")
        val locationEntry = model.getGeographicLocationFromLocationEntry()
        // Checkup types are flattened into one comma-separated string: two entries with types A
        // and B give "A,B", and no entries give an empty string.
        val recommendedCheckupTypes =
            (model.get<List<RecommendedCheckup>>("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS") ?: emptyList())
                .joinToString(",") { it.checkupType }
        val conversationId = model.get<String>("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID")
        val storeClinicalDataOnExternalStorage =
            settingsManager.getUserParams().storeClinicalDataOnExternalStorage
        val phoneNumber = model.get<String>("FlowModelConsts_VISIT_PHONE_NUMBER")

        dispatchUtilHandler.showProgress()
        // Arguments are positional, so their order must match createVisit's parameter list; the
        // literal booleans and nulls are passed unchanged on every call.
        val disposable = onlineSessionManager.createVisit(
            patientId, clinicianId, false, false, false, true, consent, null, consentDate,
            bodySymptomEntry, examList, recommendedCheckupTypes, symptoms, symptomsInfo,
            storeClinicalDataOnExternalStorage, locationEntry,
            model.get<UserVitals>("FlowModelConsts_USER_VITALS"),
            stateHolder.getState(StateKey.IsTrainingFlow),
            phoneNumber, conversationId, null
        )
            .subscribe({ visit ->
                // Create visit succeeded.
                dispatchUtilHandler.hideProgress()

                // Only a valid server id is stored in the flow model.
                if (visit.serverId.isValidTytoServerId()) {
                    // The server's patient id is written under the same key read at entry. If the
                    // server id is not valid, neither key is written, but the flow still advances.
                    model.addAndReport("visit_id", visit.serverId)
                    model.addAndReport("patient_id", visit.patientId)
                }

                // Move to the next screen.
                onNext()
            }, { e ->
                dispatchUtilHandler.hideProgress()

                // Creating the visit failed.
                val errorMessage = e?.message
                // Logs both the throwable's string form and its message under the online-visit
                // module before the user sees the dialog.
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "PublishExamStep - onEnter - publishExam error:$e errorMessage:$errorMessage"
                )
                // The dialog has only an OK button, and the callback below ignores which button
                // closed it.
                val dialogUrl = DialogUrlBuilder("tyto://general/error") {
                    title(R.string.FAILED_TO_CREATE_OFFLINE_VISIT)
                    analyticsDialogInfo(AnalyticsScreenNames.DIALOG_FAILED_TO_CREATE_OFFLINE_VISIT)
                    positiveButton(R.string.KEY_OK)
                }.prepare()
                dialogStepRegistry.show(dialogUrl) { _ ->
                    if (returnToHome) {
                        // The URL is placed in the model before onDiscard is called. Without
                        // returnToHome, the flow steps back instead and no discard URL is set.
                        model.add("discard_url", "tyto://main_new_task")
                        onDiscard()
                    } else {
                        onBack()
                    }
                }
            })
        // Progress is hidden in both callbacks, so each call to showProgress above is paired with
        // exactly one hide, whichever way the request ends.
        addDisposable(disposable)
    }
}
