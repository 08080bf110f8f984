/*
 * Pairs a medication request with a mutable checked flag that LogMedicationCell toggles.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.data.api.tasks.model.RequestResponse

data class LogMedicationModel(
    var isChecked: Boolean,
    val request: RequestResponse,
)
