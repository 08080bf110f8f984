/*
 * Holds a checkup name and a list of command entries, both nullable.
 */
package com.torbevik.ui.smart_intake

data class SmartArgumentsData(
    val checkupName: String?,
    val commands: List<SmartCommandData>?
)
