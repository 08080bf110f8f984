/*
 * Binds a labelled on/off switch row to a mutable SettingsSwitchModel: the switch mirrors
 * isEnabled, and each user toggle writes the new state back into the model before notifying the
 * cell listener. Branding is applied to the row after binding, even when no model is set.
 */
package com.torbevik.ui.registration.preview.cell

import com.torbevik.databinding.ViewItemSettingsSwitchBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell

class SettingsSwitchCell(private val binding: ViewItemSettingsSwitchBinding) :
    Cell<SettingsSwitchModel, ViewItemSettingsSwitchBinding, SettingsSwitchCell.SettingsSwitchCellListener>(binding) {

    override fun bindView() {
        item?.let { item ->
            binding.tvName.text = item.name
            // Detaching the old listener first keeps the following isChecked assignment from
            // firing it and reporting a change for a previously bound item.
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.isChecked = item.isEnabled

            binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
                item.isEnabled = isChecked
                listener.onSwitchCheckChanged(item)
            }
        }

        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    interface SettingsSwitchCellListener : Listener<SettingsSwitchModel> {
        fun onSwitchCheckChanged(item: SettingsSwitchModel)
    }
}
