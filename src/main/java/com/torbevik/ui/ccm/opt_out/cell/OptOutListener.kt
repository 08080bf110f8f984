/*
 * Adds an opt-out callback that receives the program chosen in a row.
 */
package com.torbevik.ui.ccm.opt_out.cell

import com.torbevik.domain.models.CcmProgramResponse

interface OptOutListener<T> : CareCenterCellListener<T> {
    fun optOut(program: CcmProgramResponse)
}
