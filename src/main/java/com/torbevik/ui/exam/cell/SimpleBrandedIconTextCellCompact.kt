/*
 * Binds the compact icon-and-text row in fixed white instead of branding colours. It strips any
 * branding tint from the icon, sets a white-tinted copy of the drawable and colours the text
 * white. Nothing changes when no item is set.
 */
package com.torbevik.ui.exam.cell

import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewItemSimpleBrandedIconTextCompactBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.widget.celladapter.Cell

internal class SimpleBrandedIconTextCellCompact(
    private val binding: ViewItemSimpleBrandedIconTextCompactBinding,
) : Cell<SimpleBrandedIconTextModel, ViewItemSimpleBrandedIconTextCompactBinding, Cell.Listener<SimpleBrandedIconTextModel>>(binding) {

    override fun bindView() {
        binding.apply {
            item?.let { item ->
                val whiteColor = ContextCompat.getColor(itemView.context, R.color.white_100)
                // The tag is reset and the branding tint removed before the white drawable goes
                // in, so a reused icon keeps no state from an earlier bind.
                ivIcon.tag = ""
                BrandingHelper.getInstance().removeTint(ivIcon)
                ivIcon.setImageDrawable(itemView.context.getTintedDrawable(item.iconRes, whiteColor))
                tvText.text = item.text
                tvText.setTextColor(whiteColor)
            }
        }
    }

}
