/*
 * Turns lists of guest roles and contact methods into chip view data, in input order. Each domain
 * value is kept as the chip's id, so the presenter can cast it back on selection and match it
 * against the step's current choice. Labels come from toDisplayLabel.
 */
package com.torbevik.ui.add_guest.form

import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.ui.add_guest.AddGuestUiExt.toDisplayLabel
import com.torbevik.ui.widget.tyto_chips.TytoChipViewData

object AddGuestFormUiExt {

    fun List<TytoGuestParticipantRole>.guestParticipantTypesToTytoChipViewDatas(): List<TytoChipViewData> =
        map { participantType ->
            TytoChipViewData(
                chipId = participantType,
                text = participantType.toDisplayLabel()
            )
        }

    fun List<TytoGuestParticipantContactMethod>.guestParticipantContactMethodsToTytoChipViewDatas(): List<TytoChipViewData> =
        map { contactMethod ->
            TytoChipViewData(
                chipId = contactMethod,
                text = contactMethod.toDisplayLabel()
            )
        }
}
