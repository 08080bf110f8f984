/*
 * Creates the user account when the flow enters this step and routes the flow by the outcome.
 * onEnter shows progress, composes a UserEntry from the flow model, subscribes to
 * userManager.createUser and hands the subscription to addDisposable. On success, signUp stores
 * the credentials, marks the user as registered and shows a status dialog whose callback calls
 * onNext. On failure, handleError picks a message from the error code and shows an error dialog
 * whose callback calls onBack. Each outcome sends its own analytics impression.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.composeUserEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import javax.inject.Inject

class SignUpStep : RegistrationStep() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        dispatcher.showProgress()
        val user = model.composeUserEntry()

        val single = userManager.createUser(user)
        // The success result is ignored; signUp gets the same entry that was sent, so the stored
        // username and password match the created account.
        val disposable = single.subscribe(
            { signUp(user) },
            {
                dispatcher.hideProgress()
                handleError(it.getTytoHttpErrorData())
                analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.REGISTRATION,
                    RegistrationActionNames.REGISTRATION_FAILED,
                    AnalyticsScreenNames.REGISTRATION_USER_DETAILS
                )
            }
        )
        addDisposable(disposable)
    }

    /**
     * Runs in a fixed order: completion report, stored credentials, registered flag, hidden
     * progress, success impression, then the dialog, so all state is set before onNext can run.
     */
    private fun signUp(user: UserEntry) {

        registrationReport(RegistrationReportStatus.COMPLETED)

        storageHelper.username = user.userName
        storageHelper.mobileTokenInRAM = user.password
        storageHelper.appLaunchedThroughManualLogin = true

        stateHolder.setRegistered(true)

        dispatcher.hideProgress()

        val url = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_USER_DETAILS)
            title(R.string.REGISTRATION_USER_REGISTERED_SUCCESSFULLY)
            parameter("positive_button_text", R.string.KEY_OK)
        }

        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_SUCCESS,
            AnalyticsScreenNames.REGISTRATION_USER_DETAILS
        )

        dialogRegistry.show(url) {
            onNext()
        }
    }

    private fun handleError(response: TytoHttpErrorData?) {

        // Used only for the log line. It takes error, then message, then code, so a response with
        // a null error and the message "Bad" logs "Bad".
        val error =
            response?.error ?: response?.message ?: response?.code

        TytoLogger.d(TytoModule.TytoModuleLogin, "SignUpStep::signUp() failCallback $error")

        var title: String?
        val buttonTxt = R.string.KEY_OK

        with(DialogUrlBuilder("tyto://general/error") {
            parameter("positive_button_text", buttonTxt)
        }) {

            // A null response gives a null code and falls to the else branch, where errorMap has
            // no null key.
            when (response?.code) {
                // This code sets the dialog title, while every other code sets the full text
                // message instead.
                cPatientExternalIdAlreadyExists -> this.title(R.string.FAILED_TO_CREATE_PATIENT_USED_IDENTIFIER_ERROR_MESSAGE)
                else -> {
                    // For example, ERROR_USER_IS_DISABLED maps to LOGIN_ERROR_ACCOUNT_LOCKED. An
                    // unlisted code uses a non-empty server message, and otherwise the
                    // DL_FAIL_TITLE text.
                    title = errorMap[response?.code]?.let { getTytoString(it) }
                    if (title == null)
                        title =
                            if (response?.message?.isNotEmpty() == true) response?.message else getTytoString(R.string.DL_FAIL_TITLE)
                    this.fullTextMessage(title ?: "")
                }
            }

            dialogRegistry.show(this) {
                onBack()
            }
        }
    }

    /**
     * Hides progress even if createUser has not answered yet, so leaving the step does not keep
     * the indicator up.
     */
    override fun onExit() {
        super.onExit()

        dispatcher.hideProgress()
    }

    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection
    ): Boolean {
        // Returns false only for BACK; any other direction accepts the step whatever the model
        // holds.
        return flowDirection != FlowDirection.BACK
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_USER_DETAILS
}
