package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity

/**
 * Вью модель для [TextCell]
 *
 * @property text - текст
 * @property fontSizePx - размер шрифта в px
 * @property textColor - цвет текста
 * @property isBold - признак оформления шрифта жирным шрифтом
 * @property textGravity - выравнивание текста
 * @property marginStartPx - левый отступ
 * @property marginEndPx - правый отступ
 * @property marginTopPx - верхний отступ
 * @property marginBottomPx - нижний отступ
 */
data class TextCellModel(
    val text: String,
    val fontSizePx: Float,
    val textColor: Int,
    val isBold: Boolean = false,
    val textGravity: Int = Gravity.START,
    val marginStartPx: Int = 0,
    val marginEndPx: Int = 0,
    val marginTopPx: Int = 0,
    val marginBottomPx: Int = 0
) {
    /**
     * isBold has no default here, so a call without it always goes to the primary constructor. One
     * marginPx fills all four sides, e.g. 12 gives 12 everywhere.
     */
    constructor(
        text: String,
        fontSizePx: Float,
        textColor: Int,
        isBold: Boolean,
        textGravity: Int = Gravity.START,
        marginPx: Int = 0
    ) :
            this(
                text,
                fontSizePx,
                textColor,
                isBold,
                textGravity,
                marginPx,
                marginPx,
                marginPx,
                marginPx
            )
}
