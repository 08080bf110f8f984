/*
 * Holds the values one transfer row displays. `create` builds it from a handover user and keeps
 * that user in `tiedModel`.
 */
package com.torbevik.feature.shift_handover.ui.transfer

import com.torbevik.feature.shift_handover.TytoShiftHandoverUser

data class TytoShiftHandoverTransferCellModel(
    val tiedModel: Any?,
    val fullName: String,
    val description: String?,
    val visitsNumber: Int?
) {
    companion object {

        /**
         * Copies the user's fields one-to-one. A null `visitsCount` passes through, and the cell
         * then treats it as 0.
         */
        fun create(
            user: TytoShiftHandoverUser
        ) = TytoShiftHandoverTransferCellModel(
            tiedModel = user,
            fullName = user.fullName,
            description = user.description,
            visitsNumber = user.visitsCount
        )
    }
}
