/*
 * A row for the as-needed frequency option whose model carries no data.
 */
package com.torbevik.ui.ccm.reminders.cell

import com.torbevik.databinding.CellCcmReminderAsNeededDescriptionBinding
import com.torbevik.ui.widget.celladapter.Cell

class CcmReminderFrequencyAsNeededDescriptionCell(
    val binding: CellCcmReminderAsNeededDescriptionBinding,
) : Cell<CcmReminderFrequencyAsNeededDescriptionCellModel, CellCcmReminderAsNeededDescriptionBinding, Cell.Listener<CcmReminderFrequencyAsNeededDescriptionCellModel>>(
    binding,
) {
    /**
     * Nothing is bound from the item.
     */
    override fun bindView() { }
}
