/*
 * A placeholder feed cell for FeedsCellEmptyModel rows; it binds no data, clicks or analytics.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.databinding.ViewItemFloatingEmptyCellBinding
import com.torbevik.ui.widget.celladapter.Cell

class FeedsCellEmpty(binding: ViewItemFloatingEmptyCellBinding) :
    Cell<FeedsCellEmptyModel, ViewItemFloatingEmptyCellBinding, FeedsCellListener<FeedsCellEmptyModel>>(binding) {
    override fun bindView() {
        // nothing
    }
}
