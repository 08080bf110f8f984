/*
 * Binds a partner organization row by clearing the logo view and then loading the item's logo into
 * it.
 */
package com.torbevik.ui.exam.cell

import com.torbevik.databinding.ItemPartnerOrganizationBinding
import com.torbevik.domain.models.PartnerOrganizationEntry
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.imageloader.TytoImageLoader

internal class PartnerOrganizationCell(
    private val binding: ItemPartnerOrganizationBinding
) : Cell<PartnerOrganizationEntry, ItemPartnerOrganizationBinding, Cell.Listener<PartnerOrganizationEntry>>(binding) {

    override fun bindView() {
        binding.apply {
            TytoImageLoader.Clear().clear(ivLogo)
            // When no item is set, null is passed as the logo.
            val request = TytoImageLoader.Builder(item?.logo)
                .build()
            request.loadInto(ivLogo)
        }
    }
}
