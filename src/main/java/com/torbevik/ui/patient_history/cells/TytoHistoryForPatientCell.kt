/*
 * Patient-facing variant of the history cell: it runs the full base state update first, then
 * always hides the direct share button, so the hide overrides the base result.
 */
package com.torbevik.ui.patient_history.cells

import com.torbevik.databinding.ItemHistoryBinding
import com.torbevik.ui.helper.gone

class TytoHistoryForPatientCell(binding: ItemHistoryBinding) : TytoHistoryCell(binding) {
    override fun updateState(item: TytoHistoryItem) {
        super.updateState(item)
        binding.ivDirectShare.gone()
    }
}
