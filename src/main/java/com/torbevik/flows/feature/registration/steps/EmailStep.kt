/*
 * Shows the email screen of registration and may ask for the password before moving on. When a
 * logged-in user has changed the email through updateEmail, onNext first opens a password input
 * dialog. A non-empty password is put in the flow model and the flow continues, while an empty one
 * shows an error dialog and the flow does not advance. In all other cases onNext continues at
 * once.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.TytoInputAlertTextChanged
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.TytoInputDialog
import com.torbevik.ui.helper.getTytoString

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class EmailStep : RegistrationStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    /**
     * Set once the new email differs from the stored one, and never reset by this step, so
     * changing the email back still counts as edited.
     */
    private var isEditedEmail  = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=EMAIL")
    }

    fun updateEmail(email: String) {
        if (this.email != email){
            isEditedEmail  = true
        }
        this.email = email
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_EMAIL
    }

    override fun onNext() {
        checkPasswordIfRequire {
            super.onNext()
        }
    }

    // A logged-in user changing the email must confirm with the password first
    private fun checkPasswordIfRequire(successCallback: () -> Unit) {
        if (settingsManager.isUserLoggedIn() && isEditedEmail){
            var insertedText = ""
            // Input text is collected from bus events of type TytoInputAlertTextChanged. The
            // latest event wins, and a null text becomes empty. The subscription is disposed in
            // the dialog callback.
            val disposable = RxBus.listen(TytoInputAlertTextChanged::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { insertedText = it.text ?: "" }
            addDisposable(disposable)

            val inputAlertUrl = DialogUrlBuilder("tyto://input_alert") {
                title(R.string.PASSWORD_NEEDED_TITLE)
                message(R.string.PASSWORD_NEEDED_SUBTITLE)
                parameter("input_alert_hint", getTytoString(R.string.KEY_REGISTRATION_PASSWORD))
                parameter("input_alert_input_type", TytoInputDialog.AlertInputType.PASSWORD.typeName)
                parameter("input_alert_password_eye_icon_visible", "true")
                positiveButton(R.string.KEY_OK)
                negativeButton(R.string.KEY_CANCEL)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            }

            dialogRegistry.show(inputAlertUrl){
                disposable.dispose()
                // A negative or any other action ends here without calling successCallback, so the
                // flow does not advance.
                if (it == DialogStepAction.POSITIVE) {
                    if (insertedText.isNotEmpty()) {
                        model.add("FlowModelConsts_PASSWORD", insertedText)
                        successCallback()
                    } else {
                        showDialogEmptyPassword()
                    }
                }
            }
        } else {
            successCallback()
        }
    }

    private fun showDialogEmptyPassword(){
        val statusUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.PASSWORD_NEEDED_FOR_UPDATE_TITLE)
            message(R.string.CREATE_USER_PASSWORD_MISSING)
            positiveButton(R.string.KEY_OK)
        }
        dialogRegistry.show(statusUrl){}
    }
}
