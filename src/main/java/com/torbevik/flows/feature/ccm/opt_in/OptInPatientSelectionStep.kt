/*
 * Runs the CCM opt-in patient-selection screen. On entry it clears the last added patient id and
 * shows the selection UI, and its public methods start sub-flows from there. Adding a patient
 * either runs an add-patient flow or, when adding isn't allowed, runs an explanatory step.
 * Entering a coupon yields opt-in data that starts onboarding: for asthma this flow goes on via
 * onNext; otherwise a hypertension or general onboarding flow runs, and this step is discarded
 * when that flow ends.
 */
package com.torbevik.flows.feature.ccm.opt_in

import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.registration.IRegistrationFlowManager

import javax.inject.Inject

class OptInPatientSelectionStep : DispatchNavigationStep() {
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var ccmFlowManager: CcmFlowManager
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var registrationFlowManager: IRegistrationFlowManager
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var stateHolder: StateHolder

    /**
     * Read by startOnboarding to pick the asthma branch and by the public isHypertension. Its key
     * matches the one enterCouponScreen and the onboarding model use.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", serialize = false)
    var medicalConditionIdentifier: String? = null

    @FlowSerialize(key = "patient_id", serialize = false)
    var selectedPatientId: Int? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Cleared on every entry, whatever the flowDirection.
        dataStore.lastAddedPatientId = null
        dispatchUI()
    }

    private fun dispatchUI() {
        dispatchUi("tyto://ccm", "OPT_IN_PATIENT_SELECTION")
    }

    fun showAddPatientScreen() {
        if (canStartAddPatientFlow()) {
            startAddPatientFlow()
        } else {
            // The explanatory step ends with the selection UI shown again, whatever its end
            // reason.
            OptInHowToAddPatientOtherOrgStep().toFlow().runFlow { _, _ ->
                dispatchUi("tyto://ccm", "OPT_IN_PATIENT_SELECTION")
            }
        }
    }

    private fun canStartAddPatientFlow(): Boolean {
        // True if any one source allows it. For example, canAddPatient false and the flag false
        // still give true when organizationUrl is non-empty.
        return settingsManager.canAddPatient() ||
            settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource ||
            storageHelper.organizationUrl.isNotEmpty()
    }

    private fun startAddPatientFlow() {
        val flow = flowBuilder {
            step {
                ShowAddPatientOptionsStep()
            }
        }
        // The URL names this screen and this step's id. The same string goes under both the finish
        // and external-navigation keys.
        val finishUrl = RouteUrlBuilder("tyto://ccm") {
            parameter("extra_screen", "OPT_IN_PATIENT_SELECTION")
            parameter("FLOW_STEP_ID", id)
        }.prepare()
        flow.runFlow(model = FlowModelImpl().apply {
            add("finish_url", finishUrl)
            add("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE", finishUrl)
            add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)
            add("FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.CCM)
        }) { _, _ ->
        }
    }

    fun enterCouponScreen(patientId: Int, medicalConditionId: String) {
        val flowModel = FlowModelImpl().apply {
            add("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", medicalConditionId)
            add("patient_id", patientId)
        }
        flowBuilder {
            step { OptInEnterCouponStep() }
        }.runFlow(flowModel) { endModel, reason ->
            if (reason == FlowEndReason.COMPLETED) {
                // A missing key counts as an empty list, and a completed flow with no opt-in data
                // shows the selection UI again, the same as a cancelled one.
                val optInData: List<CcmOptInData> = endModel.get("CcmFlowModelConsts_OPT_IN_DATA") ?: listOf()
                if (optInData.isNotEmpty()) {
                    startOnboarding(optInData)
                } else {
                    dispatchUI()
                }
            } else {
                dispatchUI()
            }
        }
    }

    fun startOnboarding(optInData: List<CcmOptInData>) {
        // Guards the first() calls below, which would throw on an empty list.
        if (optInData.isEmpty()) {
            return
        }
        stateHolder.setRefreshHomeScreen(true)
        // Only the first entry's patient and program are used. The whole list is passed on only
        // when it has more than one entry.
        val selectedPatientId = optInData.first().patientId
        dataStore.lastActiveCcmPatientId = selectedPatientId
        val programId = optInData.first().programId
        if (medicalConditionIdentifier == "ASTHMA") {
            // If modelSafe is null, the ids are not stored, but onNext still runs.
            modelSafe?.apply {
                add("patient_id", selectedPatientId)
                add("CcmFlowModelConsts_PROGRAM_ID", programId)
            }
            val params = settingsManager.getUserParams()
            // Insights are turned on only when wheezesAvailability is exactly "CCM". The params
            // are read, changed and written back.
            if (params.wheezesAvailability == "CCM") {
                params.enableAccountInsights = true
                settingsManager.setUserParams(params)
            }
            onNext()
        } else {
            val flowModel = FlowModelImpl().apply {
                addAndReport("patient_id", selectedPatientId)
                add("CcmFlowModelConsts_PROGRAM_ID", programId)
                add("CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER", medicalConditionIdentifier)
                if (optInData.size > 1) {
                    add("CcmFlowModelConsts_OPT_IN_DATA", optInData)
                }
            }
            // The flow is chosen from the program's condition found in dataStore, not from
            // medicalConditionIdentifier.
            val flow = if (isHypertension(programId)) ccmFlowManager.getHypertensionOnboardingFlow()
            else ccmFlowManager.getOnboardingFlow()
            flow.runFlow(flowModel) { _, _ ->
                model.add("discard_url", "tyto://main?active_feeds_tab=dashboardTab")
                onDiscard()
            }
        }
    }

    /**
     * Unlike the private overload, this checks only the stored identifier.
     */
    fun isHypertension(): Boolean {
        return medicalConditionIdentifier == "HYPERTENSION"
    }

    // Looks up the program among all patients' CCM programs and checks its medical condition
    private fun isHypertension(programId: Int): Boolean {
        // Returns at the first program whose id matches. A missing condition compares as an empty
        // string and gives false, and no match at all also gives false.
        dataStore.patients.forEach { patient ->
            patient.ccmPrograms.forEach { response ->
                if (response.id == programId) {
                    return (response.medicalCondition?.externalIdentifier ?: "") == "HYPERTENSION"
                }
            }
        }
        return false
    }
}
