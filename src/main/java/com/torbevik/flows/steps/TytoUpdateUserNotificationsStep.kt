/*
 * Pushes the user's notification settings through userManager.updateUserNotifications() while
 * progress is shown. It runs the caller's doOnSuccess or doOnFailure callback, and both default to
 * doing nothing. Both outcomes then call onNext, so a failed update never halts the flow.
 */
package com.torbevik.flows.steps

import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

/**
 * The callbacks let the creating flow react to the outcome without this step changing direction.
 */
class TytoUpdateUserNotificationsStep(
    private val doOnSuccess: () -> Unit = {},
    private val doOnFailure: () -> Unit = {},
) : DispatchStep() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatchUtilHandler.showProgress()
        addDisposable(
            userManager.updateUserNotifications().subscribe(
                {
                    dispatchUtilHandler.hideProgress()
                    doOnSuccess()
                    onNext()
                },
                {
                    // On failure the callback runs before progress is hidden, the reverse of the
                    // success order; the flow still advances.
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoUpdateUserNotificationsStep Failed to update user notifications ${it.message}")
                    doOnFailure()
                    dispatchUtilHandler.hideProgress()
                    onNext()
                },
            ),
        )
    }
}
