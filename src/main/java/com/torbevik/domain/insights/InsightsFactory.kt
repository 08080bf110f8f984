/*
 * Chooses which Insights variant an exam gets, using flow-model flags and the user's settings. The
 * conditions are checked in order and the first match wins: Patient, then ProUnguided, otherwise
 * NoInsights. Flags missing from the model read as false. For ProUnguided, the model's
 * wheeze-detected flag becomes the vibration switch, and an exam without attachments starts with
 * the button hidden.
 */
package com.torbevik.domain.insights

import com.torbevik.domain.exam.getAttachments
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.wheezes.InsightsButtonState
import com.torbevik.utils.RingtoneHelper

interface InsightsFactory {
    fun constructInsights(model: FlowModel, wasInsightConsentApproved: Boolean = false): Insights

    class Default(
        private val settingsManager: SettingsManager,
        private val ringtoneHelper: RingtoneHelper,
    ) : InsightsFactory {
        override fun constructInsights(model: FlowModel, wasInsightConsentApproved: Boolean): Insights {
            val externalOnlyOfflineExam =
                model.get("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", false)
            val isWheezeDetected =
                model.get("FlowModelConsts_IS_WHEEZE_DETECTED", false)
            val isUnidentified =
                model.get("FlowModelConsts_IS_UNIDENTIFIED", false)
            val userParams = settingsManager.getUserParams()
            val userPrivileges = settingsManager.getUserPrivileges()
            return when {
                // Patient is chosen when account insights are enabled, the user has no patient
                // search and the exam is not external-only offline.
                userParams.enableAccountInsights && !userPrivileges.usePatientSearch && !externalOnlyOfflineExam ->
                    Insights.HasInsights.Patient(wasInsightConsentApproved)
                // ProUnguided needs clinician insights, patient search and skip-guided-flow
                // privileges, and an exam that is neither external-only offline nor unidentified.
                settingsManager.getUserParams().enableClinicianInsights
                        && userPrivileges.usePatientSearch
                        && userPrivileges.skipGuidedFlow && !externalOnlyOfflineExam && !isUnidentified ->
                    Insights.HasInsights.ProUnguided(ringtoneHelper, isWheezeDetected)
                        .also { insights ->
                            if (model.getAttachments().isEmpty())
                                // postValue applies later on the main thread, so until then the
                                // value is still the initial ANALYZING.
                                insights.postValue(InsightsButtonState.GONE)
                        }
                else -> Insights.NoInsights
            }
        }
    }
}
