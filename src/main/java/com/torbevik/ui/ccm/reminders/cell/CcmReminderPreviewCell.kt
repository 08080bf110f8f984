/*
 * Displays a value with a hint, an optional tinted icon and an optional edit icon. Each bindView
 * sets every part from the bound model, and a null item falls back to empty text, a hidden icon,
 * no top margin and a gray hint.
 */
package com.torbevik.ui.ccm.reminders.cell

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.CellCcmReminderPreviewBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class CcmReminderPreviewCell(val binding: CellCcmReminderPreviewBinding) :
        Cell<CcmReminderPreviewCellModel, CellCcmReminderPreviewBinding, Cell.Listener<CcmReminderPreviewCellModel>>(binding) {

    init {
        // Clicks on the row itself are consumed; only the edit icon reports them.
        binding.root.setOnClickListener { }
        binding.ivEdit.setOnClickListener { listener.onCellClicked(item) }
    }

    override fun bindView() {
        binding.tvValue.text = item?.text
        binding.tvHint.text = item?.hint
        binding.ivEdit.brandImage()
        binding.ivEdit.setVisibleAndGone(item?.hideEditIcon != true)
        if (item?.topSeparator == true) binding.topDivider.visible() else binding.topDivider.invisible()
        if (item?.bottomSeparator == true) binding.bottomDivider.visible() else binding.bottomDivider.invisible()
        val iconResId = item?.iconResId
        // Without an icon resource, the icon view is set to gone. Otherwise the icon is tinted
        // with a fixed purple color resource rather than the brand color.
        if (iconResId != null) {
            binding.ivIcon.setImageDrawable(itemView.context.getTintedDrawable(iconResId, ContextCompat.getColor(itemView.context, R.color.primary_tyto_purple)))
            binding.ivIcon.visible()
        } else binding.ivIcon.gone()
        // The top margin is reset on every bind, to zero when marginTopPx is null, so a reused row
        // carries no earlier margin. A root whose layout params are not margin params is left
        // unchanged.
        val layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.setMargins(0, item?.marginTopPx ?: 0, 0, 0)
        // The hint takes the brand color only when isBrandedHint is true; a null or false value
        // falls back to gray.
        if (item?.isBrandedHint == true) binding.tvHint.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        else binding.tvHint.setTextColor(getColorCompat(R.color.gray_5))
    }
}
