package com.torbevik.flows.steps.attach_exams

/**
 * Names which flow is attaching exams.
 */
enum class AttachFlowType {
    APPOINTMENT,
    WAITINGROOM,
    NONETYPE
}
