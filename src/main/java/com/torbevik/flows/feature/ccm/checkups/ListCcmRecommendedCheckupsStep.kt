/*
 * Builds a list of symptoms from the CCM tasks or requests in the flow model and asks the settings
 * manager for matching checkups. It stores any checkups it gets in the model, then moves on at
 * once with onNext, so this step never shows a screen.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.utils.prepareRecommendedCheckups

import javax.inject.Inject

class ListCcmRecommendedCheckupsStep : DispatchStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Both lists are null when modelSafe is null, and the symptom list is then empty.
        val taskResponseList: List<TaskResponse>? =
            modelSafe?.get("CcmFlowModelConsts_CCM_TASKS")
        val requestResponseList: List<RequestResponse>? =
            modelSafe?.get("CcmFlowModelConsts_CCM_REQUESTS")
        // Task details take precedence; request details are used only when there are no tasks
        val symptoms: List<String> = when {
            // Tasks whose request or details are null are dropped, so three tasks with one null
            // request give two symptoms. If tasks exist but every detail is null, the symptom list
            // is empty and the requests are not consulted.
            !taskResponseList.isNullOrEmpty() -> taskResponseList.mapNotNull { it.request?.details }
            !requestResponseList.isNullOrEmpty() -> requestResponseList.mapNotNull { it.details }
            else -> emptyList()
        }

        if (symptoms.isNotEmpty()) {
            val recommendedCheckups = settingsManager.prepareRecommendedCheckups(symptoms)
            // With no checkups the key is not added at all.
            if (recommendedCheckups.size > 0) {
                model.add("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS", recommendedCheckups)
            }
        }
        // Runs in every case, including when there are no symptoms.
        onNext()
    }
}
