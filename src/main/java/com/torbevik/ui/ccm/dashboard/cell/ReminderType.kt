/*
 * Lists the five reminder kinds, each carrying a string value equal to its constant name.
 */
package com.torbevik.ui.ccm.dashboard.cell

enum class ReminderType(val value: String) {
    MEDICATION(value = "MEDICATION"),
    SURVEY(value = "SURVEY"),
    VISIT(value = "VISIT"),
    PRESCRIPTION(value = "PRESCRIPTION"),
    CHECKUP(value = "CHECKUP")
}
