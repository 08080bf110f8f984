/*
 * Stores and reads the attach flow type under one flow-model key, returning NONETYPE when no type
 * is stored.
 */
package com.torbevik.flows.steps.attach_exams

import com.torbevik.flows.core.model.FlowModel

fun FlowModel.getAttachFlowType(): AttachFlowType {
    return get("ATTACH_EXAM_FLOW_TYPE") as AttachFlowType? ?: AttachFlowType.NONETYPE
}

fun FlowModel.addAttachFlowType(flowType: AttachFlowType) {
    add("ATTACH_EXAM_FLOW_TYPE", flowType)
}
