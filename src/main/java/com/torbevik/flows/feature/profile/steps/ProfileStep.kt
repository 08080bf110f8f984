/*
 * Lets the user edit one profile attribute at a time by running a single-purpose step on a cloned
 * flow model, then merging the results back through `addFromOther`. Each public dispatch method
 * chooses a step and the keys that step owns, and passes them to `runEditStepAndUpdateKeys`. That
 * method uses `runEditStep`, which chains the step with an optional update flow supplied by the
 * subclass, runs the chain on the clone, and calls `dispatchCurrentView` once the run ends.
 * `showToast` is the state shared with the view. Account deletion runs separately through
 * `UserManager` and shows an alert when it succeeds.
 */
package com.torbevik.flows.feature.profile.steps

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.api.user.model.DeleteUserResponse
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.user.UserManager
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStep
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStepFlowType
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isSuccess
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.addFromOther
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.registration.getAllCustomFields
import com.torbevik.flows.feature.registration.steps.BirthdayStep
import com.torbevik.flows.feature.registration.steps.ChooseStateStep
import com.torbevik.flows.feature.registration.steps.CustomFieldsStep
import com.torbevik.flows.feature.registration.steps.EmailStep
import com.torbevik.flows.feature.registration.steps.GenderStep
import com.torbevik.flows.feature.registration.steps.NameStep
import com.torbevik.flows.feature.registration.steps.OrganizationCodeStep
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep
import com.torbevik.flows.feature.registration.steps.PhysicalAddressStep
import com.torbevik.flows.feature.registration.steps.ProfessionalIdStep
import com.torbevik.flows.feature.registration.steps.ProfessionalLocationStep
import com.torbevik.flows.feature.registration.steps.SelectPasswordStep
import com.torbevik.flows.feature.registration.steps.UsernameStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionStep
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

/**
 * Subclasses supply the view refresh and the optional update flow. The three injected fields must
 * be populated before any dispatch method is called, or the `lateinit` access throws.
 */
