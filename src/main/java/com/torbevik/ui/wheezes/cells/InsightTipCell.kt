/*
 * Shows a string item as the title text of a single tip row; a null item clears the text.
 */
package com.torbevik.ui.wheezes.cells

import com.torbevik.databinding.ViewItemInsightTipBinding
import com.torbevik.ui.widget.celladapter.Cell

class InsightTipCell(private val binding: ViewItemInsightTipBinding) : Cell<String, ViewItemInsightTipBinding, Cell.Listener<String>>(binding) {

    override fun bindView() {
        binding.tvTitle.text = item
    }

}
