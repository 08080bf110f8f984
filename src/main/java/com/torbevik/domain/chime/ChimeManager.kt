/*
 * Declares one call that fetches a visit's video conference as an RxJava Single, with a flag to
 * refresh only the caller's attendee info.
 */
package com.torbevik.domain.chime

import com.torbevik.data.api.chime.ChimeVideoConferencePayload
import com.torbevik.data.api.chime.model.GetConferencesResponse
import io.reactivex.Single

interface ChimeManager {
    fun getChimeVideoConference(visitId: String, tryToRefreshOnlyMyAttendeeInfo: Boolean, payload: ChimeVideoConferencePayload): Single<GetConferencesResponse>
}
