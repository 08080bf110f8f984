package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity

/**
 * Вью модель для [SubtitleTextCell]
 *
 * @property text - текст
 * @property textGravity - выравнивание текста
 * @property marginStartPx - левый отступ
 * @property marginTopPx - верхний отступ
 * @property marginEndPx - правый отступ
 * @property marginBottomPx - нижний отступ
 */
data class SubtitleTextCellModel(
    val text: String,
    val textGravity: Int = Gravity.START,
    val marginStartPx: Int = 0,
    val marginEndPx: Int = 0,
    val marginTopPx: Int = 0,
    val marginBottomPx: Int = 0
) {
    /**
     * Applies one value to all four margins, e.g. marginPx = 16 gives 16 on each side; positional
     * primary order is start, end, top, bottom.
     */
    constructor(text: String, textGravity: Int = Gravity.START, marginPx: Int = 0) :
            this(text, textGravity, marginPx, marginPx, marginPx, marginPx)
}
