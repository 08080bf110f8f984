package com.torbevik.flows.core.presentation.bottom_sheet

import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel

/**
 * Entity that can run flow in bottom sheet should implement [TytoFlowBottomSheetRunner]
 */
interface TytoFlowBottomSheetRunner {

    /**
     * Runs flow in bottom sheet
     * @param flow to display in bottom sheet
     * @param model input model
     * @param cancelable whether the bottom sheet is cancelable
     * @param flowCallback invoked when flow is completed
     */
    fun runFlowInBottomSheet(
        flow: Flow,
        model: FlowModel,
        cancelable: Boolean = false,
        flowCallback: ((model: FlowModel, endReason: FlowEndReason) -> Unit)? = null
    )
}
