package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.data.api.exam.model.AlgoProductStatus
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.isOptedInTo
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

/**
 * By this step we guide (direct) the patient to the appropriate asthma guidelines screen based on their observation of the wheeze checkup,
 * or if the patient is opted to the asthma plan and need to flare up light
 */
class CcmAsthmaGuidelinesStep : DispatchNavigationStep() {
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var insightsManager: InsightsManager

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    /**
     * Read from the model but never written back. Only an explicit true bypasses the asthma opt-in
     * check.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_SHOW_FLARE_UP_SCREEN", serialize = false)
    private var showFlareUpScreen: Boolean? = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // When guidelines are not shown, the step advances at once, so the screen is skipped.
        if (showGuidelines()) {
            dispatchUi("tyto://ccm", "CCM_ASTHMA_GUIDELINES_FRAGMENT")
        } else {
            onNext()
        }
    }

    /**
     * Determines whether the asthma guidelines UI should be displayed.
     *
     * Conditions checked:
     * - Asthma guidelines are enabled in user parameters.
     * - The user does not have patient search privileges.
     * - The patient exists, is opted into the asthma plan or triggered flare-up, and has at least one lung checkup.
     *
     * @return `true` if the guidelines should be shown; `false` otherwise.
     */
    fun showGuidelines(): Boolean {
        if (settingsManager.getUserParams().asthmaGuidelinesEnabled.not()) return false
        // Users with patient search privileges never see the guidelines.
        if (settingsManager.getUserPrivileges().usePatientSearch) return false

        // A null patientId falls through to false.
        patientId?.let {
            val patient = dataStore.getPatient(it) ?: return false
            if (!patient.isOptedInTo("ASTHMA") && showFlareUpScreen != true) return false
            val attachments = modelSafe?.get("FlowModelConsts_CURRENT_ATTACHMENTS") as List<Attachment>?
                ?: emptyAttachmentList()
            if (attachments.isEmpty()) return false
            // Shown only if at least one attachment is a LUNGS checkup.
            return attachments.any { attachment -> attachment.checkupType == "LUNGS" }
        }
        return false
    }


    /**
     * Determines the current asthma guidelines state based on wheeze algorithm results.
     *
     * Possible states:
     * - WHEEZES_DETECTED: algorithm detected wheezes.
     * - UNABLE_TO_ANALYZE: algorithm attempted but failed.
     * - WHEEZES_NOT_DETECTED: otherwise.
     * - LUNGS_COMPLETED: insights are disabled or not consented.
     *
     * @return The [AsthmaGuidelinesState] describing the current state.
     */
    fun getAsthmaGuidelinesState(): AsthmaGuidelinesState {
        // If insights are off, the feature is disabled or consent is missing, the result is
        // LUNGS_COMPLETED whatever the attachments hold.
        if (!settingsManager.getUserParams().enableAccountInsights
            || !insightsManager.isInsightEnabled(InsightType.WHEEZE)
            || !insightsManager.insightHasConsent(InsightType.WHEEZE)
        ) {
            return AsthmaGuidelinesState.LUNGS_COMPLETED
        }

        var isWheezesDetected = false
        var isUnableToAnalyze = false

        val attachments = modelSafe?.get("FlowModelConsts_CURRENT_ATTACHMENTS") as List<Attachment>?
            ?: emptyAttachmentList()
        // Scans every attachment, so a single WHEEZE result anywhere can set either flag.
        attachments.forEach {
            it.algoProducts?.forEach { algoResult ->
                if (algoResult.name == "WHEEZE") {
                    // For one result, found takes precedence. FAILED counts only when found is not
                    // true.
                    if (algoResult.found == true) {
                        isWheezesDetected = true
                    } else if (algoResult.status == AlgoProductStatus.FAILED.status) {
                        isUnableToAnalyze = true
                    }
                }
            }
        }

        // Priority is detected, then unable to analyze, then not detected. For example, one found
        // and one failed result give WHEEZES_DETECTED. No WHEEZE results at all give
        // WHEEZES_NOT_DETECTED.
        return when {
            isWheezesDetected -> AsthmaGuidelinesState.WHEEZES_DETECTED
            isUnableToAnalyze -> AsthmaGuidelinesState.UNABLE_TO_ANALYZE
            else -> AsthmaGuidelinesState.WHEEZES_NOT_DETECTED
        }
    }

    /**
     * Back is disabled on this step.
     */
    override fun shouldEnableBackButton(): Boolean = false
}
