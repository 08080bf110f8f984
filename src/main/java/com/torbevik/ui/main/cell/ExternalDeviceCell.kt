/*
 * Shows one external device row with its title, its icon and a status label that appears only for
 * paired devices. The listener adds nothing beyond the base Cell.Listener.
 */
package com.torbevik.ui.main.cell

import android.view.View
import com.torbevik.databinding.ItemExternalDeviceBinding
import com.torbevik.domain.models.ExternalDeviceEntry
import com.torbevik.ui.widget.celladapter.Cell

class ExternalDeviceCell(private val binding: ItemExternalDeviceBinding) :
    Cell<ExternalDeviceEntry.Main, ItemExternalDeviceBinding, ExternalDeviceCell.ExternalDeviceCellListener>(binding) {

    interface ExternalDeviceCellListener : Cell.Listener<ExternalDeviceEntry.Main>

    override fun bindView() {
        binding.run {
            item?.let {
                tvDevice.text = it.title
                ivDevice.setImageResource(it.drawableId)
                // GONE rather than INVISIBLE, so unpaired rows reserve no space for the status
                // label.
                tvDeviceStatus.visibility = if (it.isPaired) View.VISIBLE else View.GONE
            }
        }
    }
}
