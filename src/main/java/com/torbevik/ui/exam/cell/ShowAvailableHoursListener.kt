/*
 * Callback that receives the clinician whose available-hours area was tapped.
 */
package com.torbevik.ui.exam.cell

import com.torbevik.domain.models.ClinicianEntry

fun interface ShowAvailableHoursListener {
    fun onShow(entry: ClinicianEntry)
}
