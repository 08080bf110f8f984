/*
 * Binds a title row of a dynamic wizard list. It resolves the title text through the wizard
 * delegate, applies the item's text styling and start image, and sets or clears the accessibility
 * heading role.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import androidx.core.view.ViewCompat
import com.torbevik.databinding.WizardItemTitleBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.model.WizardTitleData
import com.torbevik.ui.wizard.core.ui.ext.applyImageStart
import com.torbevik.ui.wizard.core.ui.ext.applyText
import com.torbevik.ui.wizard.core.ui.ext.strWithWizardCellDelegate
import com.torbevik.utils.AccessibilityUtils

class WizardTitleCell(
    private val binding: WizardItemTitleBinding,
) : WizardDynamicCell<WizardTitleData, WizardItemTitleBinding, Cell.Listener<WizardTitleData>>(binding) {

    override fun bindView() {
        super.bindView()
        binding.apply {
            // This runs on every bind, not once at construction.
            root?.let {
                AccessibilityUtils.disableAccessibilityClickAction(it)
            }
            // A missing title sets the text to null, which clears the previous row's text.
            tvTitle.text = item?.title?.strWithWizardCellDelegate(wizardCellDelegate)
            item?.uiProperties?.applyText(tvTitle)
            item?.applyImageStart(tvTitle)
            // The heading role is set only when isTitle is explicitly true, and null counts as
            // false. Otherwise it is cleared on rebind.
            if (item?.uiProperties?.accessibilityData?.isTitle == true) {
                AccessibilityUtils.setAsHeadingForAccessibility(tvTitle)
            } else {
                ViewCompat.setAccessibilityHeading(tvTitle, false)
            }
        }
    }
}
