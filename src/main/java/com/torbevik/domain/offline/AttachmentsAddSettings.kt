/*
 * Read-only flags that decide what may be added manually on an attachments screen.
 */
package com.torbevik.domain.offline

interface AttachmentsAddSettings {
    val addExternalExams: Boolean
    val enableMeasureWeight: Boolean
    val enableMeasureBloodPressure: Boolean
    val enablePulseOximeter: Boolean
    val enableSpirometer: Boolean
    val addMoreExams: Boolean
    fun canAddSomethingManually(): Boolean
}
