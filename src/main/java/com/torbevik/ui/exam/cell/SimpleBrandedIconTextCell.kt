/*
 * Binds an icon-and-text row. It loads the model's drawable resource into the icon, applies
 * branding to that icon and sets the text. Nothing changes when no item is set.
 */
package com.torbevik.ui.exam.cell

import androidx.core.content.ContextCompat
import com.torbevik.databinding.ViewItemSimpleBrandedIconTextBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell

internal class SimpleBrandedIconTextCell(
    private val binding: ViewItemSimpleBrandedIconTextBinding,
) : Cell<SimpleBrandedIconTextModel, ViewItemSimpleBrandedIconTextBinding, Cell.Listener<SimpleBrandedIconTextModel>>(binding) {

    override fun bindView() {
        binding.apply {
            item?.let { item ->
                BrandingHelper.getInstance().run {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.iconRes))
                    // Branding is applied only after the drawable is replaced, so it acts on the
                    // new image.
                    applyBranding(ivIcon)
                    tvText.text = item.text
                }
            }
        }
    }

}
