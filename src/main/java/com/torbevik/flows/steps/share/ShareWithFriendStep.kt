/*
 * Finds the visit to share when the flow moves forward. If a visit is found, it shows the share
 * input screen; otherwise the step skips itself. shareExam posts the recipient's details for that
 * visit and, on success, shows the completed screen. completeFlow then moves the flow on. onEnter
 * must run before shareExam, because it sets the visitId that shareExam sends.
 */
package com.torbevik.flows.steps.share

import com.torbevik.data.api.visit.model.PostShareWithFriendPayload
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.models.Visit
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep

import io.reactivex.Single

import javax.inject.Inject

class ShareWithFriendStep : DispatchNavigationStep() {

    @Inject lateinit var patientManager: PatientManager
    @Inject lateinit var visitRepository: VisitRepository

    private var visitId: Int = -1
    var recipient: String = ""

    /**
     * The step only runs when moving forward, so backing through the flow never reopens the share
     * screens.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        visitId = -1

        val model = modelSafe

        model?.let {
            val visit = model["FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT"] as Visit?
            visitId = visit?.serverId ?: (model["visit_id"] as Int? ?: -1)
        }

        if (visitId != -1) {
            dispatchScreen("tyto://exam?extra_screen=exam_share_with_friend_input_screen")
        } else {
            // With no visit to share, the step passes straight to the next one without showing any
            // screen.
            onNext()
        }
    }

    fun shareExam(firstName: String, lastName: String, email: String): Single<Unit> {
        // The recipient is stored before the request, so getRecipientName returns this name even
        // if the post fails.
        recipient = "$firstName $lastName"
        return visitRepository.postShareWithFriend(
            PostShareWithFriendPayload(
                email,
                firstName,
                lastName,
                visitId,
                -1
            )
        ).doOnSuccess {
            // The completed screen is shown only on success; errors go to whoever subscribes to
            // the returned Single.
            dispatchScreen("tyto://exam?extra_screen=exam_share_with_friend_completed_screen")
        }
    }

    fun completeFlow() {
        onNext()
    }

    fun getPatientName(): String {
        val patientId = modelSafe?.get("patient_id") as Int? ?: -1
        // Returns an empty string when patient_id is absent (looked up as -1) or no patient
        // matches.
        return patientManager.getPatient(patientId)?.let { "${it.firstName} ${it.lastName}" } ?: ""
    }

    fun getRecipientName(): String {
        return recipient
    }
}
