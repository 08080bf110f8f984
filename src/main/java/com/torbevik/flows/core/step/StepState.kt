/*
 * Lifecycle of a step: new, active, ended with an action, or disposed.
 */
package com.torbevik.flows.core.step

sealed class StepState {
    class New : StepState()
    class Active : StepState()
    class Ended(val action: StepAction) : StepState()

    class Disposed() : StepState()

}
