/*
 * Puts a TextCellModel onto a text view. Branding is applied to the whole item view first, then
 * margins, text, gravity, pixel size, color and weight, each with a fallback for a null item.
 */
package com.torbevik.ui.widget.celladapter.common

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import com.torbevik.databinding.CellTextBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell

/**
 * Ячейка, отображающая текст (основной)
 *
 * @property binding - класс, созданный ViewBinding засчёт наличия xml
 */
class TextCell(
    private val binding: CellTextBinding
) : Cell<TextCellModel, CellTextBinding, Cell.Listener<TextCellModel>>(binding) {

    override fun bindView() {
        // This runs first, so any size, color or typeface branding puts on tvText is replaced
        // below.
        BrandingHelper.getInstance().applyBranding(itemView)
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            /* marginStartPx = */ item?.marginStartPx ?: 0,
            /* marginTopPx = */ item?.marginTopPx ?: 0,
            /* marginEndPx = */ item?.marginEndPx ?: 0,
            /* marginBottomPx = */ item?.marginBottomPx ?: 0
        )
        binding.tvText.text = item?.text ?: ""
        binding.tvText.gravity = item?.textGravity ?: Gravity.START
        // The size is raw pixels, not sp. A null item gives size 0.
        binding.tvText.setTextSize(/* unit = */ TypedValue.COMPLEX_UNIT_PX, /* size = */ item?.fontSizePx ?: 0f)
        binding.tvText.setTextColor(item?.textColor ?: Color.BLACK)
        // Both branches set a style, so a reused view never keeps the previous item's weight.
        if (item?.isBold == true) {
            binding.tvText.setTypeface(binding.tvText.typeface, Typeface.BOLD)
        } else {
            binding.tvText.setTypeface(binding.tvText.typeface, Typeface.NORMAL)
        }
    }
}
