/*
 * Lists the states an onboarding module can be in.
 */
package com.torbevik.flows.feature.onboarding

enum class ModuleState {
    NEXT_AVAILABLE,
    DONE,
    DISABLED,
    NONE,
}
