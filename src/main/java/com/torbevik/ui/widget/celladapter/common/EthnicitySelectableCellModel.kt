/*
 * Selectable entry for one ethnicity type; its label comes from getTytoString on the type's
 * localized text id, and toggling flips isSelected.
 */
package com.torbevik.ui.widget.celladapter.common

import com.torbevik.domain.models.EthnicityType
import com.torbevik.ui.helper.getTytoString

data class EthnicitySelectableCellModel(val ethnicityType: EthnicityType,
                                        var isSelected: Boolean) : SelectableCellModel() {
    override fun getText() = getTytoString(ethnicityType.localizedTextId)

    override fun toggleItem() {
        isSelected = !isSelected
    }
}
