/*
 * Adds a tap callback for the availability row to the generic cell listener.
 */
package com.torbevik.ui.service_selection.service_option

import com.torbevik.ui.widget.celladapter.Cell

interface TytoServiceOptionCellListener<T> : Cell.Listener<T> {
    fun onAvailabilityClicked(option: TytoServiceOption)
}
