/*
 * Lifecycle of a flow. Only Ended carries why it finished.
 */
package com.torbevik.flows.core.flow

sealed class FlowState {

    class New : FlowState()

    class Active : FlowState()

    class Disposed : FlowState()

    class Ended(val reason: FlowEndReason) : FlowState()
}
