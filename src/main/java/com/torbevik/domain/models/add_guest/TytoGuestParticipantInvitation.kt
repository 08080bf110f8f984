/*
 * Pairs a guest's contact details with the method used to reach them.
 */
package com.torbevik.domain.models.add_guest

data class TytoGuestParticipantInvitation(val contact: TytoGuestParticipantContact,
                                                   val contactMethod: TytoGuestParticipantContactMethod)
