/*
 * Picks which of three flows the checkup list runs in.
 */
package com.torbevik.ui.device.recommended_checkups

enum class ExamMode {
    OFFLINE,
    ACADEMY,
    HOME_MONITORING
}
