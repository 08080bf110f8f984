/*
 * Binds a task response to the placeholder layout without changing any view, so the layout stays
 * exactly as inflated.
 */
package com.torbevik.ui.main.home

import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.databinding.CellPlaceholderBinding
import com.torbevik.ui.widget.celladapter.Cell

class PlaceholderCell(
    val binding: CellPlaceholderBinding
) : Cell<TaskResponse, CellPlaceholderBinding, Cell.Listener<TaskResponse>>(
    binding
) {
    override fun bindView() {
    }
}
