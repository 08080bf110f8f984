package com.torbevik.domain.models.add_guest

/**
 * Role of a guest participant added to a call.
 */
enum class TytoGuestParticipantRole { INTERPRETER, PARENT, GUEST }
