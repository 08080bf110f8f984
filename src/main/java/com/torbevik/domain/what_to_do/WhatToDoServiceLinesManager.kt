/*
 * Exposes one getter returning a list of service line card data.
 */
package com.torbevik.domain.what_to_do

import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData

interface WhatToDoServiceLinesManager {
    fun getTytoServiceLinesData(): List<TytoServiceLineData>
}
