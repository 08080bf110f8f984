/*
 * Each method wraps its arguments in the matching request payload where one exists, calls
 * AcademyApi and applies the shared network schedulers. The returned Single carries the API result
 * with only its scheduling changed. Callers must subscribe for a request to be sent.
 */
package com.torbevik.data.repository.academy

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.academy.AcademyApi
import com.torbevik.data.api.academy.model.PersistAcademyStatePayload
import com.torbevik.data.api.academy.model.PersistAcademyStatusPayload
import io.reactivex.Single

class AcademyRepositoryImpl(
    private val academyApi: AcademyApi
) : AcademyRepository {

    override fun persistAcademySteps(userId: Int, academyState: String): Single<Unit> =
        academyApi.persistAcademySteps(userId, PersistAcademyStatePayload(academyState))
            .applyDefaultNetworkSchedulers()

    /**
     * The checkup count is sent as a string, so 3 becomes "3".
     */
    override fun updateAcademyState(
        userId: Int,
        academyStatus: String,
        completedCheckupsCount: Int
    ): Single<Unit> =
        academyApi.updateAcademyState(
            userId,
            PersistAcademyStatusPayload(
                academyStatus,
                completedCheckupsCount.toString()
            )
        ).applyDefaultNetworkSchedulers()

    /**
     * The state goes to the API as a bare string, with no payload wrapper.
     */
    override fun updateAcademyTrainingState(state: String): Single<Unit> =
        academyApi.updateAcademyTrainingState(state)
            .applyDefaultNetworkSchedulers()
}
