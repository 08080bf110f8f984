/*
 * Binds a button wizard item after the base binding: the resolved title, the UI text and
 * background styling, and a start image go onto the button. The root padding is reset on each bind
 * according to the shadow flag.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import com.torbevik.databinding.WizardItemButtonBinding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.model.WizardButtonData
import com.torbevik.ui.wizard.core.ui.ext.applyButtonBackgroundColor
import com.torbevik.ui.wizard.core.ui.ext.applyImageStart
import com.torbevik.ui.wizard.core.ui.ext.applyText
import com.torbevik.ui.wizard.core.ui.ext.strWithWizardCellDelegate
import com.torbevik.ui.helper.dpToPx

class WizardButtonCell(private val binding: WizardItemButtonBinding) :
    WizardDynamicCell<WizardButtonData, WizardItemButtonBinding, Cell.Listener<WizardButtonData>>(
        binding
    ) {

    /**
     * These are the layout's own padding values, captured once so a recycled view can get them
     * back when it binds an item without a shadow.
     */
    private val basePaddingLeft = binding.root.paddingLeft
    private val basePaddingTop = binding.root.paddingTop
    private val basePaddingRight = binding.root.paddingRight
    private val basePaddingBottom = binding.root.paddingBottom

    init {
        // Reads item at click time, so the listener gets whatever this recycled view holds then.
        binding.btnAction.onClick {
            listener.onCellClicked(item)
        }
    }

    override fun bindView() {
        super.bindView()

        binding.apply {
            //button
            btnAction.text = item?.title?.strWithWizardCellDelegate(wizardCellDelegate)

            item?.uiProperties?.apply {
                applyText(btnAction)
                applyButtonBackgroundColor(btnAction, null)
            }

            item?.applyImageStart(btnAction)

            fixPaddingForShadow()
        }
    }

    // Extra padding so the button shadow is not clipped
    private fun fixPaddingForShadow() {
        // A null item or null properties count as no shadow. With a shadow, 5 dp in pixels goes on
        // all four sides.
        if (item?.uiProperties?.hasShadow == true) {
            itemView.context.dpToPx(5).let {
                binding.root.setPadding(it, it, it, it)
            }
        } else {
            binding.root.setPadding(basePaddingLeft, basePaddingTop, basePaddingRight, basePaddingBottom)
        }

    }

}
