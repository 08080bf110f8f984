/*
 * Callbacks a service-line card sends to its host: availability taps and option selections from
 * its nested option list, plus taps on its help link.
 */
package com.torbevik.ui.service_selection.service_line_card

import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.widget.celladapter.Cell

interface TytoServiceLineCardCellListener<T> : Cell.Listener<T> {

    fun onAvailabilityClicked(option: TytoServiceOption)

    fun onServiceLineOptionSelected(serviceOption: TytoServiceOption)

    fun onHelpClicked(serviceLineData: TytoServiceLineData)

}
