package com.torbevik.ui.widget.celladapter.common

/**
 * Вью модель для ячейки с отступом
 * Пощволяет вставить в адаптер отсутп между ячейками
 *
 * @property marginStartPx - левый отступ
 * @property marginTopPx - верхний отступ
 * @property marginEndPx - правый отступ
 * @property marginBottomPx - нижний отступ
 */
data class SpacingCellModel(
    val marginStartPx: Int = 0,
    val marginEndPx: Int = 0,
    val marginTopPx: Int = 0,
    val marginBottomPx: Int = 0
) {
    /**
     * One value fills all four sides, e.g. marginPx = 8 gives 8 on start, end, top and bottom.
     */
    constructor(marginPx: Int = 0) : this(marginPx, marginPx, marginPx, marginPx)
}
