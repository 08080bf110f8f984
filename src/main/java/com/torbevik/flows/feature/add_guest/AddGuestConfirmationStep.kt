/*
 * Holds the invitation confirmation screen for adding a guest. On enter it dispatches the
 * confirmation fragment. The screen can ask isDelayedInvitation and then calls proceed, which
 * records approval and whether to invite another participant before advancing. The source
 * location, contact, role and method fields use the same FlowSerialize keys as AddGuestFormStep.
 */
package com.torbevik.flows.feature.add_guest

import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

class AddGuestConfirmationStep : DispatchNavigationStep() {
    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Marked serialize = false, like the other three fields that AddGuestFormStep also declares.
     */
    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION",
        serialize = false
    )
    var addGuestFlowSourceLocation: TytoGuestParticipantInvitationLocation? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_PARTICIPANT_CONTACT",
        serialize = false
    )
    var participantContact: TytoGuestParticipantContact? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_PARTICIPANT_ROLE",
        serialize = false
    )
    var participantRole: TytoGuestParticipantRole? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_CONTACT_METHOD",
        serialize = false
    )
    var contactMethod: TytoGuestParticipantContactMethod? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_INVITE_ANOTHER_PARTICIPANT",
        allowClear = true
    )
    /**
     * Uses allowClear = true, unlike the shared fields above; it is written only by proceed.
     */
    var inviteAnotherParticipant: Boolean? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_PARTICIPANT_CONFIRMED",
        allowClear = true
    )
    /**
     * Private and only ever set to true, by proceed.
     */
    private var participantApproved: Boolean? = null

    /**
     * The user setting to send immediately wins over location. If that setting is off, anything
     * other than ONLINE, including a null location, gives true.
     */
    fun isDelayedInvitation(): Boolean {
        if (settingsManager.getUserParams().sendGuestInvitationsImmediately) {
            return false
        }
        return addGuestFlowSourceLocation != TytoGuestParticipantInvitationLocation.ONLINE
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "ADD_GUEST_CONFIRMATION_FRAGMENT")
    }

    fun proceed(inviteAnotherParticipant: Boolean) {
        // Both values are set before onNext, so they are in place when the flow advances.
        this.participantApproved = true
        this.inviteAnotherParticipant = inviteAnotherParticipant
        onNext()
    }
}
