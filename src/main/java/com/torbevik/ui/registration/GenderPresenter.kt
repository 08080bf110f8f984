/*
 * Backs the registration step for choosing a gender and, optionally, a sex at birth: each choice
 * is stored on the GenderStep and reported to analytics. Accessors return null or false when no
 * step is set. Whether the other-gender and sex-at-birth options apply comes from the flow's
 * organization entry, or else from general settings, and is fixed on first read. Action and screen
 * names switch to their patient variants when the step is a patient flow.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.toAnalyticsResult
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.getAnalyticCategoryByFlowType
import com.torbevik.flows.feature.registration.getOrganizationEntry
import com.torbevik.flows.feature.registration.steps.GenderStep
import javax.inject.Inject

class GenderPresenter : RegistrationStepPresenter<GenderPresenter.View, GenderStep>() {

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Evaluated once, on first read. If the organization entry gives no value, settingsManager
     * must already be injected at that point. Later changes to the step or to the settings are not
     * picked up.
     */
    private val otherGenderEnabled: Boolean by lazy {
        step?.modelSafe?.let { flowModel ->
            flowModel.getOrganizationEntry()?.enableOtherGenders
        } ?: settingsManager.getGeneralParams().enableOtherGenders
    }

    /**
     * Same lookup as otherGenderEnabled: the organization entry's value comes first, and general
     * settings are used when the step, model, entry or value is absent.
     */
    private val sexAtBirthEnabled: Boolean by lazy {
        step?.modelSafe?.let { flowModel ->
            flowModel.getOrganizationEntry()?.enableSexAtBirth
        } ?: settingsManager.getGeneralParams().enableSexAtBirth
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // The impression always uses the sign-up gender category, while the screen name still
        // follows the patient check.
        analyticsReporter.analyticsImpression(RegistrationCategoryNames.SIGNUP_GENDER_UA,
            AnalyticsActionNames.VISIT_SIGNUP_GENDER, analyticsScreenName)
    }

    fun isEditableMode() = step?.isEditableMode ?: false

    fun isConfirmMode() = step?.isConfirmMode ?: false

    fun isOtherGenderEnabled() = otherGenderEnabled

    fun isSexAtBirthEnabled() = sexAtBirthEnabled

    /**
     * A gender is required, and with sex at birth disabled that alone is enough. Otherwise,
     * checking the different-sex box also requires a sex at birth, and Gender.OTHER is accepted
     * only with the box checked. For example, OTHER with the box unchecked gives false, and OTHER
     * with the box checked and a sex at birth gives true.
     */
    fun isNextButtonEnabled() =
        if (getGender() != null) {
            if (sexAtBirthEnabled) {
                if (isDifferentSexAtBirth() && getSexAtBirth() == null)
                    false
                else getGender() != Gender.OTHER || isDifferentSexAtBirth()
            } else true
        } else false

    fun getGender() = step?.getGender()

    fun getSexAtBirth() = step?.getSexAtBirth()

    fun isDifferentSexAtBirth() = step?.isDifferentSexAtBirth() ?: false

    fun setGender(gender: Gender) {
        step?.setGender((gender))
        val action =
            if (isPatientFlow()) RegistrationActionNames.REGISTRATION_PATIENT
            else RegistrationActionNames.REGISTRATION_GENDER
        reportSelect(action, gender.toAnalyticsResult())
    }

    fun setSexAtBirth(gender: Gender) {
        step?.setSexAtBirth(gender)
        val action =
            if (isPatientFlow()) RegistrationActionNames.REGISTRATION_GENDER_SEX_AT_BIRTH_PATIENT
            else RegistrationActionNames.REGISTRATION_GENDER_SEX_AT_BIRTH
        reportSelect(action, gender.toAnalyticsResult())
    }

    fun setDifferentSexAtBirth(state: Boolean) {
        step?.setDifferentSexAtBirth(state)
        val action =
            if (isPatientFlow()) RegistrationActionNames.REGISTRATION_GENDER_SEX_AT_BIRTH_CHECKBOX_PATIENT
            else RegistrationActionNames.REGISTRATION_GENDER_SEX_AT_BIRTH_CHECKBOX
        // The checkbox is reported as the literal strings checked or unchecked rather than as a
        // Gender result.
        reportSelect(action, if (state) "checked" else "unchecked")
    }

    fun getHeader() = step?.getHeader().orEmpty()

    fun trackNext() {
        reportClick(AnalyticsActionNames.NEXT)
    }

    private fun reportSelect(actionName: IAnalyticsActionNames, selectedValue: String) =
        analyticsReporter.analyticsSelect(
            category,
            actionName,
            analyticsScreenName,
            mapOf(AnalyticsExtraParamNames.SELECTED to selectedValue)
        )

    /**
     * Recomputed on each report from the flow model, and defaults to SIGN_UP when there is no step
     * or model. Clicks in reportClick use the fixed REGISTRATION category instead.
     */
    private val category: IAnalyticsCategoryNames
        get() = step?.modelSafe?.getAnalyticCategoryByFlowType() ?: RegistrationCategoryNames.SIGN_UP

    private fun reportClick(actionName: AnalyticsActionNames) =
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            actionName,
            analyticsScreenName
        )

    val analyticsScreenName: AnalyticsScreenNames
        get() = if (isPatientFlow()) AnalyticsScreenNames.PATIENT_GENDER
        else AnalyticsScreenNames.REGISTRATION_GENDER

    private fun isPatientFlow() = step?.isPatientFlow() == true

    interface View : NavigationStepPresenter.NavigationStepView
}
