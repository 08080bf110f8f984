/*
 * Presenter for a share-with-friend input screen. It asks the current step to share an exam with
 * the entered first name, last name and email. When the call ends, it re-enables the share button
 * whether the call succeeded or failed. On failure it also logs the error and shows a status
 * dialog through the injected registry. The subscription goes to addDisposable, so its lifetime is
 * tied to the presenter.
 */
package com.torbevik.ui.share

import com.torbevik.R
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.share.ShareWithFriendStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class ShareWithFriendInputPresenter : NavigationStepPresenter<ShareWithFriendInputPresenter.View, ShareWithFriendStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    fun shareWithFriend(firstName: String, lastName: String, email: String) {
        // If step is null, the safe calls skip the whole chain: nothing is subscribed and no
        // disposable is added.
        step?.shareExam(firstName, lastName, email)
            ?.subscribe({
                view?.enableShareButton(true)
            },
            { throwable ->
                val errorCode = throwable.getTytoHttpErrorData()
                // Falls back from errorMessage to error to message, then to an empty string, so
                // the log line never contains null.
                val errorMessage = errorCode?.errorMessage ?: errorCode?.error ?: errorCode?.message ?: ""
                TytoLogger.d(TytoModule.TytoModuleDeviceConnection, "ShareWithFriendStep.kt::shareExam() failCallback - $errorMessage")

                view?.enableShareButton(true)

                dialogRegistry.show(
                    DialogUrlBuilder("tyto://general/status") {
                        title(R.string.SHARING_FAILED)
                        parameter("positive_button_text", R.string.KEY_OK)
                        analyticsDialogInfo(AnalyticsScreenNames.DIALOG_SHARING_FAILED)
                    }.apply {
                        // The dialog message is picked in this order: the length error code maps
                        // to a fixed string resource, then a non-empty errorMessage is shown as
                        // is, then the raw code, and finally empty text when the throwable carried
                        // no HTTP error data.
                        if (errorCode?.code == "ERROR_ARGUMENT_LENGTH") {
                            message(R.string.ERROR_ARGUMENT_LENGTH)
                        } else {
                            if (errorCode?.errorMessage != null && errorCode.errorMessage.isNotEmpty()) {
                                fullTextMessage(errorCode.errorMessage)
                            } else {
                                fullTextMessage(errorCode?.code ?: "")
                            }
                        }
                    },
                    { }
                )
            })?.let { addDisposable(it) }
    }

    val patientName: String
        get() = step?.getPatientName() ?: ""

    interface View : NavigationStepView {
        fun enableShareButton(enable: Boolean)
    }
}
