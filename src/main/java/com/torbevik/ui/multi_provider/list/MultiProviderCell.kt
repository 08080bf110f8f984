/*
 * Turns account providers into list rows and draws each row. The mapping function builds a
 * MultiProviderCellModel from a provider, and the cell binds that model's title, subtitle and
 * linked flag to its views.
 */
package com.torbevik.ui.multi_provider.list

import android.content.res.ColorStateList
import com.torbevik.R
import com.torbevik.databinding.CellMultiProviderBinding
import com.torbevik.domain.models.AccountProvider
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class MultiProviderCell(
        private val binding: CellMultiProviderBinding
) : Cell<MultiProviderCellModel, CellMultiProviderBinding, Cell.Listener<MultiProviderCellModel>>(binding) {

    override fun bindView() {
        binding.tvTitle.text = item?.title
        binding.tvText.text = item?.subtitle
        // Visibility comes from the text just set, so a null or blank title or subtitle switches
        // its view off.
        binding.tvTitle.setVisibleAndGone(!binding.tvTitle.text.isNullOrBlank())
        binding.tvText.setVisibleAndGone(!binding.tvText.text.isNullOrBlank())

        // A linked row gets a branded check icon with no padding. Any other row, including one
        // with a null item, gets a gray arrow padded by spacing_smaller on all sides. Both
        // branches set icon, tint and padding, so a reused view never keeps the previous row's
        // look.
        if (item?.isLinked == true) {
            binding.ivArrow.setImageResource(R.drawable.ic_check_primary_24dp)
            binding.ivArrow.imageTintList = ColorStateList.valueOf(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            binding.ivArrow.setPadding(0, 0, 0, 0)
        } else {
            val paddingPx = binding.ivArrow.context.resources.getDimensionPixelSize(R.dimen.spacing_smaller)
            binding.ivArrow.setImageResource(R.drawable.ic_arrow_right)
            binding.ivArrow.imageTintList = ColorStateList.valueOf(getColorCompat(R.color.gray_5))
            binding.ivArrow.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }
    }

}

/**
 * The epic provider always gets fixed localized merge texts and is never linked. Partner-app and
 * SSO providers pass through their own name, description and linked flag. Each provider becomes
 * the model id, so the selection handler can reach it from the model.
 */
fun AccountProvider.toMultiProviderCellModel(): MultiProviderCellModel = when (this) {
    AccountProvider.EpicAccountProvider -> MultiProviderCellModel(
        this,
        getTytoString(R.string.MULTI_PROVIDERS_PROVIDERS_MERGE_CELL_TITLE),
        getTytoString(R.string.MULTI_PROVIDERS_PROVIDERS_MERGE_CELL_DESCRIPTION),
        false
    )
    is AccountProvider.PartnerAppAccountProvider -> MultiProviderCellModel(this, name, description, linked)
    is AccountProvider.SsoAccountProvider -> MultiProviderCellModel(this, name, description, linked)
}
