/*
 * Collects the intake answers saved in the flow model and asks the online session manager to
 * create a virtual visit for the patient. Progress is shown while the request runs and is hidden
 * on both success and error. On success, a visit that has both performed checkups and an external
 * identifier is turned into a local exam map and a visit id, both stored in the model, and then
 * the flow advances. On error the step discards. The injected fields must be set before onEnter
 * runs.
 */
package com.torbevik.domain.visit

import com.torbevik.core.extensions.toDate
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.BodySymptomEntry
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.domain.models.UserVitals
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamsIdsToSend
import com.torbevik.flows.feature.getGeographicLocationFromLocationEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class CreateVirtualVisitStep : DispatchStep() {

    /**
     * Returns true only for FORWARD. In any other direction the step is not usable, so visit
     * creation is reached only when moving forward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
        flowDirection == FlowDirection.FORWARD

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var onlineSessionManager: OnlineSessionManager

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatcher.showProgress()

        val model = model
        val chooseExamChunk = model.getExamsIdsToSend()
        // If no patient id is stored, -1 is sent as the patient id.
        val patientId = model.get<Int>("patient_id") ?: -1
        TytoLogger.d(
            TytoModule.TytoModuleOnlineVisit,
            "CreateVirtualVisitStep::createOnlineVisit() consentDate : "
        )
        val symptomBodyEntry = model.get<BodySymptomEntry>("FlowModelConsts_BODY_SYMPTOMS")
        val symptomsList = model.get<String>("FlowModelConsts_SYMPTOMS")
        val symptomsInfo = model.get<String>("FlowModelConsts_SYMPTOMS_INFO")
        val geographicLocation = model.getGeographicLocationFromLocationEntry()
        // A missing checkup list becomes empty, so the joined checkups string is then empty.
        val recommendedCheckupsEntities =
            model.get<List<RecommendedCheckup>>("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS")
                ?: emptyList()
        // For example, checkups with types A and B are sent as "A,B".
        val recommendedCheckups =
            recommendedCheckupsEntities.joinToString(",") { it.checkupType }
        val storeClinicalDataOnExternalStorage =
            settingsManager.getUserParams().storeClinicalDataOnExternalStorage
        val smartIntakeConversationId =
            model.get<String>("FlowModelConsts_SMART_INTAKE_CONVERSATION_ID")
        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "CreateVirtualVisitStep::createOnlineVisit()")
        dispatcher.showProgress()

        // clinicianId -1 with isOnline false asks for a new visit; isTraining follows the
        // training-flow state.
        with(onlineSessionManager.createVisit(
            patientId = patientId,
            clinicianId = -1,
            isOnline = false,
            isVirtual = true,
            isStored = false,
            isPublished = false,
            userConsent = true,
            isConsentIgnored = null,
            consentDate = "",
            bodySymptoms = symptomBodyEntry,
            examIds = chooseExamChunk,
            checkups = recommendedCheckups,
            symptoms = symptomsList,
            symptomsInfo = symptomsInfo,
            hasExternalSymptoms = storeClinicalDataOnExternalStorage,
            geographicLocation = geographicLocation,
            userVitals = model.get<UserVitals>("FlowModelConsts_USER_VITALS"),
            isTraining = stateHolder.getState(StateKey.IsTrainingFlow),
            notifyPhone = null,
            conversationId = smartIntakeConversationId,
            visitLabel = null
        )) {
            // The subscription is registered with addDisposable so that it belongs to this step's
            // disposables.
            addDisposable(this.subscribe({ visit ->

                dispatcher.hideProgress()

                // Both values must be non-empty. Otherwise no exam map or visit id is written, but
                // onNext still advances the flow.
                if (!visit.performedCheckups.isNullOrEmpty() && !visit.externalIdentifier.isNullOrEmpty()) {
                    // Local exam entry for the visit, keyed by the negated server id
                    val onDemandExam = Exam()
                    onDemandExam.integrationIdentifier = visit.externalIdentifier
                    onDemandExam.checkupTypesDisplay = visit.performedCheckups
                    // A non-empty preparation end date is parsed with a numeric zone offset
                    // pattern. Otherwise the visit's own date is used.
                    onDemandExam.startDate =
                        if (!visit.preparationEndDate.isNullOrEmpty()) visit.preparationEndDate!!.toDate(
                            "yyyy-MM-dd'T'HH:mm:ssZ"
                        ) else visit.date
                    // A server id of 42, for example, becomes -42, and the map key below is then
                    // "-42".
                    onDemandExam.serverId = -visit.serverId

                    val examsDic = emptyExamsMap()
                    examsDic[onDemandExam.serverId.toString()] = onDemandExam

                    // The stored map holds only this one exam.
                    model.add("FlowModelConsts_MERGED_EXAM_DIC", examsDic)

                    // The visit id is written through addAndReport instead of plain add, under the
                    // key "visit_id".
                    model.addAndReport(
                        "visit_id",
                        visit.serverId
                    )
                }

                onNext()
            }, { error ->
                dispatcher.hideProgress()
                // On failure nothing is added to the model before the step is discarded.
                onDiscard()
            }))
        }
    }

}
