/*
 * Feeds a mixed list of ProviderEntry rows into three cell kinds: clinicians, partner
 * organizations and group headers. getItemViewType maps each entry type to a model class, which
 * selects the cell kind. onBindViewHolder assigns the matching sub-entry, applies clinician-only
 * state, then binds. Changing either shared setting rebinds every row.
 */
package com.torbevik.ui.exam.cell

import com.torbevik.domain.models.ClinicianEntry
import com.torbevik.domain.models.CliniciansHeaderEntry
import com.torbevik.domain.models.PartnerOrganizationEntry
import com.torbevik.domain.models.ProviderEntry
import com.torbevik.domain.models.ProviderType
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.CellAdapter

internal class ProviderAdapter : CellAdapter() {

    /**
     * Cells read this flag only during binding, so a change triggers notifyDataSetChanged to
     * redraw every row.
     */
    var shouldShowStatus = false
        set(showStatus) {
            field = showStatus
            notifyDataSetChanged()
        }

    var showAvailableHoursListener: ShowAvailableHoursListener? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(cell: Cell<*, *, *>, position: Int) {
        // Items are cast to ProviderEntry, and any other item type throws ClassCastException.
        val entry = getItems()[position] as ProviderEntry
        when (entry.type) {
            // If the cell kind does not match the entry type, no item is assigned, but
            // bindViewInternal still runs.
            ProviderType.CLINICIAN -> if (cell is ClinicianCell) {
                cell.item = entry.clinician
                cell.showStatus(shouldShowStatus)
                // Available hours reuse the status flag, so both appear or disappear together.
                cell.showAvailableHours(
                    show = shouldShowStatus,
                    showAvailableHoursListener = showAvailableHoursListener
                )
                // The offline background is applied only while statuses are shown.
                if (shouldShowStatus) cell.customizeOffline()
            }
            ProviderType.ORGANIZATION -> if (cell is PartnerOrganizationCell) {
                cell.item = entry.partnerOrganization
            }
            ProviderType.HEADER -> if (cell is CliniciansHeaderCell) {
                cell.item = entry.header
            }
        }
        // Binding runs last, after the item and the clinician-only states are set.
        cell.bindViewInternal()
    }

    override fun getItemViewType(position: Int): Int {
        val entry = getItems()[position] as ProviderEntry
        return getClassItemViewType(
            when (entry.type) {
                ProviderType.CLINICIAN -> ClinicianEntry::class.java
                ProviderType.ORGANIZATION -> PartnerOrganizationEntry::class.java
                ProviderType.HEADER -> CliniciansHeaderEntry::class.java
            }
        )
    }
}
