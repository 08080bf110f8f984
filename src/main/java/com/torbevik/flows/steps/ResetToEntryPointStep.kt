/*
 * Asks MainController for the entry-point destination, using the flow model and the logout flag
 * passed to the constructor. It dispatches that destination's URL and then calls onNext. When the
 * destination is a logout, it first records whether the visit named by "visit_id" was a deeplink
 * success.
 */
package com.torbevik.flows.steps

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.main.MainController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * Helper step that forwards the user to the main entry point destination
 */
class ResetToEntryPointStep(private val shouldLogoutAfterEndFlow: Boolean) : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var controller: MainController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var dataStore: DataStore

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // apply makes isLogout and url refer to the returned destination, not to this step.
        controller.getEntryPointDestination(model, shouldLogoutAfterEndFlow).apply {
            if (isLogout) {
                // A missing "visit_id" becomes -1 and a missing visit gives false. This means
                // setIsDeeplinkVisitSuccess is called on every logout, whatever the model holds.
                val visitId = model.get<Int>("visit_id") ?: -1
                val visit = dataStore.getVisit(visitId)
                storageHelper.setIsDeeplinkVisitSuccess(visit?.isDeeplinkSuccess ?: false)
            }
            dispatcher.dispatchUrl(this.url)
            // onNext follows the dispatch, so the step advances right after navigation has been
            // requested.
            onNext()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Only FORWARD qualifies; BACK and any other direction return false.
        return (flowDirection == FlowDirection.FORWARD)
    }
}
