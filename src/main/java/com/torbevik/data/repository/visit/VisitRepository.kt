/*
 * Declares the contract for visit data: active visits and status, consultations, visit notes,
 * sharing, visit creation and updates, transcription disclosure and encounter identifiers. Every
 * call returns an RxJava Single. Reads yield models or loosely typed maps, and most writes yield
 * Unit. The two encounter updates yield an AnyMapJson instead. updateVisitPhoneNumber and
 * updateVisitPriority take the visit id last rather than first, so named arguments help keep ids
 * and values apart.
 */
package com.torbevik.data.repository.visit

import com.torbevik.core.parser.AnyMapJson
import com.torbevik.data.api.visit.model.ConvergeEncounterPayload
import com.torbevik.data.api.visit.model.ConvergeIdentifiersPayload
import com.torbevik.data.api.visit.model.CreateDirectShareResponse
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.data.api.visit.model.ExternalVisitNotesResponse
import com.torbevik.data.api.visit.model.PostShareWithFriendPayload
import com.torbevik.data.api.visit.model.RecentUnseenNotesResponse
import com.torbevik.data.api.visit.model.VisitShareCodeResponse
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.VisitSummary
import com.torbevik.flows.steps.visitIntake.CreatTeladocConsultationResponse
import com.torbevik.flows.steps.visitIntake.CreateTeladocConsultationPayload
import com.torbevik.flows.steps.visitIntake.GetTeladocConsultationResponse
import com.torbevik.flows.steps.visitIntake.ReportTeladocErrorPayload
import com.torbevik.flows.steps.visitIntake.UpdateTeladocConsultationPayload

import io.reactivex.Single

interface VisitRepository {

    /**
     * Values may be null, so callers must cast each entry to its expected type.
     */
    fun getActiveVisit(patientId: Int): Single<Map<String, Any?>>

    /**
     * Like getActiveVisit, this returns a Map<String, Any?> whose values may be null, so callers
     * cast each entry. isMultiSpecialty defaults to false.
     */
    fun getVisitStatus(
        visitId: Int,
        isMultiSpecialty: Boolean = false
    ): Single<Map<String, Any?>>

    /**
     * The caller supplies both the destination URL and the JSON already serialised to a String, so
     * this call does no serialising of its own.
     */
    fun putJsonToS3(
        awsUrl: String,
        jsonBodyAsString: String
    ): Single<Unit>

    fun createTeladocConsultation(postTeladocRequest: CreateTeladocConsultationPayload): Single<CreatTeladocConsultationResponse>

    fun getTeladocConsultation(consultationId: Int): Single<GetTeladocConsultationResponse>

    fun updateTeladocConsultation(
        consultationId: Int,
        consultationJson: UpdateTeladocConsultationPayload
    ): Single<Unit>

    fun reportTeladocError(reportTeladocErrorPayload: ReportTeladocErrorPayload): Single<Unit>

    fun getVisitNotes(visitId: Int): Single<VisitSummary>

    fun getExternalVisitNotes(patientId: Int): Single<ExternalVisitNotesResponse>

    fun getRecentUnseenVisitNotes(): Single<RecentUnseenNotesResponse>

    fun setReadStatusForNotes(visitId: Int): Single<Unit>

    fun getShareCodeByVisit(visitId: Int): Single<VisitShareCodeResponse>

    fun createDirectShareLink(visitId: Int): Single<CreateDirectShareResponse>

    fun postShareWithFriend(body: PostShareWithFriendPayload): Single<Unit>

    fun createVisit(body: CreateVisitPayload): Single<Visit>

    /**
     * body is an untyped map with nullable values, so this contract does not fix which keys are
     * sent.
     */
    fun updateNetworkConfiguration(
        visitId: Int,
        body: Map<String, Any?>
    ): Single<Unit>

    fun attachExamsToVisit(
        visitId: Int,
        examIds: List<Int>
    ): Single<Unit>

    /**
     * status is a plain String, so the contract puts no limit on its values. updateVisitPriority
     * uses the VisitPriority type instead.
     */
    fun updateVisitStatus(
        visitId: Int,
        status: String
    ): Single<Unit>

    fun updateVisitPhoneNumber(
        phoneNumber: String, visitId: Int
    ): Single<Unit>

    fun updateVisitPriority(
        visitPriority: VisitPriority,
        visitId: Int
    ): Single<Unit>

    /**
     * showTranscriptionDisclosure is a nullable String rather than a Boolean, and it has no
     * default, so every caller must pass it, even when the value is null.
     */
    fun updatePatientVisitStatus(
        patientVisitId: Int,
        status: String,
        showTranscriptionDisclosure: String?
    ): Single<Unit>

    fun markTranscriptionDisclosureDisplayed(visitId: Int): Single<Unit>

    /**
     * This is keyed by a String encounterId rather than an Int visit id, and it returns the
     * response as AnyMapJson instead of Unit. updateConvergeEncounter follows the same pattern.
     */
    fun updateConvergeIdentifiers(
        encounterId: String,
        body: ConvergeIdentifiersPayload
    ): Single<AnyMapJson>

    fun updateConvergeEncounter(
        encounterId: String,
        body: ConvergeEncounterPayload
    ): Single<AnyMapJson>
}
