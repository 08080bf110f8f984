/*
 * Puts a SubtitleTextCellModel onto the subtitle view: margins on the root, then text and gravity.
 * When item is null it uses zero margins, empty text and start gravity.
 */
package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity
import android.view.ViewGroup
import com.torbevik.databinding.CellSubtitleTextBinding
import com.torbevik.ui.widget.celladapter.Cell

/**
 * Ячейка, отображающая текст (второстепенный)
 *
 * @property binding - класс, созданный ViewBinding засчёт наличия xml
 */
class SubtitleTextCell(
    private val binding: CellSubtitleTextBinding
) : Cell<SubtitleTextCellModel, CellSubtitleTextBinding, Cell.Listener<SubtitleTextCellModel>>(binding) {

    /**
     * Margins change only if the root's layout params are MarginLayoutParams. Otherwise the cast
     * gives null and the old margins stay.
     */
    override fun bindView() {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            /* marginStartPx = */ item?.marginStartPx ?: 0,
            /* marginTopPx = */ item?.marginTopPx ?: 0,
            /* marginEndPx = */ item?.marginEndPx ?: 0,
            /* marginBottomPx = */ item?.marginBottomPx ?: 0
        )
        binding.subtitleTextView.text = item?.text ?: ""
        binding.subtitleTextView.gravity = item?.textGravity ?: Gravity.START
    }
}
