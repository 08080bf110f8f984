/*
 * Builds the post-visit flow for a Teladoc consultation, picking a branch from the consultation
 * status in the model when the flow runs. Cancelled visits get the optional cancelled-visit
 * survey. Completed visits get the optional survey, a summary when settings allow it, and app
 * rating. Every branch ends with a notification update step that resets the resume-summary flag in
 * StateHolder. Survey steps come from FlowManager, and privileges and parameters come from
 * SettingsManager.
 */
package com.torbevik.domain.flow

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.StepStub
import com.torbevik.flows.core.step.base.DispatchDecisionStep
import com.torbevik.flows.steps.RateAppStep
import com.torbevik.flows.steps.TytoUpdateUserNotificationsStep
import com.torbevik.flows.steps.online.PostVisitSummaryStep

class TytoDefaultTeladocFlowManager(
    private val flowManager: FlowManager,
    private val settingsManager: SettingsManager,
    private val stateHolder: StateHolder
) : TytoTeladocFlowManager {

    override fun getPostVisitFlow(): Flow = flowBuilder {
        step {
            // Any status other than the two listed, including a null or missing value, runs only
            // the essential notification flow.
            DispatchDecisionStep { model, _ ->
                when (model.get("TELADOC_CONSULTATION_STATUS") as String?) {
                    "CANCELLED" -> getCanceledPostVisitFlow()
                    "COMPLETED" -> getCompletedPostVisitFlow()
                    else -> getPostVisitEssentialFlow()
                }
            }
        }
    }

    /**
     * True only when patient search is off and post-visit followup is on; for example,
     * usePatientSearch = true hides the summary whatever enablePostVisitFollowup says.
     */
    private fun canShowPostSummary(): Boolean {
        val userPrivileges = settingsManager.getUserPrivileges()
        return !userPrivileges.usePatientSearch && settingsManager.getUserParams().enablePostVisitFollowup
    }

    private fun getCanceledPostVisitFlow(): Flow {
        // Fetched before building, so a null survey step is simply left out of the flow.
        val cancelledVisitSurveyStep = flowManager.getCancelledVisitSurveyStep(resetToMain = true)
        return flowBuilder {
            step { StepStub() }
            cancelledVisitSurveyStep?.let { step { it } }
            flow { getPostVisitEssentialFlow() }
        }
    }

    private fun getCompletedPostVisitFlow(): Flow {
        val postVisitSurveyStep = flowManager.getPostVisitSurveyStep()
        return flowBuilder {
            step { StepStub() }
            postVisitSurveyStep?.let { step { it } }
            // Checked once, when this branch is built, against the settings in effect at that
            // time.
            if (canShowPostSummary()) step { PostVisitSummaryStep() }
            step { RateAppStep() }
            flow { getPostVisitEssentialFlow() }
        }
    }

    private fun getPostVisitEssentialFlow(): Flow = flowBuilder {
        step { getUpdateNotificationsStep() }
    }

    /**
     * Both callbacks reset the same flag to false, so it ends up false whichever callback the step
     * invokes.
     */
    private fun getUpdateNotificationsStep(): Step = TytoUpdateUserNotificationsStep(
        { stateHolder.setState(StateKey.didHandleResumeSummaryTeladocStep, false) },
        { stateHolder.setState(StateKey.didHandleResumeSummaryTeladocStep, false) }
    )
}
