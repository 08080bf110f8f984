/*
 * Runs the insurance-holder form step of a flow. When a view attaches, the presenter fills it with
 * the current user, a patient looked up by the step model's "patient_id", and the step's insurance
 * payers. On submit, proceed checks the member ID against the chosen payer's pattern and then the
 * date of birth. It then builds an update closure that sends the holder fields through
 * userManager.updateUser. That closure runs at once or only after a POSITIVE answer in a
 * confirmation dialog. On success the relationship is copied to the stored user, the input is
 * saved into the step model, and next() advances. On failure an error dialog discards the step.
 */
package com.torbevik.ui.teladoc

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.torbevik.R
import com.torbevik.core.extensions.isYoungerThan18
import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.data.api.user.model.TeladocPayer
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.teladoc.InsuranceDetailsInputStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleTeladoc
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringWithPrefix
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class InsuranceDetailsInputPresenter : NavigationStepPresenter<InsuranceDetailsInputPresenter.View, InsuranceDetailsInputStep>() {
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Falls back to -1 when there is no flow model or it holds no "visit_id".
     */
    val visitId: Int get() = flowModel?.get<Int>("visit_id") ?: -1

    /**
     * Empty string when the data store has no user.
     */
    val userFirstName: String get() = dataStore.user?.firstName ?: ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter: onCreate")
    }

    /**
     * The three populate calls run on every attach, so a re-attached view is refilled from the
     * current step and managers.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter: onTakeView")
        populateCurrentUser()
        populatePatientModel()
        populateTeladocProviders()
    }

    /**
     * Opens a date-of-birth picker preselected at defaultValue; the confirmed choice goes back to
     * the view through updateDateOfBirth.
     */
    fun selectDate(supportFragmentManager: FragmentManager?, defaultValue: Date) {
        // The calendar range ends at the time the picker is built, so months after the current one
        // cannot be browsed to; no day validator is set.
        val constraintsBuilderRange = CalendarConstraints.Builder()
            .setEnd(Date().time)
            .build()
        val builder: MaterialDatePicker.Builder<Long> =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText(getTytoString(R.string.KEY_DATE_OF_BIRTH))
                .setTheme(R.style.Diary_App_MaterialCalendar)
                .setSelection(defaultValue.time)
                .setCalendarConstraints(constraintsBuilderRange)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
        val picker = builder.build()
        // MaterialDatePicker reports the selection as UTC milliseconds at the start of the chosen
        // day, and that value is wrapped in a Date as is.
        picker.addOnPositiveButtonClickListener { selection: Long? ->
            view?.updateDateOfBirth(
                Date(selection!!)
            )
        }
        // With a null fragment manager the picker is built but never shown and nothing is logged.
        supportFragmentManager?.let {
            TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter: datePicker Open")
            picker.show(
                it,
                "select_date_dialog"
            )
        }
    }

    /**
     * Exact, case-sensitive name lookup; returns "" when there is no step, no payer list or no
     * payer with that name.
     */
    fun getSelectedPayerCode(payerName: String): String {
        return step?.insurancePayers?.find { payer ->
            payer.name == payerName
        }?.code ?: ""
    }

    /**
     * The order is fixed: format check, then age check, then the optional confirmation, then the
     * server update; each failed check shows its own dialog and stops.
     */
    fun proceed(inputModel: InsuranceInputModel) {
        TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter: proceed")
        if (!isMemberIdentifierRegexValid(inputModel)) {
            showUserMemberIdFormatIsNotValid(inputModel)
            return
        }
        // The extension check runs only after the member ID has passed, so a form failing both
        // shows only the member-ID dialog.
        if (inputModel.dob.isYoungerThan18()) {
            showUserDobIsNotValid()
            return
        }

        // Kept as a closure so the confirmation dialogs can run the update later from their
        // POSITIVE callback; the payer code is "" when no payer matches the provider name.
        var proceed = {
            dispatchUtilHandler.showProgress()
            val params = mapOf(
                "insuranceHolderPayerCode" to getSelectedPayerObjectCode(inputModel),
                "insuranceHolderHealthPlanId" to inputModel.memberId,
                "insuranceHolderFirstName" to inputModel.firstName,
                "insuranceHolderLastName" to inputModel.lastName,
                "insuranceHolderGender" to inputModel.gender,
                "insuranceHolderDateOfBirth" to getUtcBirthdayOnly(inputModel.dob).toTytoServerFormat(),
                "relationshipToInsuranceHolder" to inputModel.relationship
            )

            val sub = userManager
                .updateUser(params)
                .subscribe(
                    { it ->
                        dispatchUtilHandler.hideProgress()

                        // Updates the cached user only after the server accepted the change, so
                        // the local relationship never gets ahead of the server.
                        dataStore.user?.relationshipToInsuranceHolder = inputModel.relationship

                        // Later steps can read the submitted form from the step model under
                        // "INSURANCE_INPUT_MODEL"; nothing is stored when the step or its safe
                        // model is null.
                        step?.let { step ->
                            step.modelSafe?.add("INSURANCE_INPUT_MODEL", inputModel)
                        }
                        // The flow advances only on success; failures leave the user on this step
                        // until the error dialog is acknowledged.
                        next()
                    },
                    {
                        dispatchUtilHandler.hideProgress()
                        TytoLogger.e(
                            TytoModuleTeladoc,
                            "InsuranceDetailsInputPresenter -- proceed -- ${it.message}"
                        )
                        // The dialog reports the throwable message to analytics, and its OK button
                        // discards the step.
                        showUpdateUserDetailsError(it.message)
                    }
                )
            addDisposable(sub)
        }

        // This check comes first, so input that matches the primary patient and also has
        // relationship "Other" shows only this dialog, not both.
        if (userInputMatchesPrimaryPatientButNoSelfSelected(inputModel)) {
            showUserInputMatchesPrimaryPatientConfirmationPopup(proceed)
            return
        }

        // Case-sensitive comparison with the literal "Other".
        if (inputModel.relationship == "Other") {
            showUserSelectedOtherOptionConfirmationPopup(proceed)
            return
        }

        // Reached only when no confirmation is needed.
        proceed()
    }

    /**
     * Keeps only the calendar date as seen in the device's default zone and rebuilds it at 12:00
     * UTC. Example: a dob of 14 May 1990 00:00 in UTC+2 is 13 May 22:00 UTC, but the local fields
     * give 14 May, so the result is 1990-05-14T12:00Z.
     */
    private fun getUtcBirthdayOnly(dob: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = dob
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // clear() drops the current time's fields, milliseconds included, that getInstance
            // filled in, so only the set fields remain.
            clear()
            set(year, month, day)
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        return calendar.time
    }

    /**
     * Same lookup as getSelectedPayerCode, keyed by the form's provider name.
     */
    private fun getSelectedPayerObjectCode(inputModel: InsuranceInputModel): String {
        return step?.insurancePayers?.find { payer ->
            payer.name == inputModel.provider
        }?.code ?: ""
    }

    /**
     * Returns "" when no payer matches or the matching payer has no pattern.
     */
    private fun getSelectedPayerHealthPlanIdentifierRegex(inputModel: InsuranceInputModel): String {
       return step?.insurancePayers?.find { payer ->
            payer.name == inputModel.provider
        }?.healthPlanIdentifierRegex ?: ""
    }

    /**
     * An empty pattern counts as valid. Otherwise the whole member ID must match; for example the
     * pattern "[0-9]{9}" rejects "12345678X".
     */
    private fun isMemberIdentifierRegexValid(inputModel: InsuranceInputModel): Boolean {
        getSelectedPayerHealthPlanIdentifierRegex(inputModel).let { regex ->
            if (regex.isNotEmpty()) {
                return regex.toRegex().matches(inputModel.memberId)
            }
            return true
        }
    }

    /**
     * Passes whatever the settings controller returns, null included, to the view.
     */
    private fun populateCurrentUser() {
        view?.setCurrentUser(settingsController.getCurrentUser())
    }

    private fun populatePatientModel() {
        // A missing or non-Int "patient_id" becomes -1 before the lookup.
        val patientId = step?.model?.get("patient_id") as? Int ?: -1
        view?.setPatientModel(patientManager.getPatient(patientId))
    }

    /**
     * Passes null to the view when there is no step or no payer list.
     */
    private fun populateTeladocProviders(){
        view?.setTeladocPayers(step?.insurancePayers)
    }

    /**
     * message.toString() sends the text "null" to analytics when the throwable had no message.
     */
    private fun showUpdateUserDetailsError(message: String?) {
        val dialog = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ERROR)
            analyticsDialogExtraParams(
                mapOf(
                    AnalyticsExtraParamNames.REASON to USER_UPDATE_FAILED_ERROR,
                    AnalyticsExtraParamNames.ERROR to message.toString()
                )
            )
            title(R.string.GOT_ERROR)
            message(R.string.DL_FAIL_TITLE)
            positiveButton(R.string.KEY_OK)
            analyticsPositiveButtonActionName(AnalyticsActionNames.SHOWN_ERROR_MESSAGE)
        }
        // Only POSITIVE discards the step; any other action just closes the dialog.
        dialogRegistry.show(dialog) { action ->
            if (action == DialogStepAction.POSITIVE) {
                discard()
            }
        }
    }

    /**
     * Asks whether to leave the form. The wording depends on whether the step runs as the
     * insurance flow. POSITIVE, tracked as DISMISS, only logs and keeps the user here. Any other
     * action, tracked as EXIT, logs and calls the step's onDiscard.
     */
    fun showExitPopup() {
        TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter :: showExitPopup")
        DialogUrlBuilder("tyto://general/status") {
            // The deep-link wording is used only when the flag is exactly true; a null step or
            // flag takes the else branch.
            if (step?.teladocInsuranceFlow == true) {//check if this is deeplink
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_INSURANCE_DETAILS_DEEP_LINK_EXIT_POPUP)
                title(R.string.TELADOC_INSURANCE_DETAILS_DEEPLINK_CONFIRM_EXIT_DIALOG_TITLE)
                message(R.string.TELADOC_INSURANCE_DETAILS_DEEPLINK_CONFIRM_EXIT_DIALOG_MESSAGE)
                negativeButton(R.string.TELADOC_INSURANCE_DETAILS_DEEPLINK_CONFIRM_EXIT_DIALOG_CANCEL)
                positiveButton(R.string.TELADOC_INSURANCE_DETAILS_DEEPLINK_CONFIRM_EXIT_DIALOG_CTA)
            }
            else {
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_INSURANCE_DETAILS_EXIT_POPUP)
                title(R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_TITLE)
                message(R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_MESSAGE)
                negativeButton(R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_CANCEL)
                positiveButton(R.string.TELADOC_WEBVIEW_CONFIRM_EXIT_DIALOG_CTA)
            }
            analyticsNegativeButtonActionName(AnalyticsActionNames.EXIT)
            analyticsPositiveButtonActionName(AnalyticsActionNames.DISMISS)
        }.let { dialog ->
            dialogRegistry.show(dialog) { action ->
                if (action == DialogStepAction.POSITIVE) {
                    TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter :: showExitPopup :: POSITIVE action")
                }
                    else {
                    TytoLogger.i(TytoModuleTeladoc, "InsuranceDetailsInputPresenter :: showExitPopup :: NEGATIVE action")
                    step?.onDiscard()
                    }
                }
        }
    }

    /**
     * The message string is looked up with the payer code plus "_" as prefix, so each payer can
     * have its own format hint; with no matching payer the prefix is just "_".
     */
    private fun showUserMemberIdFormatIsNotValid(inputModel: InsuranceInputModel) {
        val dialog = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_INSURANCE_MEMBER_ID_FORMAT_DIALOG_TITLE)
            message(
                getTytoStringWithPrefix(
                    "${getSelectedPayerCode(inputModel.provider)}_", R.string.TELADOC_INSURANCE_MEMBER_ID_FORMAT_DIALOG_MESSAGE, false
                )
            )
            positiveButton(R.string.TELADOC_INSURANCE_MEMBER_ID_FORMAT_DIALOG_CTA)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_INSURANCE_MEMBER_ID_NOT_VALID_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
        }
        // The empty callback means closing the dialog only returns to the form.
        dialogRegistry.show(dialog) { }
    }

    private fun showUserDobIsNotValid() {
        val dialog = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_INSURANCE_DOB_UNDER_EIGHTEEN_DIALOG_TITLE)
            message(R.string.TELADOC_INSURANCE_DOB_UNDER_EIGHTEEN_DIALOG_MESSAGE)
            positiveButton(R.string.TELADOC_INSURANCE_DOB_UNDER_EIGHTEEN_DIALOG_CTA)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_INSURANCE_DOB_NOT_VALID_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
        }
        dialogRegistry.show(dialog) { }
    }

    /**
     * onSuccess runs only on POSITIVE; cancelling leaves the form unsent.
     */
    private fun showUserSelectedOtherOptionConfirmationPopup(onSuccess: () -> Unit) {
        val dialog = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_INSURANCE_OTHER_CONFIRMATION_DIALOG_TITLE)
            message(R.string.TELADOC_INSURANCE_OTHER_CONFIRMATION_DIALOG_MESSAGE)
            positiveButton(R.string.TELADOC_INSURANCE_OTHER_CONFIRMATION_DIALOG_CTA)
            negativeButton(R.string.TELADOC_INSURANCE_OTHER_CONFIRMATION_DIALOG_CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_INSURANCE_OTHER_OPTION_SELECTED_CONFIRM_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }
        dialogRegistry.show(dialog) { action ->
            if (action == DialogStepAction.POSITIVE) {
                onSuccess()
            }
        }
    }

    /**
     * Same contract as the "Other" confirmation: the update runs only on POSITIVE.
     */
    private fun showUserInputMatchesPrimaryPatientConfirmationPopup(onSuccess: () -> Unit) {
        val dialog = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_INSURANCE_PRIMARY_PATIENT_NOT_SELF_CONFIRMATION_DIALOG_TITLE)
            message(R.string.TELADOC_INSURANCE_PRIMARY_PATIENT_NOT_SELF_CONFIRMATION_DIALOG_MESSAGE)
            positiveButton(R.string.TELADOC_INSURANCE_PRIMARY_PATIENT_NOT_SELF_CONFIRMATION_DIALOG_CTA)
            negativeButton(R.string.TELADOC_INSURANCE_PRIMARY_PATIENT_NOT_SELF_CONFIRMATION_DIALOG_CANCEL)
            negativeButtonAvoidBranding()
            analyticsDialogInfo(AnalyticsScreenNames.TELADOC_INSURANCE_PRIMARY_PATIENT_NOT_SELF_CONFIRMATION_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }
        dialogRegistry.show(dialog) { action ->
            if (action == DialogStepAction.POSITIVE) {
                onSuccess()
            }
        }
    }

    /**
     * With relationship exactly "Self" the input is expected to match the primary patient, so no
     * warning is raised.
     */
    private fun userInputMatchesPrimaryPatientButNoSelfSelected(inputModel: InsuranceInputModel) : Boolean{
        if(inputModel.relationship == "Self") return false
        return userInputMatchesPrimaryPatient(inputModel)
    }

    /**
     * Names are trimmed and lowercased with Locale.ROOT, so "  Anna " matches "anna". The first
     * name must be non-empty, while two empty last names still match. Gender must equal the
     * localized label for the primary patient's sex, and the date of birth must fall on the same
     * day.
     */
    private fun userInputMatchesPrimaryPatient(inputModel: InsuranceInputModel) : Boolean{
        val primaryPatient = patientManager.primaryPatient ?: return false
        // validate each field separately - on first field no match break and return false
        val firstNameMatch = inputModel.firstName.trim().lowercase(Locale.ROOT)
        val lastNameMatch = inputModel.lastName.trim().lowercase(Locale.ROOT)
        val primaryPatientFirstName = primaryPatient.firstName.trim().lowercase(Locale.ROOT)
        val primaryPatientLastName = primaryPatient.lastName.trim().lowercase(Locale.ROOT)
        if(firstNameMatch.isNotEmpty() && firstNameMatch == primaryPatientFirstName && lastNameMatch == primaryPatientLastName){
            val gender = inputModel.gender
            // The when covers every Gender value and yields the same display string the form is
            // compared against.
            val primaryPatientGender = when(primaryPatient.sex){
                Gender.MALE -> getTytoString(R.string.Male)
                Gender.FEMALE -> getTytoString(R.string.Female)
                Gender.OTHER -> getTytoString(R.string.OTHER)
            }
            if(gender.isNotEmpty() && gender == primaryPatientGender){
                return isSameDayOfBirth(inputModel.dob, primaryPatient.dateOfBirth)
            }else { return false }
        }
        return false
    }

    /**
     * Compares year and day-of-year in the default zone and ignores the time. Example: 1 March
     * 1990 08:00 and 1 March 1990 23:30 count as the same day.
     */
    private fun isSameDayOfBirth(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = date1 }
        val calendar2 = Calendar.getInstance().apply { time = date2 }

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The presenter calls the three setters from onTakeView and calls updateDateOfBirth from the
     * date picker.
     */
    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun setPatientModel(patientModel: Patient?)
        fun setCurrentUser(user: UserEntry?)
        fun updateDateOfBirth(date: Date)
        fun setTeladocPayers(payers: List<TeladocPayer>?)
    }

    companion object {
        /**
         * Sent as the REASON analytics parameter of the update-failure dialog.
         */
        private const val USER_UPDATE_FAILED_ERROR = "user_update_failed"
    }
}
