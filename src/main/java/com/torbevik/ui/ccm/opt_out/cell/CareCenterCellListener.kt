/*
 * Extends the cell listener so cells can turn a resource code into display text, which may be
 * null.
 */
package com.torbevik.ui.ccm.opt_out.cell

import com.torbevik.ui.widget.celladapter.Cell

interface CareCenterCellListener<T> : Cell.Listener<T> {
    fun getServerResource(code: String): String?
}
