/*
 * Shows external instructions as a single-step flow in a cancelable bottom sheet. execute picks
 * the instruction: the custom one for the given instructionsCode when a tytoCondition check says
 * it exists, otherwise the default start-visit instruction. The sheet runs on the current
 * FragmentActivity and stays in a field until its completion callback dismisses and clears it.
 */
package com.torbevik.ui.router.command.support

import androidx.fragment.app.FragmentActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStepToolbarType
import com.torbevik.ui.router.command.core.Command

class ShowExternalInstructionsCommand(
    private val conditionManager: ConditionManager,
    private val tytoExternalInstructionsManager: TytoExternalInstructionsManager
) : Command {

    /**
     * Set each time a sheet is shown and reset to null by stopCurrentBottomSheetFlow once that
     * flow completes.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    override fun execute(params: Map<String, String>) {
        val instructionsCode = params["instructionsCode"]
        // Example: with no code, hasExternalInstructions is checked for
        // EXTERNAL_INSTRUCTIONS_SCHEDULE_VISIT and that instruction is loaded if the check holds;
        // EXTERNAL_INSTRUCTIONS_DEFAULT_START_VISIT skips the check.
        val instructions = if (shouldShowExternalCustomInstructions(instructionsCode)) {
            tytoExternalInstructionsManager.getInstructionByCode(
                instructionsCode ?: "EXTERNAL_INSTRUCTIONS_SCHEDULE_VISIT")
        } else {
            tytoExternalInstructionsManager.getDefaultStartVisitInstruction()
        }
        showExternalInstructionsBottomSheet(instructions)
    }

    private fun shouldShowExternalCustomInstructions(instructionsCode: String?): Boolean {
        if (instructionsCode == "EXTERNAL_INSTRUCTIONS_DEFAULT_START_VISIT") return false
        // A null code is checked under the same schedule-visit fallback that execute fetches with.
        val url = "tytoCondition://hasExternalInstructions?instructionsCode=${
            instructionsCode ?: "EXTERNAL_INSTRUCTIONS_SCHEDULE_VISIT" }"
        return conditionManager.checkCondition(url)
    }

    private fun showExternalInstructionsBottomSheet(instructions: TytoExternalInstructions?) {
        // A null instruction from the manager shows nothing and leaves any current sheet
        // untouched.
        if (instructions == null) return
        // The application's current context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        val fragmentActivity = TorbeVikApplication.instance.contextProvider.context
                as FragmentActivity
        val flow = flowBuilder {
            step {
                TytoExternalInstructionsStep(
                    instructions,
                    TytoExternalInstructionsStepToolbarType.CLOSE_ICON,
                    AnalyticsScreenNames.EXTERNAL_INSTRUCTIONS
                )
            }
        }

        val dataModel = FlowModelImpl()
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment().apply {
            isCancelable = true
        }
        currentBottomSheetFlow?.execute(
            fragmentActivity.supportFragmentManager,
            flow,
            dataModel
        ) { _, _ ->
            stopCurrentBottomSheetFlow()
        }
    }

    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }
}
