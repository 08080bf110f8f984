/*
 * Shows the diary export fragment, with fields bound to model keys for the date range, patient,
 * calendar link, export view and consent. previewPdf runs a nested flow with CcmPreviewExportStep
 * on a new model that holds only the exported file path. When that flow finishes, the export
 * screen is dispatched again.
 */
package com.torbevik.flows.feature.ccm.diary

import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

import java.util.Date

class CcmExportDiaryStep : DispatchNavigationStep() {

    @FlowSerialize(key = "CcmFlowModelConsts_START_DATE")
    var startDate: Date? = null

    @FlowSerialize(key = "CcmFlowModelConsts_END_DATE")
    var endDate: Date? = null

    @FlowSerialize(key = "patient_id", serialize = false)
    var patientId: Int? = null

    @FlowSerialize(key = "CcmFlowModelConsts_CALENDAR_LINK", serialize = false)
    var calendarLink: String? = null

    /**
     * Receives the view that CcmCalendarStep.exportDiary adds under this key.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_CALENDAR_EXPORT_VIEW", serialize = false)
    var exportView: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_CONSENT_ACCEPTED")
    var consentAccepted: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen()
    }

    private fun dispatchScreen() {
        dispatchUi(
            "tyto://ccm",
            "EXPORT_DIARY_FRAGMENT",
        )
    }

    fun previewPdf(path: String) {
        // This is a new model rather than a clone, so the preview flow sees only the path and none
        // of the dates, patient or consent.
        val model = FlowModelImpl().apply {
            add("CcmFlowModelConsts_EXPORTED_DIARY_PATH", path)
        }
        // Both results are ignored, and the export screen comes back whatever way the preview
        // ends.
        flowBuilder {
            step { CcmPreviewExportStep() }
        }.runFlow(model) { _, _ -> dispatchScreen() }
    }
}
