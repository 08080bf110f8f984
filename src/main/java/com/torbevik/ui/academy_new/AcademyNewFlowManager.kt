/*
 * Starts the academy flow; every parameter has a default value.
 */
package com.torbevik.ui.academy_new

interface AcademyNewFlowManager {
    fun startAcademyFlow(syncToAcademy: Boolean = false, academyExamId: Int? = null, forceNewAcademy: Boolean = false)
}
