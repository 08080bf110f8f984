/*
 * Feeds the completion screen from its step. When the view attaches, it reads the flow type and
 * the selected user from TytoShiftHandoverCompletedStep. If either is missing, it logs and does
 * not set up the UI. It also builds the analytics params that the fragment sends with screen-load
 * and click events.
 */
package com.torbevik.feature.shift_handover.ui.completed

import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverCompletedStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.NavigationStepPresenter.NavigationStepView
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class TytoShiftHandoverCompletedPresenter(

) : NavigationStepPresenter<TytoShiftHandoverCompletedPresenter.View, TytoShiftHandoverCompletedStep>() {

    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setupUI(flowType: TytoShiftHandoverFlowType, handoverUser: TytoShiftHandoverUser)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val flowType = step?.shiftHandoverFlowType
        val handoverUser = step?.shiftHandoverSelectedUser
        // This also covers a null step, since both safe calls then give null.
        if (flowType == null || handoverUser == null) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoShiftHandoverCompletedPresenter onTakeView missing required data flowType:$flowType handoverUser:$handoverUser"
            )
            return
        }
        view.setupUI(flowType, handoverUser)
    }

    /**
     * Falls back to "UNKNOWN" when the step or its flow type is null, so the map always has
     * exactly one FLOW_TYPE entry.
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> = mapOf(
        AnalyticsExtraParamNames.FLOW_TYPE to (step?.shiftHandoverFlowType?.value ?: "UNKNOWN")
    )
}