abstract class ProfileStep : DispatchNavigationStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var userManager: UserManager

    /**
     * Becomes true only after a successful edit run whose resulting model has `WAS_DATA_UPDATED`
     * set to true. Nothing here clears it except `resetShowToast`, so the view should reset it
     * after showing the toast.
     */
    var showToast: Boolean = false
        private set

    fun resetShowToast() {
        showToast = false
    }

    /**
     * Only the listed keys are copied back into this model; anything else the edit step changes in
     * the clone is discarded.
     */
    fun dispatchEditUsername() =
            runEditStepAndUpdateKeys(
                    step = UsernameStep(),
                    keys = listOf("FlowModelConsts_USERNAME")
            )

    fun dispatchEditName() =
            runEditStepAndUpdateKeys(
                    step = NameStep(),
                    keys = listOf("FlowModelConsts_FIRST_NAME", "FlowModelConsts_LAST_NAME")
            )

    fun dispatchEditPhone() =
            runEditStepAndUpdateKeys(
                    step = PhoneNumberStep(),
                    keys = listOf("phone_number")
            )

    fun dispatchEditEmail() =
            runEditStepAndUpdateKeys(
                    step = EmailStep(),
                    keys = listOf("FlowModelConsts_EMAIL")
            )

    /**
     * All three gender-related keys are copied together, so the sex-at-birth answers are replaced
     * in the same update as the gender.
     */
    fun dispatchEditGender() =
            runEditStepAndUpdateKeys(
                    step = GenderStep(),
                    keys = listOf(
                            "FlowModelConsts_GENDER",
                            "FlowModelConsts_SEX_AT_BIRTH",
                            "FlowModelConsts_DIFFERENT_SEX_AT_BIRTH"
                    )
            )

    fun dispatchEditOrganizationCode() =
            runEditStepAndUpdateKeys(
                    step = OrganizationCodeStep(),
                    keys = listOf("FlowModelConsts_ORGANIZATION_ENTRY", "FlowModelConsts_REGISTRATION_CODE")
            )

    fun dispatchEditPassword() =
            runEditStepAndUpdateKeys(
                    step = SelectPasswordStep(),
                    keys = listOf("FlowModelConsts_PASSWORD", "FlowModelConsts_CONFIRM_PASSWORD")
            )

    fun dispatchEditDateOfBirth() =
            runEditStepAndUpdateKeys(
                    step = BirthdayStep(),
                    keys = listOf("FlowModelConsts_BIRTHDAY")
            )

    /**
     * If both model flags are true, the add-patient flow type wins. If neither is set, the method
     * logs an error and returns without running a step or refreshing the view.
     */
    fun dispatchEditVisitConsentContactDetails() {
        val isFromAdd = model.get("FlowModelConsts_add_patient_flow", false)
        val isFromEdit = model.get("FlowModelConsts_edit_patient_flow", false)
        val stepFlowType = when {
            isFromAdd -> TytoProVisitsConsentContactDetailsStepFlowType.ADD_PATIENT_FLOW
            isFromEdit -> TytoProVisitsConsentContactDetailsStepFlowType.EDIT_PATIENT_FLOW
            else -> null
        }
        if (stepFlowType == null) {
            TytoLogger.e(
                    TytoModule.TytoRegistrationFlow,
                    "ProfileStep dispatchEditVisitConsentContactDetails missing flow type in model cannot proceed"
            )
            return
        }
        runEditStepAndUpdateKeys(
                step = TytoProVisitsConsentContactDetailsStep(stepFlowType),
                keys = listOf(
                        "TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_EMAIL",
                        "TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_PHONE",
                        "TytoProVisitsConsentFlowModelKeys_SHOULD_SEND_CONSENT"
                )
        )
    }

    /**
     * Returns silently when no custom field has this name. If several entries share the name, only
     * the first is edited, but all of them are replaced when the edit succeeds.
     */
    fun dispatchEditCustomField(name: String) {
        val allCustomFields = model.getAllCustomFields()
        val entry = allCustomFields.firstOrNull { it.name == name } ?: return
        // Deep copy of the entry through a JSON round trip
        val entryJson = Gson().toJson(entry, CustomFieldEntry::class.java)
        val entryClone = Gson().fromJson(entryJson, CustomFieldEntry::class.java) ?: return
        val runModel = model.clone()
        // The run model's field list is narrowed to just the cloned entry, so the callback can
        // take the first entry of the result as the edited one.
        runModel.add("FlowModelConsts_CUSTOM_FIELDS", listOf(entryClone))
        runEditStep(
                step = CustomFieldsStep(),
                runModel = runModel
        ) { model ->
            val updatedEntry = model.getAllCustomFields().firstOrNull() ?: return@runEditStep
            // Rebuilds the full list in its original order, swapping in the edited entry by name.
            // The other entries are the ones captured before the run started.
            this.model.add("FlowModelConsts_CUSTOM_FIELDS", allCustomFields.map {
                if (it.name == name) updatedEntry else it
            })
            // The update flag is copied only when the run model contains it, so an earlier value
            // in this model is not overwritten by the default.
            if (runModel.exists("FlowModelConsts_WAS_DATA_UPDATED")) {
                this.model.add(
                        "FlowModelConsts_WAS_DATA_UPDATED",
                        runModel.get("FlowModelConsts_WAS_DATA_UPDATED", false)
                )
            }
        }
    }

    fun dispatchExternalId() =
            runEditStepAndUpdateKeys(
                    step = ProfessionalIdStep(),
                    keys = listOf("cExternalId")
            )

    fun dispatchProfessional() =
            runEditStepAndUpdateKeys(
                    step = ProfessionalLocationStep(),
                    keys = listOf("FlowModelConsts_PROFESSIONAL_SELECTED_LOCATION")
            )

    /**
     * State keys are refreshed only if this model already holds them, so an edit never adds a
     * state key that was absent before.
     */
    fun dispatchEditState() =
            runEditStepAndUpdateKeys(
                    step = ChooseStateStep(),
                    onlyIfExistKeys = listOf("country_state", "FlowModelConsts_SELECTED_AMWELL_STATE_NAME")
            )

    fun dispatchPhysicalAddress() =
            runEditStepAndUpdateKeys(
                    step = PhysicalAddressStep(),
                    keys = listOf(
                            "FlowModelConsts_ADDRESS_1",
                            "FlowModelConsts_ADDRESS_2",
                            "FlowModelConsts_CITY",
                            "zip_code",
                            "FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE_ID",
                            "FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE"
                    )
            )

    /**
     * The progress indicator is hidden in both outcomes, and the subscription is registered
     * through `addDisposable`. A failure is only logged; the user sees no dialog.
     */
    fun dispatchDeleteAccount() {
        dispatchUtilHandler.showProgress()
        addDisposable(userManager.deleteUser().subscribe({ response: DeleteUserResponse ->
            dispatchUtilHandler.hideProgress()
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ProfileStep::dispatchDeleteAccount success")

            val dialogStep = DialogUrlBuilder("tyto://showAlert") {
                title(R.string.KEY_DELETE_ACCOUNT_BUTTON_TITLE)
                // When the server sends no message, the alert shows only the title and the confirm
                // button.
                response.serverMessage?.let { message(it) }
                parameter("positive_button_text", R.string.AC_KEY_GOT_IT)
            }

            // The dismissal callback is empty, so closing the alert triggers nothing further.
            dialogRegistry.show(dialogStep) { }
        }, { throwable ->
            dispatchUtilHandler.hideProgress()
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ProfileStep::dispatchDeleteAccount fail", throwable)
        }))
    }

    fun dispatchEthnicitySelection() =
            runEditStepAndUpdateKeys(
                    step = EthnicitySelectionStep(canBeSkipped = false),
                    keys = listOf("ETHNICITIES")
            )

    /**
     * Inside the lambda, `model` is the finished run's model and `this.model` is this step's own.
     * The merge order is listed keys, conditional keys, flags, and then
     * `flowSerializer.deserialize`, so deserialize sees every merged value.
     */
    private fun runEditStepAndUpdateKeys(
        step: Step,
        withUpdateStep: Boolean = true,
        keys: List<String> = emptyList(),
        onlyIfExistKeys: List<String> = emptyList()
    ) =
        runEditStep(step, withUpdateStep = withUpdateStep) { model ->
            keys.forEach { key -> this.model.addFromOther(key, model) }
            onlyIfExistKeys.forEach { key ->
                if (this.model.exists(key)) {
                    this.model.addFromOther(key, model)
                }
            }
            // Each flag is copied only when the run set it, so a run that never touched a flag
            // leaves the value this model already had.
            if (model.exists("FlowModelConsts_WAS_DATA_UPDATED")) {
                this.model.add(
                        "FlowModelConsts_WAS_DATA_UPDATED",
                        model.get("FlowModelConsts_WAS_DATA_UPDATED", false)
                )
            }
            if (model.exists("FlowModelConsts_WAS_DATA_DELETED")) {
                this.model.add(
                        "FlowModelConsts_WAS_DATA_DELETED",
                        model.get("FlowModelConsts_WAS_DATA_DELETED", false)
                )
            }
            flowSerializer.deserialize(this, this.model)
        }

    /**
     * `runModel` defaults to a clone, so a cancelled or failed edit leaves `this.model` untouched.
     * With `withUpdateStep`, the subclass's update flow runs after the step, but only if
     * `createUpdateFlow` returns a non-null flow.
     */
    private fun runEditStep(
        step: Step,
        runModel: FlowModel = model.clone(),
        withUpdateStep: Boolean = true,
        successCallback: ((model: FlowModel) -> Unit)? = null
    ) {
        flowBuilder {
            step { step }
            if (withUpdateStep) {
                createUpdateFlow()?.let {
                    flow { it }
                }
            }
        }.runFlow(runModel) { model, reason ->
            if (reason.isSuccess) {
                // The callback merges the results before the toast flag is evaluated.
                successCallback?.invoke(model)
                // For example, a finished run with the flag true sets `showToast` to true, while a
                // run with the flag false or absent leaves `showToast` as it was rather than
                // resetting it.
                if (model.get("FlowModelConsts_WAS_DATA_UPDATED", false)) {
                    showToast = true
                }
            }
            // Runs after both successful and unsuccessful runs, so the view is redrawn either way.
            dispatchCurrentView()
        }
    }

    /**
     * Called after every completed edit run to redraw the screen from the current model.
     */
    protected abstract fun dispatchCurrentView()

    /**
     * Returning null means edits are merged locally with no follow-up update flow.
     */
    protected abstract fun createUpdateFlow(): Flow?
}
