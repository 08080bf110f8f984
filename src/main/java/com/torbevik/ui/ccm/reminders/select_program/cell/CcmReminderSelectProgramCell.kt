/*
 * Binds one opted-in program into a selectable list row. A selected item shows a checkmark tinted
 * with the branding or primary color. An unselected item shows a separate not-selected drawable.
 * The title shows the program name.
 */
package com.torbevik.ui.ccm.reminders.select_program.cell

import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.CellCcmReminderSelectProgramBinding
import com.torbevik.flows.feature.ccm.reminders.CcmReminderOptedInProgram
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.widget.celladapter.Cell

class CcmReminderSelectProgramCell(val binding: CellCcmReminderSelectProgramBinding) :
    Cell<CcmReminderOptedInProgram, CellCcmReminderSelectProgramBinding, Cell.Listener<CcmReminderOptedInProgram>>(binding) {

    override fun bindView() {
        with(binding) {
            ivImage.setImageDrawable(
                if (item?.isSelected == true)
                    itemView.context.getTintedDrawable(
                        R.drawable.ic_checkmark_black,
                        BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                    )
                else
                    ContextCompat.getDrawable(itemView.context, R.drawable.checkmark_not_selected)
            )
            // A null item or a null name leaves the title blank instead of showing the text
            // "null".
            title.text = item?.name ?: ""
        }
    }
}
