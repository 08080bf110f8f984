/*
 * Reads CCM tasks and requests from a flow model, and fills patient placeholders into a JSON
 * template string.
 */
package com.torbevik.flows.feature.ccm.checkups

import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.ccm.dashboard.isLungs

/**
 * Null model entries count as empty lists, so when both are absent the result is false.
 */
fun FlowModel.hasLungsCheckup(): Boolean =
	((get("CcmFlowModelConsts_CCM_TASKS") as List<TaskResponse>?).orEmpty()
		.any { it.request?.details.isLungs() } ||
		(get("CcmFlowModelConsts_CCM_REQUESTS") as List<RequestResponse>?).orEmpty()
			.any { it.details.isLungs() })

fun String.updateJsonWithPatientInfo(patientId: Int, actScore: String): String {
	return replace("{{patientId}}", "$patientId").replace("{{actScore}}", actScore)
}
