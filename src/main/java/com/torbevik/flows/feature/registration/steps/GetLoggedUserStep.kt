/*
 * Loads the logged-in user while a progress indicator shows, optionally writes that user into the
 * flow model, then moves forward on success or back on failure. The subscription is handed to
 * addDisposable so the base step can release it. The step is skipped when the flow moves backward.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.models.addToModel
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class GetLoggedUserStep(private val addToModel: Boolean = true) : DispatchStep() {
    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatcher.showProgress()
        // Both callbacks hide the progress shown just above before navigating, so the indicator
        // comes down whichever way the load ends.
        val disposable = userManager.getLoggedUser().subscribe(
            { user ->
                dispatcher.hideProgress()
                // With addToModel false the user is still loaded, but the model is left unchanged.
                if (addToModel) {
                    user.addToModel(model)
                }
                onNext()
            },

            {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "GetLoggedUserStep-getLoggedUser onFail ")
                dispatcher.hideProgress()
                // A failed load returns to the previous step instead of continuing without a user.
                onBack()
            }
        )
        addDisposable(disposable)
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean = flowDirection != FlowDirection.BACK
}
