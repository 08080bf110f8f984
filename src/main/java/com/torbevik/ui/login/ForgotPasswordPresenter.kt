/*
 * Sends a password-reset request for a username and reports the outcome in a status dialog, with a
 * progress indicator shown while the request runs. On success the dialog is shown through the
 * dialog registry, and confirming it routes to the login URL. On failure a cancelable error dialog
 * is built as a route string and handed to the dispatcher. The view only has to supply its
 * progress view, and the injected controller, dispatcher and registry must be set before reset is
 * called.
 */
package com.torbevik.ui.login

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.login.LoginController
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class ForgotPasswordPresenter : ApiCheckPresenter<ForgotPasswordPresenter.View>() {

    @Inject
    lateinit var loginController: LoginController

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    fun reset(username: String) {
        // The progress view is read once, so both callbacks hide the same view that was shown
        // here.
        val progressView = view?.progressView

        progressView?.showProgress()

        // The first lambda handles a successful reset and the second handles the error; each hides
        // the progress first.
        loginController.resetPassword(username)
            .subscribe(
                {
                    progressView?.hideProgress()

                    DialogUrlBuilder("tyto://general/status") {}
                        .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_FORGOT_PASSWORD_EMAIL_SENT)
                        .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                        .title(R.string.REGISTRATION_RECREATE_PASSWORD_REQUEST_RECEIVED_TITLE)
                        .message(R.string.REGISTRATION_RECREATE_PASSWORD_REQUEST_RECEIVED_MESSAGE)
                        .positiveButton(R.string.KEY_OK)
                        .let{
                            // The registry calls back with the button the user chose; only the
                            // positive action leads on to the login route, and any other action
                            // just closes the dialog.
                            dialogRegistry.show(it){action ->
                                if (action == DialogStepAction.POSITIVE) {
                                    dispatcher.dispatchUrl("tyto://login")
                                }
                            }
                        }
                },
                {
                    progressView?.hideProgress()
                    // Unlike the success dialog, this one is cancelable, has no message and is
                    // dispatched as a prepared route rather than through the registry, so no
                    // callback runs when it is closed.
                    val errorRoute = DialogUrlBuilder("tyto://general/status")
                        .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_FORGOT_PASSWORD_FAILED_TO_RESET)
                        .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                        .asCancelable()
                        .title(R.string.error_reset_password_failed)
                        .positiveButton(R.string.KEY_OK)
                        .prepare()

                    dispatcher.dispatchUrl(errorRoute)
                }
            )
    }

    fun dispatch(route: String) {
        dispatcher.dispatchUrl(route)
    }

    /**
     * The screen hosting this presenter must expose a progress view for the reset request.
     */
    interface View {
        val progressView: ProgressView
    }
}
