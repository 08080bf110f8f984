/*
 * Updates the logged-in user's details from the flow model and shows a progress indicator while
 * the request runs. After a successful update it reloads the logged user and then the patient
 * list. It moves on even if either reload fails, because only the update itself decides success.
 * On failure it hides progress, shows a dialog chosen from the error code, and goes back when the
 * dialog closes. Every subscription is handed to addDisposable.
 */
package com.torbevik.flows.feature.profile.steps

import com.torbevik.R
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.registration.composeUserEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import java.util.Locale
import javax.inject.Inject

class UpdateUserStep : DispatchStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var patientsManager: PatientManager

    @FlowSerialize(allowClear = false, key = "FlowModelConsts_WAS_DATA_UPDATED")
    private var wasDataUpdated = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatcher.showProgress()
        TytoLogger.d(TytoModule.TytoModuleUserManagment, "UpdateUserStep::updateUserDetails()")

        val disposable = userManager.updateUser(model.composeUserEntry())
                .subscribe(
                        {
                            // Reloads run in sequence: the patient fetch starts only after the
                            // logged user emits. Errors in either reload still call proceedNext,
                            // so the step advances once the update request has succeeded.
                            val userObservable = userManager.getLoggedUser()
                            addDisposable(userObservable.subscribe({
                                val fetchUser = patientsManager.fetchPatients().subscribe({
                                    proceedNext()
                                }, {
                                    proceedNext()
                                })
                                addDisposable(fetchUser)
                            }, { proceedNext() }))
                        }, {
                    proceedTytoError(it.getTytoHttpErrorData())
                })
        addDisposable(disposable)
    }

    /**
     * Sets the updated flag and hides progress before onNext, so the indicator is cleared before
     * the flow navigates.
     */
    private fun proceedNext() {
        wasDataUpdated = true
        dispatcher.hideProgress()
        onNext()
    }

    private fun proceedTytoError(error: TytoHttpErrorData?) {
        // Both the error and its message may be null. An empty string here lets the when block
        // skip straight to the code-based fallback.
        val errorMessage = error?.errorMessage ?: ""
        TytoLogger.d(TytoModule.TytoModuleUserManagment, "UpdateUserStep::updateUserDetails() failCallback $error errorMessage $errorMessage")
        dispatcher.hideProgress()

        val errorBuilder = DialogUrlBuilder("tyto://dialog_update_user_failed") {
            parameter("positive_button_text", R.string.button_txt_ok.toString())
        }
        when {
            // The first matching branch wins. For example, "ERROR_ARGUMENT_LENGTH" gets the local
            // resource title even when the server sent a non-empty message.
            error?.code == "ERROR_INVALID_ARGUMENT" -> errorBuilder.title(R.string.CREATE_USER_NAME_FORMAT_ERROR_MESSAGE)
            error?.code == "ERROR_ARGUMENT_LENGTH" -> errorBuilder.title(R.string.ERROR_ARGUMENT_LENGTH)
            error?.code == "ERROR_PASSWORD_DOES_NOT_MATCH" -> errorBuilder.title(R.string.PASSWORD_NEEDED_ERROR_TITLE)
                    .message(R.string.PASSWORD_NEEDED_ERROR_SUBTITLE)
            // Inside this branch error cannot be null, because its code matched a non-null string.
            error?.code == "ERROR_MISSING_ARGUMENT" -> {
                val message = buildCustomFieldsErrorMessage(error)
                errorBuilder.title(R.string.ERROR_PROFILE_MISSING_ARGUMENT).message(message)
            }
            // The last resort titles the dialog with the code, then the error's message, then "".
            errorMessage.isNotEmpty() -> errorBuilder.title(errorMessage)
            else -> errorBuilder.title(error?.code ?: error?.message ?: "")
        }
        dialogRegistry.show(errorBuilder) {
            onBack()
        }
    }

    /**
     * Reads errorCode rather than code. It returns the display name of the missing custom field
     * when it can find one, and otherwise the generic missing-argument text.
     */
    private fun buildCustomFieldsErrorMessage(error: TytoHttpErrorData): String {
        val defaultMessage = getTytoString(R.string.ERROR_PROFILE_MISSING_ARGUMENT)
        error.errorCode?.let { errorCode ->
            if (errorCode.contains("ERROR_MISSING_ARGUMENT_CUSTOM_FIELD")) {
                // extracting field name
                val missedCustomFieldName = errorCode.substringAfter("ERROR_MISSING_ARGUMENT_CUSTOM_FIELD_").lowercase(Locale.ROOT)
                // The result is empty only when the code ends exactly with the prefix.
                return if (missedCustomFieldName.isNotEmpty()) {
                    // Searches every group of the cached user's custom fields for a matching name.
                    // It yields null when no user is cached or no field matches.
                    val customField = userManager.getCachedUser()?.customFields?.values?.flatten()
                            ?.firstOrNull { customField -> customField.name == missedCustomFieldName }
                    customField?.displayName.takeIf { !(it.isNullOrEmpty()) } ?: defaultMessage
                } else {
                    defaultMessage
                }
            }
        }
        return defaultMessage
    }

}
