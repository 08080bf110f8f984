/*
 * Sends the guest invitations gathered earlier in the flow to the call-participant manager for the
 * visit, then moves on. getInvitations builds the list from the approved-invitations key, plus the
 * model's single contact and contact method when confirmed. canUse and onEnter both depend on that
 * list, so the step is skipped when there is nothing to send. onEnter shows progress, chains one
 * send per invitation in list order, then hides progress and calls onNext whether the chain
 * succeeds or fails. isDelayed is passed unchanged to every send.
 */
package com.torbevik.flows.feature.add_guest

import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitation
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.Single

import javax.inject.Inject

class PostGuestParticipantStep(private val isDelayed: Boolean) : DispatchStep() {

    /**
     * Both injected fields must be set before onEnter, or lateinit access throws.
     */
    @Inject
    lateinit var callParticipantManager: TytoCallParticipantManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Read only here; with a null id, onEnter sends nothing and just navigates on.
     */
    @FlowSerialize(key = "visit_id", serialize = false)
    var visitId: Int? = null
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // A local copy lets the nullable property smart-cast to Int after the null check, and the
        // lambdas capture that value.
        val visitId = visitId
        val invitations = getInvitations(model)

        // Covers entry without a visit or with nothing to send; it follows the entry direction
        // instead of calling onNext.
        if (visitId == null || invitations.isEmpty()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        dispatcher.showProgress()
        // Sends the invitations one after another; a failed send is logged and the chain goes on.
        val addGuestSingle =
            invitations.fold(createEmptySingle(true)) { single: Single<Boolean>,
                                                                       invitation ->
                single.flatMap {
                    // flatMap starts each send only after the previous single succeeds, so three
                    // invitations run as A, then B, then C.
                    callParticipantManager.sendGuestParticipant(
                        visitId,
                        invitation.contact,
                        invitation.contactMethod,
                        isDelayed
                    ).onErrorResumeNext { error ->
                        TytoLogger.e(
                            TytoModule.TytoModuleOnlineVisit,
                            "PostGuestParticipantStep - onEnter - sendGuestParticipant single error:$error errorMessage:${error.message} visitId:$visitId isDelayed:$isDelayed"
                        )
                        // Swallowing the error here keeps one bad invitation from stopping the
                        // rest; the map below turns every outcome into true, so the final value
                        // does not say which sends worked.
                        createEmptySingle(Unit)
                    }.map {
                        true
                    }
                }
            }
        // Both outcomes hide progress and call onNext, so a failure never holds the user on this
        // step.
        addDisposable(addGuestSingle.subscribe({
            dispatcher.hideProgress()
            onNext()
        }, { error ->
            TytoLogger.e(
                TytoModule.TytoModuleOnlineVisit,
                "PostGuestParticipantStep - onEnter - sendGuestParticipant error:$error errorMessage:${error?.message} visitId:$visitId isDelayed:$isDelayed"
            )
            dispatcher.hideProgress()
            onNext()
        }))
    }

    /**
     * The base check must also pass, and an empty list makes the step unusable regardless.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
        getInvitations(model).isNotEmpty() && super.canUse(model, flowDirection)

    private fun getInvitations(model: FlowModel): List<TytoGuestParticipantInvitation> {
        val contact: TytoGuestParticipantContact? =
            model.get("FlowModelConsts_ADD_GUEST_PARTICIPANT_CONTACT")
        val contactMethod: TytoGuestParticipantContactMethod? =
            model.get("FlowModelConsts_ADD_GUEST_CONTACT_METHOD")
        val confirmed: Boolean = model.get<Boolean>("FlowModelConsts_ADD_GUEST_PARTICIPANT_CONFIRMED")
            ?: false
        val approvedInvitations: List<TytoGuestParticipantInvitation> =
            model.get<List<TytoGuestParticipantInvitation>>("FlowModelConsts_ADD_GUEST_PARTICIPANT_APPROVED_INVITATIONS")
                ?: emptyList()

        // The confirmed current contact goes after the earlier approved ones: two approved plus a
        // confirmed contact gives three sends, the current contact last.
        return if (contact != null && contactMethod != null && confirmed) {
            approvedInvitations + TytoGuestParticipantInvitation(contact, contactMethod)
        } else approvedInvitations
    }
}
