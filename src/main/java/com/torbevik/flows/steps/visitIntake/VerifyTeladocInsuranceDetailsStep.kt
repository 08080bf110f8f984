/*
 * Decides on entering a flow step whether the patient and user may go on with Teladoc insurance,
 * then moves the flow on or discards it. onEnter lets visit-summary flows, resumed-visit flows and
 * insurance flows already locked on the user pass straight through. It discards when the patient
 * id or the insurance input is missing, and otherwise posts the insurance input for enrollment. A
 * response that is fully eligible and registered records member ids, locks insurance on the stored
 * user and navigates on; any failure shows a status dialog whose callback discards the step.
 */
package com.torbevik.flows.steps.visitIntake

import com.torbevik.R
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.string_retriever.StringsRetriever
import com.torbevik.data.api.user.UserApi
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.change_password.getErrorMessage
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.teladoc.InsuranceInputModel
import com.torbevik.utils.isNotValidTytoServerId
import javax.inject.Inject

class VerifyTeladocInsuranceDetailsStep : DispatchStep() {

    @Inject lateinit var dispatcher: DispatchUtilHandler

    @Inject
    lateinit var userApi: UserApi;

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * A null value counts as false in the lock check, so the step then verifies enrollment.
     */
    @FlowSerialize(key = "TELADOC_INSURANCE_FLOW")
    private var isTeladocInsuranceFlow: Boolean? = null

    @FlowSerialize(key = "INSURANCE_INPUT_MODEL")
    private var insuranceInputModel: InsuranceInputModel? = null

