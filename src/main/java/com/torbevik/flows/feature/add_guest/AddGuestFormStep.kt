/*
 * Backs the add-guest form. It lets the UI pick a participant role, a contact method and a
 * contact, and then advances the flow. The role drives everything else: choosing a role selects
 * that role's first contact method, and choosing a method clears any contact already entered. So
 * the fields only change in the order role, then method, then contact. Lists of roles, methods and
 * third-party contacts come from TytoCallParticipantManager, and the dialing prefix comes from the
 * stored user.
 */
package com.torbevik.flows.feature.add_guest

import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

class AddGuestFormStep : DispatchNavigationStep() {

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_FLOW_SOURCE_LOCATION",
        serialize = false
    )
    var addGuestFlowSourceLocation: TytoGuestParticipantInvitationLocation? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_PARTICIPANT_CONTACT",
        allowClear = true
    )
    /**
     * Uses allowClear = true, while AddGuestConfirmationStep declares the same key with serialize
     * = false.
     */
    var participantContact: TytoGuestParticipantContact? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_PARTICIPANT_ROLE",
        allowClear = true
    )
    var participantRole: TytoGuestParticipantRole? = null
        private set

    @FlowSerialize(
        key = "FlowModelConsts_ADD_GUEST_CONTACT_METHOD",
        allowClear = true
    )
    var contactMethod: TytoGuestParticipantContactMethod? = null
        private set

    @Inject
    lateinit var tytoCallParticipantManager: TytoCallParticipantManager

    @Inject
    lateinit var dataStore: DataStore

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://exam", "ADD_GUEST_FORM_FRAGMENT")
    }

    fun setParticipantType(participantType: TytoGuestParticipantRole) {
        this.participantRole = participantType
        // Resets the method to the role's first one, or to null if the role has none, which also
        // clears the contact.
        setContactMethod(tytoCallParticipantManager.getContactMethodsForParticipantRole(participantType).firstOrNull())
    }

    fun setContactMethod(contactMethod: TytoGuestParticipantContactMethod?) {
        this.contactMethod = contactMethod
        // Any method change drops the entered contact, so a contact from the previous method never
        // carries over.
        participantContact = null
    }

    fun getAvailableParticipantTypes(): List<TytoGuestParticipantRole> {
        return tytoCallParticipantManager.getGuestParticipantTypes()
    }

    fun getContactMethods(): List<TytoGuestParticipantContactMethod>? {
        // Returns null while no role is chosen, not an empty list.
        return participantRole?.run { tytoCallParticipantManager.getContactMethodsForParticipantRole(this) }
    }

    /**
     * The contact is stored before onNext, so it is set when the flow moves on.
     */
    fun proceed(participantContact: TytoGuestParticipantContact) {
        this.participantContact = participantContact
        onNext()
    }

    fun getSipThirdPartyContacts(): List<TytoGuestParticipantContact> {
        // Falls back to an empty list when no role is chosen or the manager returns null.
        return participantRole?.run { tytoCallParticipantManager.getThirdPartyContactsForParticipantRole(this) }
                ?: emptyList()
    }

    fun getUserDialingPrefix(): String? {
        // An empty prefix counts as absent, so the method returns null when there is no user, no
        // prefix or an empty prefix.
        dataStore.user?.dialingPrefix?.takeIf { it.isNotEmpty() }?.let {
            return it
        }
        return null
    }

}
