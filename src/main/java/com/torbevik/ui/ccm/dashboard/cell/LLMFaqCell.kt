/*
 * Binds one FAQ model into a selectable list cell, showing its text on a rounded background tinted
 * with the branding primary color. Its nested listener only fixes Cell.Listener's type to
 * LLMFaqCellModel.
 */
package com.torbevik.ui.ccm.dashboard.cell

import android.graphics.drawable.GradientDrawable
import com.torbevik.databinding.ViewLlmFaqItemHolderBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell

class LLMFaqCell(
    val binding: ViewLlmFaqItemHolderBinding,
) : SelectableCell<LLMFaqCellModel, ViewLlmFaqItemHolderBinding,
    LLMFaqCell.LLMFaqCellListener>(binding) {

    override fun bindView() {
        binding.apply {
            // With no bound item, neither the text nor the background is set.
            getItem()?.let { model ->
                faqText.text = model.textValue

                // A new drawable is built on each bind, so cells share no background object.
                var shape =  GradientDrawable()
                shape.setColor(BrandingHelper.getInstance().getPrimaryColorWithOpacity(25))
                // GradientDrawable takes the corner radius in pixels, not dp.
                shape.cornerRadius = 16f
                faqText.background = shape
            }

        }
    }

    interface LLMFaqCellListener : Cell.Listener<LLMFaqCellModel>
}
