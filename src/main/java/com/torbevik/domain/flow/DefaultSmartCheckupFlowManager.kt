/*
 * Builds the smart checkup visit flow: the smart checkup screen runs first, then a decision step
 * builds the rest of the flow from the model as it stands at that moment. The post-chat part flags
 * the model as a smart checkup flow. If the model holds a non-empty recommended checkups list, it
 * adds device connection and readiness checks, exam creation, sync, storage, reflection,
 * attachments and a validation step taken from the injected FlowManager. Either way it ends by
 * forwarding the exam.
 */
package com.torbevik.domain.flow

import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.domain.offline.OfflineExamReflectionStep
import com.torbevik.domain.offline.SmartCheckupAttachmentsStep
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.base.DispatchDecisionStep
import com.torbevik.flows.steps.device.SyncTdToExamStep
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartCheckupStep
import com.torbevik.flows.steps.device.VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.flows.steps.offline.ListRecommendedCheckupsBySymptomsListStep
import com.torbevik.flows.steps.offline.StoreRecommendedCheckupsListStep
import com.torbevik.flows.steps.smart_intake.ShowSmartCheckupStep

class DefaultSmartCheckupFlowManager(private val flowManager: FlowManager): SmartCheckupFlowManager {
    override fun getSmartCheckupVisitFlow(): Flow = flowBuilder {
        step { ShowSmartCheckupStep() }
        // The post-chat flow is built only when this step runs, so the branch sees whatever
        // earlier steps wrote into the model, not the model at build time.
        step { DispatchDecisionStep { model, _ -> getSmartCheckupPostChatFlow(model) } }
    }

    private fun getSmartCheckupPostChatFlow(model: FlowModel): Flow {
        // Written into the model before any post-chat step runs, so steps in either branch can
        // read it.
        model.add("FlowModelConsts_IS_SMART_CHECKUP_FLOW", true)
        // The device exam steps are only needed when there are recommended checkups
        val isCalculateCheckupsNeeded = !(model.get("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS") as List<*>? ?: emptyList<Any>()).isEmpty()
        return flowBuilder {
            if (isCalculateCheckupsNeeded) {
                step { VerifyConnectToTytoSmartCheckupStep() }
                step { VerifyDeviceIsReadyToStartExamOrShowFinishExamPopupStep() }
                step { ListRecommendedCheckupsBySymptomsListStep() }
                step { CreateExamStep() }
                step { SyncTdToExamStep() }
                step { StoreRecommendedCheckupsListStep() }
                step { OfflineExamReflectionStep() }
                step { SmartCheckupAttachmentsStep() }
                // Placed last in the device branch, so it runs after all exam processing steps and
                // before the exam is forwarded.
                step { flowManager.getValidateAllPreviousStepsFinishedDataProcessingStep() }
            }
            step { ForwardExamStep() }
        }
    }
}
