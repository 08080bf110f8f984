/*
 * Shared string keys, one for a screen extra and one for step ids.
 */
package com.torbevik.flows.core

object FlowConsts {

    const val EXTRA_SCREEN = "extra_screen"
    const val FLOW_STEP_ID = "FLOW_STEP_ID"
}
