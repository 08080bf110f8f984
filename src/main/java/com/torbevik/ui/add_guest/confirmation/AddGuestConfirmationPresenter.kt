/*
 * Shows a confirmation screen for a guest participant invitation, built from data held by the
 * current step. When the view attaches, the presenter renders the role, contact method and
 * contact, or leaves the screen if any of them is missing. Screen views and the confirm and cancel
 * clicks are each reported to analytics with role, contact method and flow source, which are sent
 * as empty strings when absent. Confirming hands the invite-another choice to the step, and
 * cancelling goes back.
 */
package com.torbevik.ui.add_guest.confirmation

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitationLocation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.models.add_guest.toAnalyticsString
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.add_guest.AddGuestConfirmationStep

class AddGuestConfirmationPresenter : NavigationStepPresenter<AddGuestConfirmationPresenter.View, AddGuestConfirmationStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val participantContact = step?.participantContact
        val contactMethod = step?.contactMethod
        val participantRole = step?.participantRole
        // renderView needs all three values, so if any is null, including when there is no step,
        // the screen is left through back() without rendering.
        if (participantContact != null && contactMethod != null && participantRole != null) {
            // The invite-another option is enabled only when the flow started from
            // PRE_WAITING_ROOM; the disclaimer note and the preselected choice fall back to false
            // when the step is null.
            view.renderView(
                role = participantRole,
                contactMethod = contactMethod,
                showDisclaimerNote = step?.isDelayedInvitation() ?: false,
                isInviteAnotherSelected = step?.inviteAnotherParticipant ?: false,
                contact = participantContact,
                enableInviteAnother = step?.addGuestFlowSourceLocation == TytoGuestParticipantInvitationLocation.PRE_WAITING_ROOM
            )
        } else {
            back()
        }
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // No impression is reported when the screen name is null.
        screenName?.let {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
                null,
                screenName = screenName,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.ROLE to (step?.participantRole?.toAnalyticsString() ?: ""),
                    AnalyticsExtraParamNames.CONTACT_METHOD to (step?.contactMethod?.toAnalyticsString() ?: ""),
                    AnalyticsExtraParamNames.FLOW_SOURCE to (step?.addGuestFlowSourceLocation?.toAnalyticsString() ?: "")
                )
            )
        }
    }

    /**
     * Logs a CONFIRM click, with ADD_ANOTHER sent as "true" or "false", before passing the choice
     * to the step; with no step, only the click is logged.
     */
    fun proceed(inviteAnotherParticipant: Boolean) {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
            actionName = AnalyticsActionNames.CONFIRM,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = mapOf(
                AnalyticsExtraParamNames.ROLE to (step?.participantRole?.toAnalyticsString() ?: ""),
                AnalyticsExtraParamNames.CONTACT_METHOD to (step?.contactMethod?.toAnalyticsString() ?: ""),
                AnalyticsExtraParamNames.FLOW_SOURCE to (step?.addGuestFlowSourceLocation?.toAnalyticsString() ?: ""),
                AnalyticsExtraParamNames.ADD_ANOTHER to inviteAnotherParticipant.toString()
            )
        )
        step?.proceed(inviteAnotherParticipant)
    }

    /**
     * Logs a CANCEL click with the same role, contact-method and flow-source params as proceed but
     * without ADD_ANOTHER, then navigates back.
     */
    fun cancel() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.INVITE_GUEST_PARTICIPANT,
            actionName = AnalyticsActionNames.CANCEL,
            screenName = view?.getAnalyticsScreenName(),
            extraParams = mapOf(
                AnalyticsExtraParamNames.ROLE to (step?.participantRole?.toAnalyticsString() ?: ""),
                AnalyticsExtraParamNames.CONTACT_METHOD to (step?.contactMethod?.toAnalyticsString() ?: ""),
                AnalyticsExtraParamNames.FLOW_SOURCE to (step?.addGuestFlowSourceLocation?.toAnalyticsString() ?: "")
            )
        )
        super.back()
    }

    /**
     * Implemented by the screen, which also supplies the analytics screen name used for the
     * confirm and cancel click events.
     */
    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun renderView(
            role: TytoGuestParticipantRole,
            contactMethod: TytoGuestParticipantContactMethod,
            contact: TytoGuestParticipantContact,
            showDisclaimerNote: Boolean,
            isInviteAnotherSelected: Boolean,
            enableInviteAnother: Boolean
        )
    }
}
