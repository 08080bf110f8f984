/*
 * Binds one row of the user search list. The user's name is shown with the current query
 * highlighted, a secondary team or role label sits under it, and a checkbox shows whether the user
 * is selected. Branding is applied to the row on every bind.
 */
package com.torbevik.feature.chat.ui.chat_select_users.cell

import com.torbevik.databinding.CellTytoChatSearchUserBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getHighlightedText
import com.torbevik.ui.helper.ifNullOrBlank
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell

class TytoChatSearchUserCell(
    private val binding: CellTytoChatSearchUserBinding,
) : Cell<TytoChatSearchUserCellModel, CellTytoChatSearchUserBinding, Cell.Listener<TytoChatSearchUserCellModel>>(binding) {

    /**
     * The item can be null here, so every read uses a safe call and falls back to an empty string
     * or false.
     */
    override fun bindView() {
        // Highlight matching part of the name
        binding.tvUserName.text = getHighlightedText(
            item?.user?.name.orEmpty(),
            item?.query.orEmpty(),
            true
        )

        // Show search label only if not blank
        binding.tvSearchLabel.text = item?.user?.teamName.ifNullOrBlank(item?.user?.roleName).ifNullOrBlank("").orEmpty()
        // Visibility is based on the text that was just set, so the label is hidden when the
        // chosen value is null or blank.
        binding.tvSearchLabel.setVisibleAndGone(!binding.tvSearchLabel.text.isNullOrBlank())

        // Set checkbox state
        binding.checkbox.isChecked = item?.isSelected == true

        // This runs after the row's content is set, so branding is reapplied each time the row is
        // bound.
        BrandingHelper.getInstance().applyBranding(binding.root)
    }
}
