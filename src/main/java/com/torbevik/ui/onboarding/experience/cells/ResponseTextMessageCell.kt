/*
 * Shows the text of a response message and applies branding to its root view.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.torbevik.databinding.CellResponseTextMessageBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.tytoString
import com.torbevik.ui.widget.celladapter.Cell

class ResponseTextMessageCell(
  private val binding: CellResponseTextMessageBinding
) : Cell<ResponseTextMessageModel, CellResponseTextMessageBinding, Cell.Listener<ResponseTextMessageModel>>(binding) {

  /**
   * Branding is applied once, when the cell is created, and not on each bind.
   */
  init {
    BrandingHelper.getInstance().applyBranding(binding.root)
  }

  override fun bindView() {
    // If tytoString yields an empty string, the raw text is shown.
    binding.responseTextView.text = item?.text?.let { text -> text.tytoString.ifEmpty { text } }
  }

}
