package com.torbevik.flows.steps

import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class CheckPostVisitFollowupStep : DispatchStep() {

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val postVisitFollowup = storageHelper.postVisitFollowup
        // Cleared before the user check, so a followup saved for another user is dropped rather
        // than kept for later.
        storageHelper.postVisitFollowup = null
        if (!postVisitFollowup.isNullOrEmpty()) {
            // A missing or non-numeric "userId" gives null; for example "42" becomes 42 and
            // matches a user whose serverId is 42.
            val userId = (postVisitFollowup["userId"] as String?)?.toIntOrNull()
            if (userId != -1 && userId == dataStore.user?.serverId) {
                val followupUrl = RouteUrlBuilder("tyto://start_visit_followup") {
                    parameters(postVisitFollowup)
                }.prepare()
                dispatcher.dispatchUrl(followupUrl)
                // Discarded after the dispatch, so the step does not also move the flow forward.
                onDiscard()
            } else {
                navigateAccordingToFlowDirection(flowDirection)
            }
        } else {
            navigateAccordingToFlowDirection(flowDirection)
        }
    }
}
