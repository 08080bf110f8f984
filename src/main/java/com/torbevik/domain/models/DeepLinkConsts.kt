/*
 * String keys for deep link exam states, whose values do not always match the constant names.
 */
package com.torbevik.domain.models

object DeepLinkConsts {
    const val DL_BASE_STATE_START_KEY = "startExam"
    const val DL_BASE_STATE_START_NODEVICE_KEY = "startExam_noDevice"
    const val DL_BASE_STATE_DISCONNECT_KEY = "disconnection"
    const val DL_BASE_STATE_DISCARDED_KEY = "examDone"
}
