/*
 * Typed accessors that keep the handover direction and the chosen user in the flow model, each
 * under its own fixed key. They let steps share these values.
 */
package com.torbevik.feature.shift_handover

import com.torbevik.flows.core.model.FlowModel

/**
 * The type argument fixes what is read back, so it must match the type stored by the paired
 * setter.
 */
fun FlowModel.getShiftHandoverFlowType() = get<TytoShiftHandoverFlowType>(TytoShiftHandoverFlowModelKeys.SHIFT_HANDOVER_FLOW_TYPE)
fun FlowModel.setShiftHandoverFlowType(flowType: TytoShiftHandoverFlowType) = add<TytoShiftHandoverFlowType>(TytoShiftHandoverFlowModelKeys.SHIFT_HANDOVER_FLOW_TYPE, flowType)

fun FlowModel.getShiftHandoverUser() = get<TytoShiftHandoverUser>(TytoShiftHandoverFlowModelKeys.SHIFT_HANDOVER_SELECTED_USER)
fun FlowModel.setShiftHandoverUser(user: TytoShiftHandoverUser) = add<TytoShiftHandoverUser>(TytoShiftHandoverFlowModelKeys.SHIFT_HANDOVER_SELECTED_USER, user)
