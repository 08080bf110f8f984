/*
 * Changes the password for the username and new password held in the flow model, and shows
 * progress while the request runs. On success it stores the username and the returned token,
 * clears the biometric fields and moves the flow forward. On failure it shows an error dialog and
 * steps back once that dialog is dismissed.
 */
package com.torbevik.flows.feature.password

import com.torbevik.R
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.password.PasswordManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.change_password.getErrorMessage
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class PostChangePasswordStep : DispatchStep() {
    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var passwordManager: PasswordManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var storageHelper: StorageHelper

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // If a username or password is absent from the model, an empty string is used in its
        // place.
        val username = model["FlowModelConsts_USERNAME"] as String? ?: ""
        val newPassword = model["FlowModelConsts_PASSWORD"] as String? ?: ""
        val password = ""
        dispatchUtilHandler.showProgress()
        // The subscription is passed to addDisposable, which ties the request to this step's
        // disposables.
        passwordManager.changePassword(username, password, newPassword, false)
            .subscribe({ token ->
                dispatchUtilHandler.hideProgress()
                storageHelper.username = username
                storageHelper.mobileTokenInRAM = token
                // Both biometric fields are blanked, so biometric values stored before the change
                // are not kept.
                storageHelper.biometricMobileToken = ""
                storageHelper.biometricUsername = ""
                onNext()
            }, { throwable ->
                dispatchUtilHandler.hideProgress()
                val dialogUrl = DialogUrlBuilder("tyto://general/error") {
                    title(R.string.REGISTRATION_PASSWORD_UPDATE_FAILED_TO_CHANGE_PASSWORD_TITLE)
                    message(throwable.getErrorMessage())
                    positiveButton(R.string.KEY_CLOSE)
                }

                // onBack runs from the dialog callback, so the flow moves back only after the user
                // closes the error.
                dialogRegistry.show(dialogUrl) {
                    onBack()
                }
            })
            .also { addDisposable(it) }
    }
}
