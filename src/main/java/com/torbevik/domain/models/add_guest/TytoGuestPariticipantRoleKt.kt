package com.torbevik.domain.models.add_guest

/**
 * Transforms a [TytoGuestParticipantRole] instance into its representation
 * in Tyto cloud API
 */
internal fun TytoGuestParticipantRole.toServerString(): String =
    when(this) {
        // Must round-trip with toTytoGuestParticipantRole. That parser upper-cases its input
        // first, so "guest" also parses as GUEST.
        TytoGuestParticipantRole.INTERPRETER -> "INTERPRETER"
        TytoGuestParticipantRole.PARENT -> "PARENT"
        TytoGuestParticipantRole.GUEST -> "GUEST"
    }

/**
 * Transforms a [String] instance, in the representation used by Tyto
 * cloud API, into the corresponding [TytoGuestParticipantRole].
 *
 * Returns null if conversion is impossible
 */
internal fun String.toTytoGuestParticipantRole() =
    when(this.uppercase()) {
        "INTERPRETER" -> TytoGuestParticipantRole.INTERPRETER
        "PARENT" -> TytoGuestParticipantRole.PARENT
        "GUEST" -> TytoGuestParticipantRole.GUEST
        else -> null
    }

/**
 * Returns a lowercased analytics-friendly string form
 */
internal fun TytoGuestParticipantRole.toAnalyticsString(): String = toServerString().lowercase()
