/*
 * Binds a big-button wizard item after the shared base binding: the item's image goes into the
 * image view, and its title, resolved through the cell delegate, becomes the button text.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import com.torbevik.databinding.WizardItemBigButtonBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.model.WizardBigButtonData
import com.torbevik.ui.wizard.core.ui.ext.applyImage
import com.torbevik.ui.wizard.core.ui.ext.strWithWizardCellDelegate

class WizardBigButtonCell(private val binding: WizardItemBigButtonBinding): WizardDynamicCell<WizardBigButtonData, WizardItemBigButtonBinding, Cell.Listener<WizardBigButtonData>>(binding){

    init {
        // Branding is applied once, when the cell is built, not on each bind.
        BrandingHelper.getInstance().applyBranding(binding.btnAction)
    }

    override fun bindView() {
        super.bindView()

        //image
        item?.applyImage(binding.ivImage)

        //button
        binding.btnAction.text = item?.title?.strWithWizardCellDelegate(wizardCellDelegate)

    }

}
