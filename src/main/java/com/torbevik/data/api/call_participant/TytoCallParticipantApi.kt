/*
 * Retrofit calls that add guests to a visit, either as invitations or as SIP participants, send
 * digits to an attendee's SIP call, and launch the delayed attendees. Every call sends the
 * EXTEND_SESSION_EXPIRATION header and names TytoHttpErrorData through ErrorType. Each returns
 * Single<Unit>, so callers only learn whether a request succeeded or failed. The same guest
 * payload serves all four add calls.
 */
package com.torbevik.data.api.call_participant

import com.torbevik.data.api.call_participant.model.TytoAddCallGuestParticipantPayload
import com.torbevik.data.api.call_participant.model.TytoSendDigitsPayload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TytoCallParticipantApi {

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    @POST("visits/{visitId}/invitations")
    fun sendParticipantInvitation(
        @Path("visitId") visitId: Int,
        @Body guest: TytoAddCallGuestParticipantPayload
    ): Single<Unit>

    /**
     * Posts the same payload as sendParticipantInvitation, but to the delayedInvitations endpoint.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    @POST("visits/{visitId}/delayedInvitations")
    fun sendParticipantDelayedInvitation(
        @Path("visitId") visitId: Int,
        @Body guest: TytoAddCallGuestParticipantPayload
    ): Single<Unit>

    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    @POST("visits/{visitId}/participants")
    fun sendSipParticipant(
        @Path("visitId") visitId: Int,
        @Body guest: TytoAddCallGuestParticipantPayload
    ): Single<Unit>

    /**
     * Posts the same payload as sendSipParticipant, but to the delayedParticipants endpoint.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    @POST("visits/{visitId}/delayedParticipants")
    fun sendDelayedSipParticipant(
        @Path("visitId") visitId: Int,
        @Body guest: TytoAddCallGuestParticipantPayload
    ): Single<Unit>

    /**
     * Sends no body; the visit id in the path is the only input.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    @POST("visits/{visitId}/delayedAttendeesLaunch")
    fun flushDelayedParticipants(
        @Path("visitId") visitId: Int
    ): Single<Unit>

    /**
     * Uses PUT rather than POST, and attendeeId is a String path segment while visitId is an Int.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(type = TytoHttpErrorData::class)
    @PUT("visits/{visitId}/attendees/{attendeeId}/sipCall")
    fun sendDigits(
        @Path("visitId") visitId: Int,
        @Path("attendeeId") attendeeId: String,
        @Body payload: TytoSendDigitsPayload,
    ): Single<Unit>
}
