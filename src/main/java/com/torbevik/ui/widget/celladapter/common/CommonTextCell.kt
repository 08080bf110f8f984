/*
 * Binds one text row: branding, then margins and an optional height from the model, then the text
 * and its gravity.
 */
package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity
import android.view.ViewGroup
import com.torbevik.databinding.CellCommonTextBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell

/**
 * Plain body text row.
 */
class CommonTextCell(
    private val binding: CellCommonTextBinding
) : Cell<CommonTextCellModel, CellCommonTextBinding, Cell.Listener<CommonTextCellModel>>(binding) {

    override fun bindView() {
        BrandingHelper.getInstance().applyBranding(itemView)
        // A set sideMargin overrides both startMargin and endMargin; sideMargin 16 with
        // startMargin 8 gives 16 on both sides. A null item gives zero margins, empty text and
        // start gravity.
        val model = item
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            model?.sideMargin ?: model?.startMargin ?: 0,
            model?.topMargin ?: 0,
            model?.sideMargin ?: model?.endMargin ?: 0,
            model?.bottomMargin ?: 0
        )
        // A null height leaves the current layout height untouched.
        model?.height?.let { binding.root.layoutParams?.height = it }
        binding.tvText.text = model?.text ?: ""
        binding.tvText.gravity = model?.gravity ?: Gravity.START
    }
}
