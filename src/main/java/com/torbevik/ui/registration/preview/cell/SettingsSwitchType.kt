/*
 * Identifies which setting a switch row controls.
 */
package com.torbevik.ui.registration.preview.cell

enum class SettingsSwitchType {
    BIOMETRIC_ENABLED,
    TEST_SWITCH
}
