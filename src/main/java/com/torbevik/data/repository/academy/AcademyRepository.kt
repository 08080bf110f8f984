/*
 * Declares the academy writes: step state, status with a count of completed checkups, and training
 * state. Each returns a Single of Unit.
 */
package com.torbevik.data.repository.academy

import io.reactivex.Single

interface AcademyRepository {
    fun persistAcademySteps(userId: Int, academyState: String): Single<Unit>
    fun updateAcademyState(userId: Int, academyStatus: String, completedCheckupsCount: Int): Single<Unit>
    fun updateAcademyTrainingState(state: String): Single<Unit>
}
