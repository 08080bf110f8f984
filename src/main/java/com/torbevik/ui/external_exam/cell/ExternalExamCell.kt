/*
 * Fills one exam list row from an ExternalExamConfigLight: the icon is loaded from its drawable
 * resource id and branded through the shared BrandingHelper, and the title text is set beside it.
 */
package com.torbevik.ui.external_exam.cell

import androidx.core.content.ContextCompat
import com.torbevik.databinding.ViewItemExternalExamBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.external_exam.base.ExternalExamConfigLight
import com.torbevik.ui.widget.celladapter.Cell

class ExternalExamCell(private val binding: ViewItemExternalExamBinding) :
    Cell<ExternalExamConfigLight, ViewItemExternalExamBinding, ExternalExamCell.ExternalExamCellListener>(binding) {

    override fun bindView() {
        // A null item binds nothing, so the views keep whatever they showed before.
        item?.let {
            BrandingHelper.getInstance().apply {
                binding.ivExamIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        it.examIconResourceId
                    )
                )
                applyBranding(binding.ivExamIcon)
            }
            binding.tvExamTitle.text = it.title
        }
    }

    /**
     * Narrows the generic cell listener to this row's item type.
     */
    interface ExternalExamCellListener : Listener<ExternalExamConfigLight>
}
