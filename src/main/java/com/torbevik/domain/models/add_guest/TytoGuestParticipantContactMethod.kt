package com.torbevik.domain.models.add_guest

/**
 * How an invited guest participant is reached.
 */
enum class TytoGuestParticipantContactMethod { VIDEO_CALL, PHONE, PHONE_LIST }
