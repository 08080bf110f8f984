/*
 * Shows the export preview fragment, where diaryPath is bound to the key that
 * CcmExportDiaryStep.previewPdf puts the exported file path under.
 */
package com.torbevik.flows.feature.ccm.diary

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class CcmPreviewExportStep : DispatchNavigationStep() {

    @FlowSerialize(key = "CcmFlowModelConsts_EXPORTED_DIARY_PATH", serialize = false)
    var diaryPath: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://ccm",
            "PREVIEW_EXPORT_FRAGMENT",
        )
    }
}
