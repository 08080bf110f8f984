/*
 * Wraps VisitApi calls for visits, notes, sharing, Converge encounters and Teladoc consultations,
 * and hands each result back as a Single with applyDefaultNetworkSchedulers applied. Most methods
 * that take a visitId first check it with isNotValidTytoServerId; on failure they log through
 * TytoLogger and return an error Single without calling the API. dataStore.lastPatientStatus is
 * shared state: updatePatientVisitStatus writes it, and getVisitStatus reads it to choose between
 * a POST and a GET. createVisit also reads the currently selected service line from
 * tytoServiceLinesDataHolder, so a line should be selected before a visit is created.
 */
package com.torbevik.data.repository.visit

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.createErrorSingle
import com.torbevik.core.parser.AnyMapJson
import com.torbevik.data.api.visit.VisitApi
import com.torbevik.data.api.visit.model.ConvergeEncounterPayload
import com.torbevik.data.api.visit.model.ConvergeIdentifiersPayload
import com.torbevik.data.api.visit.model.CreateDirectShareResponse
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.data.api.visit.model.ExternalVisitNotesResponse
import com.torbevik.data.api.visit.model.PostAttachExamsPayload
import com.torbevik.data.api.visit.model.PostShareWithFriendPayload
import com.torbevik.data.api.visit.model.RecentUnseenNotesResponse
import com.torbevik.data.api.visit.model.UpdatePatientStatusPayload
import com.torbevik.data.api.visit.model.UpdatePatientVisitStatusPayload
import com.torbevik.data.api.visit.model.UpdateVisitStatusPayload
import com.torbevik.data.api.visit.model.jsonToVisitNotes
import com.torbevik.data.api.visit.model.VisitShareCodeResponse
import com.torbevik.domain.VisitPriority
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.VisitSummary
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.flows.steps.visitIntake.CreatTeladocConsultationResponse
import com.torbevik.flows.steps.visitIntake.CreateTeladocConsultationPayload
import com.torbevik.flows.steps.visitIntake.GetTeladocConsultationResponse
import com.torbevik.flows.steps.visitIntake.ReportTeladocErrorPayload
import com.torbevik.flows.steps.visitIntake.UpdateTeladocConsultationPayload
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleOnlineVisit
import com.torbevik.utils.isNotValidTytoServerId

import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Apart from the id guard, payload shaping and a few result mappings, API results and errors reach
 * the caller unchanged.
 */
