/*
 * Binds a clinician group header row. It sets the title and shows the separator only for the
 * ONLINE group type.
 */
package com.torbevik.ui.exam.cell

import android.view.View
import com.torbevik.databinding.ItemClinicianGroupHeaderBinding
import com.torbevik.domain.models.CliniciansGroupType
import com.torbevik.domain.models.CliniciansHeaderEntry
import com.torbevik.ui.helper.gone
import com.torbevik.ui.widget.celladapter.Cell

internal class CliniciansHeaderCell(
    private val binding: ItemClinicianGroupHeaderBinding
) : Cell<CliniciansHeaderEntry, ItemClinicianGroupHeaderBinding, Cell.Listener<CliniciansHeaderEntry>>(binding) {

    override fun bindView() {
        binding.apply {
            val item = item!!
            cliniciansGroupHeader.text = item.title
            // Both branches set visibility, because reused header rows may come from a group of
            // another type.
            if (item.type != CliniciansGroupType.ONLINE) {
                viewSeparator.gone()
            } else {
                viewSeparator.visibility = View.VISIBLE
            }
        }
    }

}
