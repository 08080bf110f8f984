/*
 * Shows the add-comment fragment and lets that UI post a comment for the patient in the model
 * through the repository.
 */
package com.torbevik.flows.feature.ccm.diary

import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

import io.reactivex.Single

import javax.inject.Inject

import kotlin.Unit

class CcmDiaryCommentStep : DispatchNavigationStep() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi(
            "tyto://ccm",
            "ADD_DIARY_COMMENT_FRAGMENT",
        )
    }

    fun addCommentToDiary(comment: String): Single<Unit> {
        val patientId: Int? = model["patient_id"]
        // A missing patient_id is sent as -1. The comment is trimmed first, so "  hi " becomes
        // "hi".
        return ccmRepository.addComment(patientId ?: -1, comment.trim())
    }
}
