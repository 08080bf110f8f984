/*
 * Creates an offline visit on the server from values gathered earlier in the flow model. On entry
 * it picks one of three paths. A valid clinician id or a stored-exam flag creates the visit
 * directly. A valid partner organization id alone dispatches a confirmation screen, where agree()
 * creates the visit and cancel() goes back. Otherwise it runs a nested choose-provider flow and
 * repeats the same decision with the ids that flow returns. Before the visit request, shared exams
 * are marked ready for review in parallel, and the visit is requested only if every one succeeds.
 */
package com.torbevik.flows.steps.offline

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.BodySymptomEntry
import com.torbevik.domain.models.PartnerOrganizationEntry
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.models.toPartnerOrganizationEntry
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamsIdsToSend
import com.torbevik.flows.feature.getGeographicLocationFromLocationEntry
import com.torbevik.flows.feature.getResendExams
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsExt.getShareExamsIds
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId

import javax.inject.Inject

class CreateOfflineVisitStep : DispatchNavigationStep() {

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Set only when the nested choose-provider flow is started and reset on each entry, so
     * releaseModel removes the clinician and partner ids only when they may have come from that
     * flow; ids placed by earlier steps are left alone.
     */
    private var shouldCleanupProviders = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Reset before deciding the path, so a chooser run on an earlier entry does not make this
        // entry's release strip ids it did not choose.
        shouldCleanupProviders = false
        createOfflineOrAuthOrg()
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        if (shouldCleanupProviders) {
            model.remove("FlowModelConsts_CLINICIAN_ID")
            model.remove("FlowModelConsts_PARTNER_ORGANIZATION_ID")
        }
    }

    /**
     * Returns false for any backward direction, so the step only applies while the flow moves
     * forward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    // private

    private fun chooseProvider() {
        shouldCleanupProviders = true
        // The step's model is captured as flowModel because the local `model` declared below
        // shadows the property; after that point the step's own model is reached through flowModel
        // or this.model.
        val flowModel = model
        // A missing value falls back to -1, and a missing forward-login value falls back to an
        // empty string, so the nested model always gets a value for each key.
        val patientId = flowModel.get("patient_id") as Int? ?: -1
        val clinicianIdToAvoid = flowModel.get("FlowModelConsts_CLINICIAN_ID_TO_AVOID") as Int? ?: -1
        val examList = flowModel.getResendExams()
        val forwardLoginFlow = flowModel.get("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN") as String? ?: ""

        // A fresh model carries only what the chooser needs, with the offline flag forced to true;
        // its results are copied back selectively in the callback below.
        val model = FlowModelImpl()
        model.addAndReport("patient_id", patientId)
        model.add("FlowModelConsts_CLINICIAN_ID_TO_AVOID", clinicianIdToAvoid)
        model.add("FlowModelConsts_RESEND_EXAM_LIST", examList)
        model.add("FlowModelConsts_IS_OFFLINE", true)
        model.add("FlowModelConsts_FORWARD_EXAM_GO_ONLINE_OR_SEND_TO_CLINICIAN", forwardLoginFlow)

        val isForwardExamFlow: Boolean = flowModel.get("FlowModelConsts_IS_FORWARD_EXAM_FLOW") as Boolean? ?: false
        model.add("FlowModelConsts_IS_FORWARD_EXAM_FLOW", isForwardExamFlow)

        val isTraining: Boolean = this.model.get("FlowModelConsts_is_training") as Boolean? ?: false
        model.add("FlowModelConsts_is_training", isTraining)

        flowManager.getChooseProviderStep().toFlow().runFlow(model) { m, action ->

            val noClini: Boolean = m.get("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", false)
            // The no-clinicians flag is copied back whatever the end reason, so later steps can
            // read it even after a dismissal.
            flowModel.add("FlowModelConsts_CHECK_CLINICIANS_AVAILABILITY_NO_CLINICIANS", noClini)

            val clinician = m.get("FlowModelConsts_CLINICIAN_ID") as Int? ?: -1
            val partnerOrganization = m.get("FlowModelConsts_PARTNER_ORGANIZATION_ID") as Int? ?: -1
            // Branch order matters: COMPLETED stores the returned ids and re-runs the path
            // decision; DISMISSED goes back; any other end reason discards in a forward-exam flow
            // and goes back otherwise.
            when {
                action == FlowEndReason.COMPLETED -> {
                    // Only valid ids are written, so an invalid result leaves the existing entry
                    // untouched; if neither id is valid and no stored flag is set,
                    // createOfflineOrAuthOrg starts the chooser again.
                    if (clinician.isValidTytoServerId()) {
                        this.model.add("FlowModelConsts_CLINICIAN_ID", clinician)
                    }
                    if (partnerOrganization.isValidTytoServerId()) {
                        this.model.add("FlowModelConsts_PARTNER_ORGANIZATION_ID", partnerOrganization)
                    }

                    createOfflineOrAuthOrg()
                }
                action == FlowEndReason.DISMISSED -> {
                    onBack()
                }
                flowModel.get("FlowModelConsts_IS_FORWARD_EXAM_FLOW", false) -> {
                    onDiscard()
                }
                else -> {
                    onBack()
                }
            }
        }
    }

    /**
     * Looks up the partner organization id from the model in the data store and returns null when
     * the store has no entry for it.
     */
    fun getPartnerOrg(): PartnerOrganizationEntry? {
        val partnerOrganizationId = model.get("FlowModelConsts_PARTNER_ORGANIZATION_ID") as Int? ?: -1
        return getPartnerOrgById(partnerOrganizationId)
    }

    /**
     * By this point the partner id is in the model, so createOfflineVisit goes straight to the
     * request without opening the chooser.
     */
    fun agree() {
        createOfflineVisit()
    }

    fun cancel() {
        onBack()
    }

    /**
     * The consent text comes from the server resources in the settings; a null result is passed
     * through unchanged.
     */
    fun getOfflineIntegrationConsent(): String? {
        return settingsManager.getServerResource("OFFLINE_INTEGRATION_CONSENT")
    }

    // private

    private fun getPartnerOrgById(id: Int): PartnerOrganizationEntry? {
        val dbEntry = dataStore.getPartnerOrganization(id)
        return dbEntry?.toPartnerOrganizationEntry()
    }

    /**
     * Guard: when there is neither a valid clinician nor a valid partner organization and the exam
     * is not stored, the request is not sent; the chooser runs instead and re-enters this method
     * once it completes.
     */
    private fun createOfflineVisit() {
        val model = model

        val clinicianId = model.get("FlowModelConsts_CLINICIAN_ID") as Int? ?: -1
        val partnerOrganizationId = model.get("FlowModelConsts_PARTNER_ORGANIZATION_ID") as Int? ?: -1
        val isStored = model.get("FlowModelConsts_OFFLINE_EXAM_IS_STORED") as Boolean? ?: false
        val visitLabel = model.get("TYTO_VISIT_LABEL") as String?

        if (clinicianId.isNotValidTytoServerId()
            && partnerOrganizationId.isNotValidTytoServerId()
            && !isStored
        ) {
            chooseProvider()
            return
        }

        val patientId = model.get("patient_id") as Int? ?: -1
        // The cast to a typed list is unchecked, so a list with other element types would only
        // fail later, in joinToString.
        val checkups = model.get("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS") as List<RecommendedCheckup>? ?: emptyList()
        var consent = model.get("FlowModelConsts_CONSENT") as Boolean? ?: false
        val consentDateStr = model.get("FlowModelConsts_CONSENT_DATE_STR") as String? ?: ""
        val bodySymptoms = model.get("FlowModelConsts_BODY_SYMPTOMS") as BodySymptomEntry?
        val examIds = model.getExamsIdsToSend()
        val symptomsType = model.get("FlowModelConsts_SYMPTOMS") as String?
        val symptomsText = model.get("FlowModelConsts_SYMPTOMS_INFO") as String?

        val partnerOrganization = partnerOrganizationId.isValidTytoServerId()

        // Whether the partner id is valid decides two things: consent is forced to true, and the
        // same flag is sent as isVirtual.
        consent = if (partnerOrganization) { // consent is always sent for a partner organization
            true
        } else {
            consent
        }
        val geographicLocation = this.model.getGeographicLocationFromLocationEntry()
        // The checkup types are joined with commas, e.g. two checkups of types A and B become
        // "A,B".
        val recommendedCheckups = checkups.joinToString(",") { it.checkupType }
        val userParams = settingsManager.getUserParams()
        val storeClinicalDataOnExternalStorage =
            userParams.storeClinicalDataOnExternalStorage
        val smartIntakeConversationId = this
            .model
            .get("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID") as String?
        val isTraining: Boolean = this.model.get("FlowModelConsts_is_training") as Boolean? ?: false
        TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "CreateOfflineVisitStep::createOfflineVisit()")

        // The dispatcher progress shown here is hidden in both createVisit callbacks, or in the
        // exam-failure path when the visit request is never made.
        dispatcher.showProgress()

        // mark the shared exams ready for review before creating the visit
        setShareExamsReadyForReview {
            // The request starts only inside the continuation, that is, after every shared exam
            // has been marked ready for review, or at once when there are none. The subscription
            // is registered with addDisposable, like the exam requests.
            val disposable = onlineSessionManager.createVisit(
                patientId = patientId,
                clinicianId = clinicianId,
                isOnline = false,
                isVirtual = partnerOrganization,
                isStored = isStored,
                isPublished = false,
                userConsent = consent,
                isConsentIgnored = null,
                consentDate = consentDateStr,
                bodySymptoms = bodySymptoms,
                examIds = examIds,
                checkups = recommendedCheckups,
                symptoms = symptomsType,
                symptomsInfo = symptomsText,
                hasExternalSymptoms = storeClinicalDataOnExternalStorage,
                geographicLocation = geographicLocation,
                userVitals = model.get("FlowModelConsts_USER_VITALS") as UserVitals?,
                isTraining = isTraining,
                notifyPhone = null,
                conversationId = smartIntakeConversationId,
                visitLabel = visitLabel
            ).subscribe({visit ->
                TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "CreateOfflineVisitStep::createOfflineVisit() successCallback")

                dispatcher.hideProgress()

                // visit_id is recorded only for a valid server id, but onNext runs after any
                // successful response.
                if (visit.serverId.isValidTytoServerId()) {
                    this.model.addAndReport("visit_id", visit.serverId)
                }

                onNext()
            }, { throwable ->
                TytoLogger.d(TytoModule.TytoModuleOfflineVisit, "CreateOfflineVisitStep::createOfflineVisit() failCallback ${throwable.getTytoHttpErrorData()?.code}")

                dispatcher.hideProgress()
                // On failure an error dialog is shown, and its handler sets discard_url to the
                // main route and discards the flow.
                failedToCreateOfflineVisit()
            })
            addDisposable(disposable)
        }
    }

    /**
     * An empty list runs the continuation at once, with no progress shown. Otherwise one request
     * per exam runs, and the counters captured by the callbacks decide what happens when the last
     * request finishes. Example: for 3 exams where one fails, the third completion sees processed
     * 3 and succeeded 2, so the error dialog is shown.
     */
    private fun setShareExamsReadyForReview(onExamsUpdated: () -> Unit) {
        val examsIds = model.getShareExamsIds()
        if (examsIds.isEmpty()) {
            onExamsUpdated()
            return
        }
        var examsProcessed = 0
        val examCount = examsIds.size
        var examsSucceed = 0
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CreateOfflineVisitStep.kt setExamsReadyForReview()")
        // This progress indicator is separate from the dispatcher one shown in createOfflineVisit;
        // both are hidden on the failure path.
        dispatchUtilHandler.showProgress()
        examsIds.forEach { examId ->
            val disposable = examManager.setExamReadyForReview(examId).subscribe({
                examsProcessed++
                examsSucceed++
                checkIfAllExamsWhereUpdatedAndContinue(examsProcessed, examCount, examsSucceed, onExamsUpdated)
            }, {
                TytoLogger.e(
                    TytoModule.TytoModuleExams,
                    "CreateOfflineVisitStep.kt examManager.setExamReadyForReview(exam) examId: $examId; failed! ${getStackTraceStringFromThrowable(it)}"
                )
                examsProcessed++
                checkIfAllExamsWhereUpdatedAndContinue(examsProcessed, examCount, examsSucceed, onExamsUpdated)
            })
            addDisposable(disposable)
        }
    }

    /**
     * Earlier completions only log here; action is taken just once, when the processed count
     * reaches the total.
     */
    private fun checkIfAllExamsWhereUpdatedAndContinue(examsProcessed: Int, examCount: Int, examsSucceed: Int, onExamsUpdated: () -> Unit) {
        TytoLogger.e(TytoModule.TytoModuleExams, "CreateOfflineVisitStep.kt checkIfAllExamsWhereUpdatedAndContinue: examsProcessed=$examsProcessed examCount=$examCount examsSucceed=$examsSucceed")
        if (examsProcessed == examCount) {
            // The continuation needs every exam to succeed. After any failure only the error
            // dialog is shown, and its handler goes back, so no visit is created.
            if (examsSucceed == examCount) {
                dispatchUtilHandler.hideProgress()
                onExamsUpdated()
                return
            }
            TytoLogger.d(TytoModule.TytoModuleGeneral, "CreateOfflineVisitStep.kt setExamReadyForReview() failed")
            dispatchUtilHandler.hideProgress()
            // The dispatcher progress is hidden here too, because the createVisit callbacks that
            // would otherwise hide it never run on this path.
            dispatcher.hideProgress()

            val dialogBuilder = DialogUrlBuilder("tyto://general/error") {
                title(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
                parameter("positive_button_text", R.string.KEY_OK.toString())
            }

            dialogRegistry.show(dialogBuilder, {
                onBack()
            })
        }
    }

    /**
     * Priority: a valid clinician id or the stored flag creates the visit; otherwise a valid
     * partner id opens the confirmation screen; otherwise the chooser runs. Example: clinician -1,
     * stored false and a valid partner id dispatch the confirmation screen.
     */
    private fun createOfflineOrAuthOrg() {
        val model = model
        val clinicianId = model.get("FlowModelConsts_CLINICIAN_ID") as Int? ?: -1
        val isStored = model.get("FlowModelConsts_OFFLINE_EXAM_IS_STORED") as Boolean? ?: false
        if (clinicianId.isValidTytoServerId() || isStored) {
            createOfflineVisit()
        } else {
            val partnerOrganizationId = this.model.get("FlowModelConsts_PARTNER_ORGANIZATION_ID") as Int? ?: -1
            if (partnerOrganizationId.isValidTytoServerId()) {
                tryAuthPartnerOrganization()
            } else {
                chooseProvider()
            }
        }
    }

    /**
     * Shows a message with a single OK button; pressing it leaves the flow through
     * failedToCreateOfflineExamAlertPressed.
     */
    private fun failedToCreateOfflineVisit() {
        val dialogBuilder = DialogUrlBuilder("tyto://general/error") {
            message(R.string.fail_to_create_offline_visit_error_message)
            positiveButton(R.string.KEY_OK)
        }

        dialogRegistry.show(dialogBuilder, {
            failedToCreateOfflineExamAlertPressed()
        })
    }

    private fun tryAuthPartnerOrganization() {
        // This route opens the partner-organization confirmation screen through dispatchScreen.
        val route = "tyto://exam?extra_screen=confirm_auth_partner_organization"
        dispatchScreen(route)
    }

    private fun failedToCreateOfflineExamAlertPressed() {
        // discard_url is written before onDiscard is called, so the value is already in the model
        // when the flow is discarded.
        model.add("discard_url", "tyto://main")
        onDiscard()
    }
}
