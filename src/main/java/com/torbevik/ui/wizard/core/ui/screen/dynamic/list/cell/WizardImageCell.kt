/*
 * Displays the bound item's image through the shared universal visual helper and adds nothing else
 * to WizardDynamicCell.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import com.torbevik.databinding.WizardItemImageBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.model.WizardImageData
import com.torbevik.ui.wizard.core.ui.ext.applyUniversalVisual

class WizardImageCell(private val binding: WizardItemImageBinding) :
    WizardDynamicCell<WizardImageData, WizardItemImageBinding, Cell.Listener<WizardImageData>>(binding) {

    override fun bindView() {
        super.bindView()
        // The item or its image may be null and is passed on as is.
        applyUniversalVisual(binding.universalVisual, item?.image)
    }
}
