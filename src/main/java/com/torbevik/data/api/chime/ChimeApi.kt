/*
 * Declares the Retrofit endpoints for a visit's video conference. Each call sends a
 * ChimeVideoConferencePayload as a JSON body, puts the visit id in the path, and emits one
 * GetConferencesResponse through an RxJava Single.
 */
package com.torbevik.data.api.chime

import com.torbevik.data.api.chime.model.GetConferencesResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ChimeApi {
    /**
     * Uses PUT on the visit's current-participants refresh path, with the payload's refresh flag
     * and currentMeetingId in the body.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("visits/{visitId}/participants/current/refresh")
    fun refreshCurrentVideoPlatformParticipants(
        @Body body: ChimeVideoConferencePayload,
        @Path("visitId") visitId: String
    ): Single<GetConferencesResponse>

    /**
     * Uses POST on the visit's videoConferences path and returns the same response shape as the
     * refresh call.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("visits/{visitId}/videoConferences")
    fun getChimeVideoConference(
        @Body body: ChimeVideoConferencePayload,
        @Path("visitId") visitId: String
    ): Single<GetConferencesResponse>
}
