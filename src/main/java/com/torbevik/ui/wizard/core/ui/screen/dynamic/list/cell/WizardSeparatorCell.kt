/*
 * A separator row with no binding logic of its own; all behavior comes from WizardDynamicCell
 * typed with WizardSeparatorData.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import com.torbevik.databinding.WizardCellSeparatorBinding
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.model.WizardSeparatorData

class WizardSeparatorCell(binding: WizardCellSeparatorBinding) :
    WizardDynamicCell<WizardSeparatorData, WizardCellSeparatorBinding, Cell.Listener<WizardSeparatorData>>(
        binding
    )
