/*
 * Binds one insurance plan row. It shows the plan name and shows the check icon only when its
 * position is selected. On a tap, it toggles that position in a SingleSelectionManager and then
 * notifies the listener.
 */
package com.torbevik.ui.exam.health_insurance_plan

import com.torbevik.databinding.ViewItemHealthInsurancePlanBinding
import com.torbevik.domain.models.HealthInsurancePlanEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager

class HealthInsurancePlanCell(
    private val binding: ViewItemHealthInsurancePlanBinding
) : SelectableCell<HealthInsurancePlanEntry, ViewItemHealthInsurancePlanBinding, Cell.Listener<HealthInsurancePlanEntry>>(binding) {

    override fun bindView() {
        BrandingHelper.getInstance().applyBranding(itemView)

        val insurerPlan = item!!
        binding.tvName.text = insurerPlan.name
        // Visibility is decided at bind time, so a changed selection appears only after the row is
        // bound again.
        binding.ivCheck.setVisible(selectionManager.isSelected(adapterPosition))

        binding.root.onClick {
            (selectionManager as? SingleSelectionManager)?.let {
                // Read inside the click handler rather than during bindView, so the holder's
                // current position is used.
                val adapterPosition = adapterPosition
                // Toggles the row, so tapping the selected row deselects it.
                it.setSelection(adapterPosition, !it.isSelected(adapterPosition))
            }
            listener?.onCellClicked(insurerPlan)
        }
    }
}
