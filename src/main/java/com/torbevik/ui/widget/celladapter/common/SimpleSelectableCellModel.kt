/*
 * Fixed-text selectable entry with an id; toggling does nothing.
 */
package com.torbevik.ui.widget.celladapter.common

data class SimpleSelectableCellModel(val id: Any?, private val text: String) : SelectableCellModel() {
    override fun getText() = text
}
