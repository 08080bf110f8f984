/*
 * Picks one of two ChimeApi requests for a visit and wraps the chosen Single with the project's
 * default network schedulers.
 */
package com.torbevik.domain.chime

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.chime.ChimeApi
import com.torbevik.data.api.chime.ChimeVideoConferencePayload
import com.torbevik.data.api.chime.model.GetConferencesResponse
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.Single

class ChimeManagerImpl(private val chimeApi: ChimeApi) : ChimeManager {

    override fun getChimeVideoConference(
        visitId: String,
        tryToRefreshOnlyMyAttendeeInfo: Boolean,
        payload: ChimeVideoConferencePayload
    ): Single<GetConferencesResponse> {
        TytoLogger.i(TytoModule.ChimeNativeSdk, "ChimeManagerImpl getChimeVideoConference tryToRefreshOnlyMyAttendeeInfo:$tryToRefreshOnlyMyAttendeeInfo")
        // When only the caller's attendee info is refreshed, the payload argument is ignored and a
        // new ChimeVideoConferencePayload(true) is sent instead; otherwise the given payload
        // passes through unchanged.
        return if (tryToRefreshOnlyMyAttendeeInfo) {
            chimeApi.refreshCurrentVideoPlatformParticipants(ChimeVideoConferencePayload(true), visitId).applyDefaultNetworkSchedulers()
        } else
            chimeApi.getChimeVideoConference(payload, visitId).applyDefaultNetworkSchedulers()
    }
}
