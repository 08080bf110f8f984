/*
 * Creates an online visit for a patient with a chosen clinician, using intake data collected
 * earlier in the flow model. If the model has no valid clinician id, it first runs a nested
 * choose-provider flow and then retries with the selected clinician. While the createVisit request
 * runs, a progress indicator is shown. On success, the step stores the visit id and a waiting-room
 * finish URL and advances. On failure, server error codes select the dialog title and what happens
 * after the dialog closes: choosing another provider, discarding or going back.
 */
package com.torbevik.flows.steps.online

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.BodySymptomEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamsIdsToSend
import com.torbevik.flows.feature.getGeographicLocationFromLocationEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

class CreateOnlineVisitStep : DispatchStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler
    @Inject
    lateinit var flowManager: FlowManager
    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        createOnlineVisit()
    }

    override fun onDiscard() {
        // The main-screen URL is added before the base discard runs, so it is already in the model
        // at that point.
        model.add("discard_url", "tyto://main")
        super.onDiscard()
    }

    private fun createOnlineVisit() {
        // -1 marks a missing id. Only the clinician id is validated here, so a missing patient id
        // is sent as -1.
        val patientId = model.get<Int>("patient_id") ?: -1
        val clinicianId = model.get<Int>("FlowModelConsts_CLINICIAN_ID") ?: -1
        val preSelectedProviderId = model.get<Int>("pre_selected_provider_id") ?: -1
        val visitLabel = model.get<String>("TYTO_VISIT_LABEL")

        // chooseProvider calls back into this method once a provider is picked, so this check runs
        // again on each retry.
        if (clinicianId.isNotValidTytoServerId()) {
            chooseProvider()
            return
        }

        val hasConsent = model.get<Boolean>("FlowModelConsts_CONSENT") ?: false
        val consentDate = model.get<String>("FlowModelConsts_CONSENT_DATE_STR") ?: ""

        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "CreateOnlineVisitStep::createOnlineVisit() consentDate : $consentDate")

        val bodySymptoms = model.get<BodySymptomEntry>("FlowModelConsts_BODY_SYMPTOMS")
        val examIds = model.getExamsIdsToSend()
        val symptoms = model.get<String>("FlowModelConsts_SYMPTOMS")
        val symptomsInfo = model.get<String>("FlowModelConsts_SYMPTOMS_INFO")
        val geographicLocation = model.getGeographicLocationFromLocationEntry()
        val recommendedCheckups = model.get<List<RecommendedCheckup>>("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS") ?: emptyList()
        // For example, checkups of types "A" and "B" give "A,B"; an empty list gives "".
        val recommendationCodesStr = recommendedCheckups.joinToString(",") { it.checkupType }
        val storeClinicalDataOnExternalStorage = settingsManager.getUserParams().storeClinicalDataOnExternalStorage
        val smartIntakeConversationId = model.get<String>("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID")
        val visitPhoneNumber = model.get<String>("FlowModelConsts_VISIT_PHONE_NUMBER")
        // Consent is skipped when the privilege allows it or a provider was chosen in advance
        val skipConsent = if (settingsManager.getUserPrivileges().enableSkipConsent || preSelectedProviderId != -1) true else null
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "CreateOnlineVisitStep::createOnlineVisit()")
        dispatchUtilHandler.showProgress()
        // When neither condition above holds, isConsentIgnored is sent as null rather than false.
        val createVisitLocalObj = onlineSessionManager.createVisit(
            patientId = patientId,
            clinicianId = clinicianId,
            isOnline = true,
            isVirtual = false,
            isStored = false,
            isPublished = false,
            userConsent = hasConsent,
            isConsentIgnored = skipConsent,
            consentDate = consentDate,
            bodySymptoms = bodySymptoms,
            examIds = examIds,
            checkups = recommendationCodesStr,
            symptoms = symptoms,
            symptomsInfo = symptomsInfo,
            hasExternalSymptoms = storeClinicalDataOnExternalStorage,
            geographicLocation = geographicLocation,
            userVitals = model.get<UserVitals>("FlowModelConsts_USER_VITALS"),
            isTraining = stateHolder.getState(StateKey.IsTrainingFlow),
            notifyPhone = visitPhoneNumber,
            conversationId = smartIntakeConversationId,
            visitLabel = visitLabel
        )
        // Both callbacks hide the progress shown just before the request was made.
        val d = createVisitLocalObj.subscribe({ createdVisitLocalObject ->
            dispatchUtilHandler.hideProgress()
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "CreateOnlineVisitStep::createOnlineVisit() successCallback")
            // Only a valid server id is added to the model and reported; otherwise the flow still
            // moves on to the waiting room, just without a "visit_id".
            if (createdVisitLocalObject.serverId.isValidTytoServerId()) {
                model.addAndReport("visit_id", createdVisitLocalObject.serverId)
            }
            // The waiting-room route carries the patient and clinician ids used for this request.
            val waitingRoom = RouteUrlBuilder("tyto://waiting_room") {
                parameter("patient_id", patientId)
                parameter("clinician_id", clinicianId)
            }
            model.add("finish_url", waitingRoom.prepare())
            model.add("FlowModelConsts_FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW", true)
            onNext()
        }) { error ->
            dispatchUtilHandler.hideProgress()
            // The code is null when the error has no HTTP error data, which leads to the generic
            // title and, after the dialog, to onBack.
            val errCodeTyto = error?.getTytoHttpErrorData()?.code
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "CreateOnlineVisitStep::createOnlineVisit() successCallback $errCodeTyto")

            val errorDialogUrlBuilder = DialogUrlBuilder("tyto://general/error").apply {
                when (errCodeTyto) {
                    "ERROR_OBJECT_ALREADY_EXISTS" -> {
                        // An existing visit is handled like a success without a new visit id: the
                        // same waiting-room URL and flag are set and the step advances.
                        val finishUrl = RouteUrlBuilder("tyto://waiting_room") {
                            parameter("patient_id", patientId)
                            parameter("clinician_id", clinicianId)
                        }
                        model.add("finish_url", finishUrl.prepare())
                        model.add("FlowModelConsts_FLOW_WAS_REDIRECTED_TO_NEW_USER_FLOW", true)
                        onNext()
                        // Leaves the error callback before any dialog is built or shown.
                        return@subscribe
                    }

                    "ERROR_CANNOT_CREATE_VISIT_WITHOUT_PATIENT_IDENTIFIERS" -> {
                        title(R.string.TD_LOCKED_INCOMPATIBLE_MESSAGE)
                    }

                    "ERROR_CLINICIAN_IS_NOT_AVAILABLE" -> {
                        title(R.string.dialog_title_choose_another_clinician)
                    }

                    "ERROR_PARTICIPANT_ENGAGED" -> {
                        title(R.string.EXAM_CREATE_ONLINE_VISIT_PARTICIPANT_ENGAGED_TITLE)
                    }

                    else -> {
                        title(R.string.dialog_title_failed_to_create_online_visit)
                    }
                }

                parameter("positive_button_text", R.string.dialog_button_ok.toString())
                priority("3")
            }

            // The lambda runs when the dialog is dismissed. "ERROR_PATIENT_IS_ON_ANOTHER_QUEUE"
            // has no title of its own above, so it shows the generic one but still discards.
            dialogRegistry.show(errorDialogUrlBuilder) {
                when (errCodeTyto) {
                    "ERROR_CLINICIAN_IS_NOT_AVAILABLE" -> chooseProvider()
                    "ERROR_CANNOT_CREATE_VISIT_WITHOUT_PATIENT_IDENTIFIERS",
                    "ERROR_PARTICIPANT_ENGAGED",
                    "ERROR_PATIENT_IS_ON_ANOTHER_QUEUE" -> onDiscard()
                    else -> onBack()
                }
            }
        }
        // The subscription is registered with the step rather than kept locally.
        addDisposable(d)
    }

    /**
     * Runs provider selection as a separate flow with its own model, which gets only the patient
     * id and the clinician to avoid from this step's model.
     */
    private fun chooseProvider() {
        val patientId = model.get<Int>("patient_id") ?: -1
        val clinicianIdToAvoid = model.get<Int>("FlowModelConsts_CLINICIAN_ID_TO_AVOID") ?: -1
        // This local model shadows the step's model inside chooseProvider, so the step's own model
        // has to be reached as this.model.
        val model = FlowModelImpl().apply {
            addAndReport("patient_id", patientId)
            add("FlowModelConsts_CLINICIAN_ID_TO_AVOID", clinicianIdToAvoid)
        }
        val selectProviderResult = { resultModel: FlowModel, endReason: FlowEndReason ->
            val selectedClinicianId = resultModel.get<Int>("FlowModelConsts_CLINICIAN_ID") ?: -1
            if (endReason == FlowEndReason.COMPLETED) {
                // this.model puts the selected clinician into the step's model, so the retry below
                // reads it. A completed flow with no selection gives -1, and the retry then opens
                // provider selection again.
                this.model.add("FlowModelConsts_CLINICIAN_ID", selectedClinicianId)
                createOnlineVisit()
            } else {
                // Any end reason other than COMPLETED, such as the user leaving the selection,
                // discards this step.
                model.add("discard_url", "tyto://main")
                onDiscard()
            }
        }
        flowManager.getChooseProviderStep().toFlow().runFlow(model, selectProviderResult)
    }
}
