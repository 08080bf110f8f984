/*
 * Renders one person row in the transfer list: an initials badge, a name, an optional description
 * and a visit count. The badge styling is set once in `init`. `bindView` runs for each item, so
 * every field is reset there and nothing carries over from a recycled row.
 */
package com.torbevik.feature.shift_handover.ui.transfer

import com.torbevik.R
import com.torbevik.databinding.CellTytoShiftHandoverTransferBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visibleOrGoneIfTextNotBlank
import com.torbevik.ui.widget.celladapter.Cell

class TytoShiftHandoverTransferCell(
    private val binding: CellTytoShiftHandoverTransferBinding
) : Cell<
    TytoShiftHandoverTransferCellModel,
    CellTytoShiftHandoverTransferBinding,
    Cell.Listener<TytoShiftHandoverTransferCellModel>>(binding) {

    init {
        with(binding.viewInitials) {
            setTextSize(16f)
            setBackgroundColorRes(R.color.gray_2, R.color.gray_2)
            setTextColorRes(R.color.primary_tyto_black)
        }
    }

    override fun bindView() = with(binding) {
        // A null item shows empty text instead of leaving the previous row's values.
        viewInitials.setName(item?.fullName ?: "")
        tvTitle.text = item?.fullName ?: ""
        tvSubtitle.text = item?.description ?: ""
        // The description row collapses when its text is blank, so the layout has no empty gap.
        tvSubtitle.visibleOrGoneIfTextNotBlank()
        // A null count counts as 0. A count of 3 is formatted and shown, while 0 or null hides the
        // label.
        val visitsNumber = item?.visitsNumber ?: 0
        tvVisitsCount.text = getTytoString(
            R.string.SHIFT_HANDOVER_VISITS_NUMBER_PLACEHOLDER,
            visitsNumber
        )
        tvVisitsCount.setVisibleAndGone(visitsNumber > 0)
    }
}
