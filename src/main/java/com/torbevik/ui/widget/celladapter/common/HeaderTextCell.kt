/*
 * Shows a HeaderTextCellModel as a header row that is marked as a heading once, at construction;
 * each bind applies branding, then the model's margins, text and gravity.
 */
package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity
import android.view.ViewGroup
import com.torbevik.databinding.CellHeaderTextBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class HeaderTextCell(private val binding: CellHeaderTextBinding) : Cell<HeaderTextCellModel, CellHeaderTextBinding, Cell.Listener<HeaderTextCellModel>>(binding) {
    init {
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)
    }

    /**
     * Margins are set only when the root's layout params are margin params; with no bound item,
     * the margins become 0, the text empty and the gravity start.
     */
    override fun bindView() {
        BrandingHelper.getInstance().applyBranding(itemView)
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.setMargins(item?.marginStartPx
                        ?: 0, item?.marginTopPx
                        ?: 0, item?.marginEndPx
                        ?: 0, item?.marginBottomPx ?: 0)
        binding.tvHeader.text = item?.text ?: ""
        binding.tvHeader.gravity = item?.textGravity ?: Gravity.START
    }
}
