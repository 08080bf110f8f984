/*
 * Lists three chat flows, and each one's value string equals its constant name.
 */
package com.torbevik.data.api.user.model

enum class ChatFlowType(
    val value: String
) {
    INTAKE("INTAKE"),
    FAMILY_PROFILING("FAMILY_PROFILING"),
    SMART_CHECKUP("SMART_CHECKUP")
}