class VisitRepositoryImpl(
    private val visitApi: VisitApi,
    private val dataStore: DataStore,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
) : VisitRepository {
    override fun getRecentUnseenVisitNotes(): Single<RecentUnseenNotesResponse> =
        visitApi.getRecentUnseenVisitNotes().applyDefaultNetworkSchedulers()

    /**
     * The service line id from the holder always replaces the payload's serviceLineId, even if the
     * caller set one. If no line is selected, or its info or id is null, the visit is created with
     * a null serviceLineId.
     */
    override fun createVisit(createVisitPayload: CreateVisitPayload): Single<Visit> {
        val selectedServiceLine =
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId
        return visitApi.createVisit(createVisitPayload.copy(serviceLineId = selectedServiceLine))
            .applyDefaultNetworkSchedulers()
    }

    override fun updateVisitStatus(
        visitId: Int,
        status: String
    ): Single<Unit> {
        // This guard repeats in most visit-scoped methods. The returned Single fails with a
        // Throwable carrying the rejected id, so subscribers take their error path and no request
        // goes out.
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - updateVisitStatus visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            return visitApi.updateVisitStatus(
                visitId,
                UpdateVisitStatusPayload(status)
            ).applyDefaultNetworkSchedulers()
        }
    }

    /**
     * With force set to false, this method can also push the stored patient status to the server.
     * With force set to true, it is always a plain read.
     */
    override fun getVisitStatus(visitId: Int, force: Boolean): Single<Map<String, Any?>> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - getVisitStatus visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Map<String, Any?>>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            val lastPatientStatus = dataStore.lastPatientStatus

            // Unless forced, an available patient's status is posted along with the status request
            return if (!force && lastPatientStatus == "AVAILABLE") {
                // For example, with lastPatientStatus "AVAILABLE" and force false, the stored
                // status is POSTed. With force true, or any other status (including null), the GET
                // branch runs instead.
                visitApi.postVisitStatus(
                    visitId,
                    UpdatePatientStatusPayload(lastPatientStatus)
                )
            } else {
                // The if expression yields one Single, and the trailing map and scheduler call
                // apply to whichever branch ran. Both responses are reduced to their data map.
                visitApi.getVisitStatus(visitId)
            }.map { it.data }.applyDefaultNetworkSchedulers()
        }
    }

    override fun getVisitNotes(visitId: Int): Single<VisitSummary> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - getVisitNotes visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<VisitSummary>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            // A response with null notes still succeeds, as an empty VisitSummary() rather than an
            // error. Otherwise the notes JSON is converted by jsonToVisitNotes.
            return visitApi.getVisitNotes(visitId = visitId)
                .map { it.notes?.jsonToVisitNotes() ?: VisitSummary() }
                .applyDefaultNetworkSchedulers()
        }
    }

    override fun updatePatientVisitStatus(
        visitId: Int,
        patientStatus: String,
        consentDate: String?
    ): Single<Unit> {
        // The status is stored before the id check, so it changes even when the request below is
        // rejected. Later getVisitStatus calls read whatever was written here.
        dataStore.lastPatientStatus = patientStatus
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - updatePatientVisitStatus visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            // The visitId goes into the path and also into the payload, together with the status
            // and the optional consentDate.
            return visitApi.updatePatientVisitStatus(
                visitId,
                UpdatePatientVisitStatusPayload(visitId, patientStatus, consentDate)
            ).applyDefaultNetworkSchedulers()
        }
    }

    /**
     * There is no id guard here. Only the first active visit's data is returned, and an empty list
     * or null data becomes an empty map, so callers must treat an empty map as "no active visit".
     */
    override fun getActiveVisit(patientId: Int): Single<Map<String, Any?>> =
        visitApi.getActiveVisits(patientId)
            .map { it.firstOrNull()?.data ?: mapOf() }
            .applyDefaultNetworkSchedulers()

    /**
     * Encounters are keyed by a String id, so the Int id guard does not apply. The response JSON
     * map is passed through as is.
     */
    override fun updateConvergeEncounter(
        encounterId: String,
        payload: ConvergeEncounterPayload
    ): Single<AnyMapJson> =
        visitApi.updateConvergeEncounter(encounterId, payload).applyDefaultNetworkSchedulers()

    override fun updateConvergeIdentifiers(
        encounterId: String,
        payload: ConvergeIdentifiersPayload
    ): Single<AnyMapJson> =
        visitApi.updateConvergeIdentifiers(encounterId, payload).applyDefaultNetworkSchedulers()

    /**
     * The body map is forwarded unchanged, so its keys and values must already match what the
     * server expects.
     */
    override fun updateNetworkConfiguration(
        visitId: Int,
        body: Map<String, Any?>
    ): Single<Unit> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - updateNetworkConfiguration visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            return visitApi.updateNetworkConfiguration(visitId, body).applyDefaultNetworkSchedulers()
        }
    }

    /**
     * A rejected id fails the Single before the request, so the notes keep their read state on the
     * server.
     */
    override fun setReadStatusForNotes(visitId: Int): Single<Unit> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - setReadStatusForNotes visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            return visitApi.setReadStatusForNotes(visitId).applyDefaultNetworkSchedulers()
        }
    }

    /**
     * Unlike the guarded methods, this call and the two sharing calls below send any visitId,
     * including ones the guard would reject.
     */
    override fun markTranscriptionDisclosureDisplayed(visitId: Int): Single<Unit> =
        visitApi.markTranscriptionDisclosureDisplayed(visitId).applyDefaultNetworkSchedulers()

    /**
     * The path's visit id is taken from payload.visitId, so the payload alone decides which visit
     * is shared.
     */
    override fun postShareWithFriend(payload: PostShareWithFriendPayload): Single<Unit> =
        visitApi.postShareWithFriend(payload.visitId, payload).applyDefaultNetworkSchedulers()

    override fun createDirectShareLink(visitId: Int): Single<CreateDirectShareResponse> =
        visitApi.createDirectShareLink(visitId).applyDefaultNetworkSchedulers()

    override fun getExternalVisitNotes(visitId: Int): Single<ExternalVisitNotesResponse> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - getExternalVisitNotes visit id is not valid visitId:$visitId"
            )
            // This is the same guard, written with an early return instead of an else branch.
            return createErrorSingle<ExternalVisitNotesResponse>(Throwable("Not sending request - visit id is not valid visitId:$visitId"))
        }
        return visitApi.getExternalVisitNotes(visitId).applyDefaultNetworkSchedulers()
    }

    override fun updateVisitPhoneNumber(
        phoneNumber: String,
        visitId: Int
    ): Single<Unit> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - updateVisitPhoneNumber visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            // A one-key map sends a partial update that sets only notifyPhone on the visit.
            return visitApi.updateVisitData(
                visitId = visitId,
                body = mapOf("notifyPhone" to phoneNumber)
            ).applyDefaultNetworkSchedulers()
        }
    }

    override fun updateVisitPriority(
        visitPriority: VisitPriority,
        visitId: Int
    ): Single<Unit> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - updateVisitPriority visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else {
            // Uses the same partial-update endpoint as updateVisitPhoneNumber, here sending only
            // the priority's value.
            return visitApi.updateVisitData(
                visitId = visitId,
                mapOf("priority" to visitPriority.value)
            ).applyDefaultNetworkSchedulers()
        }
    }

    /**
     * The url is used as the full upload target. The json string is sent unchanged as the body,
     * with its media type and the mime argument both set to application/json.
     */
    override fun putJsonToS3(url: String, json: String): Single<Unit> {
        return visitApi.putJsonToS3(
            url = url,
            mime = "application/json",
            body = json.toRequestBody("application/json".toMediaTypeOrNull())
        ).applyDefaultNetworkSchedulers()
    }

    /**
     * Same guard, then the share code for the visit is fetched.
     */
    override fun getShareCodeByVisit(visitId: Int): Single<VisitShareCodeResponse> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - getShareCodeByVisit visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<VisitShareCodeResponse>(Throwable("Not sending request - visit id is not valid visitId:$visitId"))
        } else return visitApi.getShareCodeByVisit(visitId).applyDefaultNetworkSchedulers()
    }

    /**
     * Teladoc calls are passed through with no id guard and no result mapping.
     */
    override fun createTeladocConsultation(createTeladocConsultationPayload: CreateTeladocConsultationPayload): Single<com.torbevik.flows.steps.visitIntake.CreatTeladocConsultationResponse> {
        return visitApi.createTeladocConsultation(createTeladocConsultationPayload)
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Consultations are looked up by tytoConsultationId, not by visit id.
     */
    override fun getTeladocConsultation(tytoConsultationId: Int): Single<GetTeladocConsultationResponse> {
        return visitApi.getTeladocConsultation(tytoConsultationId).applyDefaultNetworkSchedulers()
    }

    override fun reportTeladocError(reportTeladocErrorPayload: ReportTeladocErrorPayload): Single<Unit> {
        return visitApi.reportTeladocError(reportTeladocErrorPayload).applyDefaultNetworkSchedulers()
    }

    /**
     * The update payload is forwarded unchanged for the given consultation id.
     */
    override fun updateTeladocConsultation(tytoConsultationId: Int, body: UpdateTeladocConsultationPayload): Single<Unit> {
        return visitApi.updateTeladocConsultation(tytoConsultationId, body).applyDefaultNetworkSchedulers()
    }

    /**
     * Exam ids are sent as strings, so [12, 7] becomes ["12", "7"]. An empty list still sends a
     * request, with an empty list.
     */
    override fun attachExamsToVisit(visitId: Int, examIds: List<Int>): Single<Unit> {
        if (visitId.isNotValidTytoServerId()) {
            TytoLogger.e(
                TytoModuleOnlineVisit,
                "VisitRepositoryImpl - attachExamsToVisit visit id is not valid visitId:$visitId"
            )
            return createErrorSingle<Unit>(
                        Throwable(
                            "Not sending request - visit id is not valid visitId:" + visitId
                        )
                    )
        } else return visitApi.attachExamsToVisit(
            visitId,
            PostAttachExamsPayload(examIds.map { it.toString() })
        ).applyDefaultNetworkSchedulers()
    }

}
