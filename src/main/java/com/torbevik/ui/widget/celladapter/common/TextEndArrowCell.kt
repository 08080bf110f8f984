package com.torbevik.ui.widget.celladapter.common

import com.torbevik.databinding.ViewItemTextEndArrowBinding
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCell

/**
 * Ячейка, отображающая текст со стрелкой в конце и разделителями
 *
 * @property binding - класс, созданный ViewBinding засчёт наличия xml
 */
class TextEndArrowCell(
    private val binding: ViewItemTextEndArrowBinding
) : SelectableCell<TextEndArrowCellModel, ViewItemTextEndArrowBinding, Cell.Listener<TextEndArrowCellModel>>(binding) {

    /**
     * A null item clears the text and hides both separators, since missing flags count as false.
     * Each separator is toggled on its own.
     */
    override fun bindView() {
        binding.tvText.text = item?.text
        binding.topSeparator.setVisibleAndGone(item?.enableTopSeparator ?: false)
        binding.bottomSeparator.setVisibleAndGone(item?.enableBottomSeparator ?: false)
    }
}
