/*
 * Collects guest invitations by running a two-step sub-flow (form, then confirmation) inside this
 * step, once per guest. Each run gets a fresh model seeded with the source location. When a run
 * completes with a confirmed contact that has a contact method, an invitation is appended to
 * approvedInvitations, and the run starts again if the user asked to invite another guest. The
 * list is stored under the same key that PostGuestParticipantStep reads. Dismiss, discard and skip
 * from the sub-flow map onto this step's back, discard and next navigation, and onExit disposes
 * the current sub-flow.
 */
package com.torbevik.flows.feature.add_guest

import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.safeDispose
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep

class AddGuestMultipleStep : DispatchStep() {

    /**
     * Nothing in this class assigns it; its only use is seeding each sub-flow model.
     */
    @FlowSerialize(key = "FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION", serialize = false)
    var addGuestFlowSourceLocation: TytoGuestParticipantInvitationLocation? = null
        private set
    /**
     * Grows by one per confirmed run and is not reset in onEnter, so re-entering keeps earlier
     * guests.
     */
    @FlowSerialize(key = "FlowModelConsts_ADD_GUEST_PARTICIPANT_APPROVED_INVITATIONS")
    var approvedInvitations: List<TytoGuestParticipantInvitation>? = null
        private set

    private var currentAddGuestFlow: Flow? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        runAddGuestFlow()
    }

    // Runs the form/confirmation sub-flow; restarts itself while the user asks to invite another guest.
    private fun runAddGuestFlow() {
        // A new model per run keeps the previous guest's answers out of the next form.
        val model = FlowModelImpl().apply {
            add(
                "FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION",
                addGuestFlowSourceLocation
            )
        }
        currentAddGuestFlow = flowBuilder {
            step { AddGuestFormStep() }
            step { AddGuestConfirmationStep() }
        }
        currentAddGuestFlow?.runFlow(model) { resultModel, reason ->
            when (reason) {
                FlowEndReason.COMPLETED -> {
                    val inviteAnother =
                        resultModel.get<Boolean>("FlowModelConsts_ADD_GUEST_INVITE_ANOTHER_PARTICIPANT")
                            ?: false
                    // Missing flags count as false, so a completed but unconfirmed run adds
                    // nothing yet can still loop through inviteAnother.
                    val confirmed: Boolean =
                        resultModel.get<Boolean>("FlowModelConsts_ADD_GUEST_PARTICIPANT_CONFIRMED")
                            ?: false
                    val contact: TytoGuestParticipantContact? =
                        resultModel.get("FlowModelConsts_ADD_GUEST_PARTICIPANT_CONTACT")
                    val contactMethod: TytoGuestParticipantContactMethod? =
                        resultModel.get("FlowModelConsts_ADD_GUEST_CONTACT_METHOD")
                    val invitation: TytoGuestParticipantInvitation? =
                        if (contact != null && contactMethod != null) {
                            TytoGuestParticipantInvitation(contact, contactMethod)
                        } else {
                            null
                        }
                    if (confirmed && invitation != null) {
                        // Builds a new list instead of mutating the old one; two confirmed runs
                        // take it from null to one item, then to two.
                        approvedInvitations = (approvedInvitations?.toMutableList() ?: mutableListOf()).apply {
                            add(invitation)
                        }
                    }
                    if (inviteAnother) {
                        runAddGuestFlow()
                    } else {
                        onNext()
                    }
                }
                // Backing out of the sub-flow leaves this step, and invitations already gathered
                // stay in approvedInvitations.
                FlowEndReason.DISMISSED -> onBack()
                FlowEndReason.DISCARDED -> onDiscard()
                FlowEndReason.SKIPPED -> onNext()
            }
        }
    }

    override fun onExit() {
        super.onExit()
        // The reference is cleared so that a later onEnter builds a new flow.
        currentAddGuestFlow?.safeDispose()
        currentAddGuestFlow = null
    }

    /**
     * Always usable, so this step is entered whatever the model holds.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean = true
}
