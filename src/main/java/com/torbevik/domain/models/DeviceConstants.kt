/*
 * Integer constants held in a companion object, so callers read them as DeviceConstants.NAME
 * without creating an instance.
 */
package com.torbevik.domain.models

class DeviceConstants {
    companion object {
        const val MIN_KEY_LENGTH = 10
        const val TD_REJECTED_WITH_USER_ACTION_STATUS = 403
        const val TD_REJECTED_WITH_USER_ACTION_WAITING = 50
        const val TD_REJECTED_WITH_USER_ACTION_BLOCK = 60
        const val TD_REJECTED_STATUS = 401
    }
}
