/*
 * Runs a one-step flow holding PairingWizardStep inside a bottom sheet: show builds a fresh flow
 * model seeded from the caller's model, hands the flow, that model and the finish callback to the
 * sheet fragment, then returns the fragment.
 */
package com.torbevik.flows.feature.pairing

import androidx.fragment.app.FragmentManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep

object PairingWizardBottomSheetLauncher {

    /**
     * Shows the pairing wizard as a bottom sheet.
     */
    fun show(
        fragmentManager: FragmentManager,
        parentFlowModel: FlowModel?,
        cancelable: Boolean = true,
        onFinished: (FlowModel, FlowEndReason) -> Unit
    ): TytoFlowBottomSheetDialogFragment {
        val pairingWizardFlowModel = buildPairingFlowModel(parentFlowModel)

        val pairingWizardFlow = flowBuilder {
            step { PairingWizardStep() }
        }

        val bottomSheet = TytoFlowBottomSheetDialogFragment(cancelable)
        bottomSheet.execute(
            fragmentManager = fragmentManager,
            flow = pairingWizardFlow,
            flowModel = pairingWizardFlowModel,
            flowCallback = onFinished
        )
        return bottomSheet
    }

    private fun buildPairingFlowModel(parentFlowModel: FlowModel?): FlowModel {
        val pairingWizardFlowModel = FlowModelImpl()

        if (parentFlowModel != null) {
            // Only this one flag crosses over, and only when the parent's get yields a non-null
            // Boolean; a null parent or a missing key leaves the new model empty.
            parentFlowModel.get<Boolean>("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION")?.let {
                pairingWizardFlowModel.add("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", it)
            }
        }

        return pairingWizardFlowModel
    }
}
