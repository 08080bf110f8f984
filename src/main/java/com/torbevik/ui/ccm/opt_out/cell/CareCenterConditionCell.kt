/*
 * Binds one program row: the title comes from the listener's lookup of the condition's title code,
 * and a button tap reports that program for opt-out.
 */
package com.torbevik.ui.ccm.opt_out.cell

import com.torbevik.databinding.ViewItemOptOutBinding
import com.torbevik.domain.models.CcmProgramResponse
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell

class CareCenterConditionCell(
    private val binding: ViewItemOptOutBinding
) : Cell<CcmProgramResponse, ViewItemOptOutBinding, OptOutListener<CcmProgramResponse>>(binding) {

    override fun bindView() {
        val item = item ?: return
        // A missing condition or title code becomes the empty string, which is still passed to the
        // lookup.
        val nameCode = item.medicalCondition?.titleResourceCode.orEmpty()
        val title = listener?.getServerResource(nameCode)
        binding.conditionName.text = title
        binding.btn.onClick {
            listener?.optOut(item)
        }
    }

}
