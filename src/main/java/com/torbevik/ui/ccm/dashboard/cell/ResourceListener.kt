/*
 * Extends the cell click listener with a callback for opening a file URL.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.ui.widget.celladapter.Cell

interface ResourceListener<T> : Cell.Listener<T> {
    fun onOpenFile(url: String)
}
