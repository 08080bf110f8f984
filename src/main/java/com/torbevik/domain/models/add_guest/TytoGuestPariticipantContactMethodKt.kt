package com.torbevik.domain.models.add_guest

/**
 * Returns whether this method invites via a (phone) call-out.
 *
 * @receiver A non-null instance of [TytoGuestParticipantContactMethod]
 */
internal fun TytoGuestParticipantContactMethod.isPhoneCall(): Boolean =
    this in setOf(
        TytoGuestParticipantContactMethod.PHONE,
        TytoGuestParticipantContactMethod.PHONE_LIST
    )

/**
 * Returns the string repr used in the Tyto API
 */
internal fun TytoGuestParticipantContactMethod.toTytoString(): String = when(this) {
    // These strings go to the Tyto API and are lowercased for analytics. Renaming an enum constant
    // must not change them.
    TytoGuestParticipantContactMethod.VIDEO_CALL -> "VIDEO_CALL"
    TytoGuestParticipantContactMethod.PHONE -> "PHONE"
    TytoGuestParticipantContactMethod.PHONE_LIST -> "PHONE_LIST"
}

/**
 * Returns a lowercased analytics-friendly string form
 */
internal fun TytoGuestParticipantContactMethod.toAnalyticsString(): String = toTytoString().lowercase()