    /**
     * A null type, or any type other than VISIT_SUMMARY or RESUME_VISIT, takes the enrollment
     * path.
     */
    @FlowSerialize(key = "TELADOC_FLOW_TYPE")
    private var teladocFlowType: TytoTeladocFlowType? = null

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsController: SettingsController

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Reads the step's model once into a local for the patient id check.
        val model = model
        if (teladocFlowType == TytoTeladocFlowType.VISIT_SUMMARY || teladocFlowType == TytoTeladocFlowType.RESUME_VISIT){
            // Visit summary and resumed visits skip the enrollment check
            navigateAccordingToFlowDirection(flowDirection)
        } else {
            val user = settingsController.getCurrentUser()
            // All three must hold: a current user exists, the user has insurance locked, and the
            // flag is exactly true.
            if (user != null && user.isInsuranceLocked && isTeladocInsuranceFlow == true) {
                //in TYTO Insurance case no check on the verified insurance needed
                navigateAccordingToFlowDirection(flowDirection)
            } else if ((model.get<Int>("patient_id")).isNotValidTytoServerId()) {
                TytoLogger.e(TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep PATIENT ID is EMPTY")
                onDiscard()
            } else if (insuranceInputModel == null) {
                TytoLogger.e(TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep insuranceModel EMPTY")
                onDiscard()
            } else {
                // Progress is shown before the request, and both result callbacks hide it first.
                dispatcher.showProgress()
                // let re-reads the mutable property, because the null check above does not
                // smart-cast a var.
                insuranceInputModel?.let {
                    val disposable = userApi.postTeladocUserEnrollment(it)
                            .applyDefaultNetworkSchedulers()
                            .subscribe({ responsePayload ->
                                dispatcher.hideProgress()

                                // Missing response sections become empty lists, so the when below
                                // can test each with isNotEmpty.
                                val patientEligibilityErrors: List<String> = responsePayload.patientEligibility?.errors ?: listOf()
                                val userEligibilityErrors: List<String> = responsePayload.userEligibility?.errors ?: listOf()
                                val patientRegistrationErrors: List<String> = responsePayload.patientRegistration?.errors ?: listOf()
                                val userRegistrationErrors: List<String> = responsePayload.userRegistration?.errors ?: listOf()

                                // Each flag must be exactly true, so a null section counts as a
                                // failure even when it reports no errors.
                                if (responsePayload.patientEligibility?.eligible == true && responsePayload.userEligibility?.eligible == true &&
                                        responsePayload.patientRegistration?.registered == true && responsePayload.userRegistration?.registered == true) {

                                    // Prefers the registration member id and falls back to the
                                    // eligibility one; null is passed on if both are absent.
                                    val patientMemberId = responsePayload.patientRegistration?.memberId ?: responsePayload.patientEligibility?.memberId
                                    TytoLogger.setTeladocMemberId(patientMemberId)

                                    val userMemberId = responsePayload.userRegistration?.memberId ?: responsePayload.userEligibility?.memberId
                                    TytoLogger.setTeladocUserMemberId(userMemberId)

                                    //we lock insurance verification to make sure we don't run this step again
                                    dataStore.user?.apply {
                                        isInsuranceLocked = true
                                    }
                                    navigateAccordingToFlowDirection(flowDirection)
                                } else {
                                    // Only the first message of the first non-empty list is shown,
                                    // checked in this order. For example, if patient eligibility
                                    // errors are empty and user eligibility errors are ["A", "B"],
                                    // the dialog shows "A" with reason user_eligibility_error. If
                                    // every list is empty while some flag is not true, the generic
                                    // fail title is shown.
                                    when {
                                        patientEligibilityErrors.isNotEmpty() -> {
                                            TytoLogger.i( TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep Patient Eligibility Errors:$patientEligibilityErrors")
                                            this.showError(patientEligibilityErrors.first(), PATIENT_ELIGIBILITY_ERROR)
                                        }
                                        userEligibilityErrors.isNotEmpty() -> {
                                            TytoLogger.i( TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep User Eligibility Errors:$userEligibilityErrors")
                                            this.showError(userEligibilityErrors.first(), USER_ELIGIBILITY_ERROR)
                                        }
                                        patientRegistrationErrors.isNotEmpty() -> {
                                            TytoLogger.i( TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep Patient Registration Errors:$patientRegistrationErrors")
                                            this.showError(patientRegistrationErrors.first(), PATIENT_REGISTRATION_ERROR)
                                        }
                                        userRegistrationErrors.isNotEmpty() -> {
                                            TytoLogger.i( TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep User Registration Errors:$userRegistrationErrors")
                                            this.showError(userRegistrationErrors.first(), USER_REGISTRATION_ERROR)
                                        }
                                        else -> { this.showError(StringsRetriever.getString(R.string.DL_FAIL_TITLE), ENROLL_FAILED_ERROR) }
                                    }
                                }
                            }, { error ->
                                dispatcher.hideProgress()
                                // Request failures end here rather than in the success callback,
                                // so none of the eligibility checks run.
                                TytoLogger.e(TytoModule.TytoModuleTeladoc, "VerifyTeladocInsuranceDetailsStep Failed postTeladocUserEnrollment ${error.message}")

                                val dialogUrl = DialogUrlBuilder("tyto://general/status") {
                                    title(R.string.GOT_ERROR)

                                    // Uses fullTextMessage with getErrorMessage, while showError
                                    // uses message with the server's text.
                                    fullTextMessage(error.getErrorMessage())

                                    parameter("positive_button_text", R.string.OK.toString())
                                    analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ERROR)
                                    // Since message is nullable, a missing message is sent as the
                                    // text "null".
                                    analyticsDialogExtraParams(mapOf(AnalyticsExtraParamNames.ERROR to error.message.toString()))
                                }

                                // The lambda given to show calls onDiscard, so a failed request
                                // ends by discarding the step.
                                dialogRegistry.show(dialogUrl) {
                                    onDiscard()
                                }
                            })
                    // Adds the subscription to the step's disposables rather than leaving it
                    // unowned.
                    addDisposable(disposable)
                }
            }
        }
    }

    /**
     * Builds the same status dialog as the request-failure path, but sends both the text shown and
     * the reason code as analytics extras; its callback also calls onDiscard, so every eligibility
     * or registration failure discards the step.
     */
    private fun showError(error: String, reason: String) {
        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
            title(R.string.GOT_ERROR)
            message(error)
            parameter("positive_button_text", R.string.OK.toString())
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ERROR)
            analyticsDialogExtraParams(mapOf(AnalyticsExtraParamNames.ERROR to error, AnalyticsExtraParamNames.REASON to reason))
        }

        dialogRegistry.show(dialogUrl) {
            onDiscard()
        }
    }

    /**
     * Reason codes are sent under AnalyticsExtraParamNames.REASON to tell apart which enrollment
     * check failed.
     */
    companion object {
        private const val ENROLL_FAILED_ERROR = "enroll_failed"
        private const val PATIENT_ELIGIBILITY_ERROR = "patient_eligibility_error"
        private const val USER_ELIGIBILITY_ERROR = "user_eligibility_error"
        private const val PATIENT_REGISTRATION_ERROR = "patient_registration_error"
        private const val USER_REGISTRATION_ERROR = "user_registration_error"
    }
}
