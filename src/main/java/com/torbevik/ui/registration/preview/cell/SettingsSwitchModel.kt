/*
 * Holds a switch row's type, label and mutable state, which SettingsSwitchCell updates on toggle.
 */
package com.torbevik.ui.registration.preview.cell

data class SettingsSwitchModel(
    val key: SettingsSwitchType,
    val name: String,
    var isEnabled: Boolean
)
