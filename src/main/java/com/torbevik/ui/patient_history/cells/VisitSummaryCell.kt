/*
 * Shows a visit summary as a plain title and a value rendered from HTML.
 */
package com.torbevik.ui.patient_history.cells

import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.torbevik.databinding.ViewItemVisitSummaryBinding
import com.torbevik.ui.patient_history.model.VisitSummary
import com.torbevik.ui.widget.celladapter.Cell

class VisitSummaryCell(private val binding: ViewItemVisitSummaryBinding) :
    Cell<VisitSummary, ViewItemVisitSummaryBinding, VisitSummaryCell.VisitSummaryCellListener>(binding) {

    override fun bindView() {
        binding.tvTitle.text = item?.title
        // A null item gives a null title and an empty value rather than throwing.
        binding.tvValue.text = fromHtml(item?.value ?: "")
        itemView.invalidate()
    }

    /**
     * Newlines become <br /> before parsing, because HTML treats plain line breaks as spaces.
     * Legacy mode is used for the parse.
     */
    private fun fromHtml(text: String): Spanned {
        return HtmlCompat.fromHtml(
            text.replace("\n", "<br />"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    interface VisitSummaryCellListener : Cell.Listener<VisitSummary>
}
