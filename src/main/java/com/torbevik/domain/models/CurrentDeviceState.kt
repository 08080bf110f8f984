/*
 * Device connection states as string constants that share one URI-style scheme, so checking a
 * state is a plain string comparison.
 */
package com.torbevik.domain.models

object CurrentDeviceState {
    const val DISCONNECTED = "tyto://disconnected"
    const val CONNECTING = "tyto://connecting"
    const val CONNECTED = "tyto://connected"
    const val CONNECTION_LOST = "tyto://connection_lost"
    const val INCOMPATIBLE = "tyto://incompatible"
    const val LOCKED_TO_OTHER_ORG_PUSH = "tyto://locked_to_other_org_push"
    const val LOCKED_TO_OTHER_ORG = "tyto://locked_to_other_org"
}
