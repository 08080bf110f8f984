/*
 * Holds one form section's chips and its selected chip, or null.
 */
package com.torbevik.ui.add_guest.form

import com.torbevik.ui.widget.tyto_chips.TytoChipViewData

data class AddGuestFormChipSection(
    val chips: List<TytoChipViewData>,
    val selectedChip: TytoChipViewData?
)
