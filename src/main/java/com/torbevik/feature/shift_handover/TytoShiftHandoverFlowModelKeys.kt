/*
 * Keys for the handover values in the flow model. Each key is the prefix plus a suffix, e.g.
 * "FlowModelConsts_SHIFT_HANDOVER_FLOW_TYPE".
 */
package com.torbevik.feature.shift_handover

object TytoShiftHandoverFlowModelKeys {
    private const val prefix = "FlowModelConsts"
    const val SHIFT_HANDOVER_FLOW_TYPE = "${prefix}_SHIFT_HANDOVER_FLOW_TYPE"
    const val SHIFT_HANDOVER_SELECTED_USER = "${prefix}_SHIFT_HANDOVER_SELECTED_USER"
    const val SHIFT_HANDOVER_USERS = "${prefix}_SHIFT_HANDOVER_USERS"
    /**
     * The stored string, not the constant name, is the lookup key.
     */
    const val SHIFT_HANDOVER_MY_TRANSFERABLE_TASKS_COUNT = "${prefix}_SHIFT_HANDOVER_MY_TRANSFERRABLE_TASKS_COUNT"
}
