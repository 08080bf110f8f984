/*
 * Runs the add-guest form step. When a view attaches, it renders three sections: role chips,
 * contact-method chips and the form. Each chip selection reports an analytics click, stores the
 * choice in the step and re-renders only the sections read after it. The step holds all state, and
 * every render reads it again. Picking a contact hands it to the step's proceed, and skip logs a
 * click before delegating.
 */
package com.torbevik.ui.add_guest.form

import com.torbevik.domain.generated.AddGuestActionNames
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.models.add_guest.toAnalyticsString
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.add_guest.AddGuestFormStep
import com.torbevik.ui.add_guest.form.AddGuestFormUiExt.guestParticipantContactMethodsToTytoChipViewDatas
import com.torbevik.ui.add_guest.form.AddGuestFormUiExt.guestParticipantTypesToTytoChipViewDatas
import com.torbevik.ui.widget.tyto_chips.TytoChipViewData

class AddGuestFormPresenter : NavigationStepPresenter<AddGuestFormPresenter.View, AddGuestFormStep>() {

    /**
     * All three sections are rendered on each attach, so a re-attached view shows the step's
     * current choices.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)

        renderParticipantTypes()
        renderParticipantContactMethods()
        renderForm()
    }

    /**
     * A null screen name sends no impression. A missing step or flow source is sent as an empty
     * string.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
                actionName = null,
                screenName = screenName,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.FLOW_SOURCE to (step?.addGuestFlowSourceLocation?.toAnalyticsString() ?: "")
                )
            )
        }
    }

    /**
     * Logs the skip click, then leaves the rest of skipping to the base presenter.
     */
    override fun skip() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
            AnalyticsActionNames.SKIP,
            screenName = view?.getAnalyticsScreenName()
        )

        super.skip()
    }

    /**
     * All three keys are always present; any value the step lacks becomes an empty string.
     */
    fun getAnalyticsExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        mapOf(
            AnalyticsExtraParamNames.ROLE to (step?.participantRole?.toAnalyticsString() ?: ""),
            AnalyticsExtraParamNames.CONTACT_METHOD to (step?.contactMethod?.toAnalyticsString() ?: ""),
            AnalyticsExtraParamNames.FLOW_SOURCE to (step?.addGuestFlowSourceLocation?.toAnalyticsString() ?: "")
        )

    /**
     * Chips whose id is not a TytoGuestParticipantRole are ignored, so nothing is tracked or
     * stored for them.
     */
    fun selectParticipantType(chipViewData: TytoChipViewData) {
        (chipViewData.chipId as? TytoGuestParticipantRole)?.let { participantRole ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
                actionName = AddGuestActionNames.CHOOSE_INVITATION_ROLE,
                screenName = view?.getAnalyticsScreenName(),
                extraParams = mapOf(AnalyticsExtraParamNames.ROLE to participantRole.toAnalyticsString())
            )

            step?.setParticipantType(participantRole)

            // Contact methods and the form are rendered again from the step after the role
            // changes, but the role chips themselves are not.
            renderParticipantContactMethods()
            renderForm()
        }
    }

    /**
     * As with roles, a chip id of another type is ignored. The role sent is whatever the step
     * already holds.
     */
    fun selectContactMethod(chipViewData: TytoChipViewData) {
        (chipViewData.chipId as? TytoGuestParticipantContactMethod)?.let { method ->
            analyticsReporter.analyticsClick(
                category = AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
                actionName = AddGuestActionNames.CHOOSE_CONTACT_METHOD,
                screenName = view?.getAnalyticsScreenName(),
                extraParams = mapOf(
                    AnalyticsExtraParamNames.ROLE to (step?.participantRole?.toAnalyticsString() ?: ""),
                    AnalyticsExtraParamNames.CONTACT_METHOD to method.toAnalyticsString()
                )
            )

            step?.setContactMethod(method)
            // Only the form depends on the method, so the chip sections are left as they are.
            renderForm()
        }
    }

    fun selectContact(contact: TytoGuestParticipantContact) {
        // Logged before proceed, so the params carry the role and method chosen at that moment.
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
            actionName = AnalyticsActionNames.INVITE,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = getAnalyticsExtraParams()
        )

        step?.proceed(contact)
    }

    /**
     * These getters return null when no step is bound.
     */
    fun getUserDialingPrefix() = step?.getUserDialingPrefix()

    fun getCurrentContactMethod() = step?.contactMethod

    fun getCurrentRole() = step?.participantRole

    private fun renderParticipantTypes() {
        // With no step this gives an empty chip list and no selection.
        val refParticipantTypes = step?.getAvailableParticipantTypes() ?: emptyList()
        val currentParticipantRole = step?.participantRole

        val guestParticipantTypes = refParticipantTypes.guestParticipantTypesToTytoChipViewDatas()
        // A chip is selected only if its id equals the current role; a null or unlisted role
        // selects none.
        val currentParticipantType = guestParticipantTypes.firstOrNull { it.chipId == currentParticipantRole }

        val participantsChipSection = AddGuestFormChipSection(guestParticipantTypes, currentParticipantType)

        view?.setGuestParticipantTypes(participantsChipSection)
    }

    /**
     * A null list from the step becomes a null section, while an empty list still yields an empty
     * section.
     */
    private fun renderParticipantContactMethods() {
        val refParticipantContactMethods = step?.getContactMethods()
        val currentContactMethod = step?.contactMethod

        val guestParticipantContactMethods = refParticipantContactMethods?.guestParticipantContactMethodsToTytoChipViewDatas()

        if (guestParticipantContactMethods != null) {
            val currentContactMethodChip = guestParticipantContactMethods.firstOrNull { it.chipId == currentContactMethod }
            val contactMethodsChipSection = AddGuestFormChipSection(guestParticipantContactMethods, currentContactMethodChip)
            view?.setGuestContactMethods(contactMethodsChipSection)
        } else {
            view?.setGuestContactMethods(null)
        }
    }

    /**
     * Callers must update the step first, since every argument is read from it here.
     */
    private fun renderForm() {
        view?.renderForm(
            participantRole = step?.participantRole,
            contactMethod = step?.contactMethod,
            currentContact = step?.participantContact,
            contactList = step?.getSipThirdPartyContacts() ?: emptyList()
        )
    }

    /**
     * The screen name from AnalyticsScreenNameProvider tags every click the presenter reports.
     */
    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setGuestParticipantTypes(chipSection: AddGuestFormChipSection)

        fun setGuestContactMethods(chipSection: AddGuestFormChipSection?)

        fun renderForm(
            participantRole: TytoGuestParticipantRole?,
            contactMethod: TytoGuestParticipantContactMethod?,
            currentContact: TytoGuestParticipantContact?,
            contactList: List<TytoGuestParticipantContact>
        )

    }
}
