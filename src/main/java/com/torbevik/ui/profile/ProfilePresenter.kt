/*
 * Abstract base presenter for profile screens that turns taps on profile fields into navigation.
 * Most dispatch methods share one pattern: pass the checkCannotEdit gate, log an analytics click,
 * then forward to the matching call on the current step, doing nothing if step is null. Subclasses
 * tune behaviour by overriding shouldEdit and the analytics category and screen name. The injected
 * settings and storage fields back the read-only flags and the biometric preference at the end of
 * the class.
 */
package com.torbevik.ui.profile

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.ProfileActionNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.profile.steps.ProfileStep

import javax.inject.Inject

abstract class ProfilePresenter<View : NavigationStepPresenter.NavigationStepView, Step : ProfileStep> : NavigationStepPresenter<View, Step>() {

    /**
     * Filled by injection; reading any property backed by these three fields before injection
     * throws UninitializedPropertyAccessException, because they are lateinit.
     */
    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    open fun dispatchEditUsername() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_USERNAME, getAnalyticsScreenName())
            step?.dispatchEditUsername()
        }
    }

    // True when the click must be ignored: debounce still active or editing is not allowed.
    private fun checkCannotEdit(): Boolean {
        // updateDebounce runs whenever canProceed passes, even if shouldEdit then returns false,
        // so a refused tap still goes through the debounce update.
        if (canProceed()) {
            updateDebounce()
            return !shouldEdit()
        }
        return true
    }

    open fun dispatchEditName() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_FULL_NAME, getAnalyticsScreenName())
            step?.dispatchEditName()
        }
    }

    open fun dispatchEditPhone() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_PHONE_NUMBER, getAnalyticsScreenName())
            step?.dispatchEditPhone()
        }
    }

    open fun dispatchEditEmail() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_EMAIL, getAnalyticsScreenName())
            step?.dispatchEditEmail()
        }
    }

    open fun dispatchEditGender() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_GENDER, getAnalyticsScreenName())
            step?.dispatchEditGender()
        }
    }

    /**
     * Logs its own EDIT_SEX_AT_BIRTH action but navigates through the same step call as
     * dispatchEditGender.
     */
    open fun dispatchEditSexAtBirth() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_SEX_AT_BIRTH, getAnalyticsScreenName())
            step?.dispatchEditGender()
        }
    }

    open fun dispatchEditOrganizationCode() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_ORGANIZATION_CODE, getAnalyticsScreenName())
            step?.dispatchEditOrganizationCode()
        }
    }

    open fun dispatchEditPassword() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.SET_PASSWORD, getAnalyticsScreenName())
            step?.dispatchEditPassword()
        }
    }

    open fun dispatchEditState() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_STATE, getAnalyticsScreenName())
            step?.dispatchEditState()
        }
    }

    open fun dispatchEditDateOfBirth() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_BIRTH_DATE, getAnalyticsScreenName())
            step?.dispatchEditDateOfBirth()
        }
    }

    open fun dispatchEditCustomField(name: String) {
        if (!checkCannotEdit()) {
            // The action is built at runtime from EDIT_CUSTOM_FIELD's value, an underscore and the
            // field name, so each custom field gets its own action; a field named insurance yields
            // that value followed by _insurance.
            analyticsReporter.analyticsClick(analyticCategory, DONT_USE_createAnalyticsAction("${ProfileActionNames.EDIT_CUSTOM_FIELD.value}_$name"), getAnalyticsScreenName())
            step?.dispatchEditCustomField(name)
        }
    }

    open fun dispatchEditVisitConsentContactDetails() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_VISIT_CONSENT_CONTACT, getAnalyticsScreenName())
            step?.dispatchEditVisitConsentContactDetails()
        }
    }

    /**
     * Unlike the other handlers, the category here is fixed to AMWELL_FLOW, so overriding
     * analyticCategory does not affect it; zipCode only selects which action is logged, and both
     * branches open the same physical address step.
     */
    open fun dispatchPhysicalAddressFields(zipCode: Boolean = false) {
        if (!checkCannotEdit()) {
            if (zipCode) {
                analyticsReporter.analyticsClick(AnalyticsCategoryNames.AMWELL_FLOW, ProfileActionNames.EDIT_ZIP_CODE, getAnalyticsScreenName())
            } else {
                analyticsReporter.analyticsClick(AnalyticsCategoryNames.AMWELL_FLOW, ProfileActionNames.EDIT_PHYSICAL_ADDRESS, getAnalyticsScreenName())
            }
            step?.dispatchPhysicalAddress()
        }
    }

    open fun dispatchExternalId() {
        if (!checkCannotEdit()) {
            analyticsReporter.analyticsClick(analyticCategory, ProfileActionNames.EDIT_PATIENT_ID, getAnalyticsScreenName())
            step?.dispatchExternalId()
        }
    }

    /**
     * No analytics event is sent here; the tap goes straight to the step's dispatchProfessional.
     */
    open fun dispatchLocation() {
        if (!checkCannotEdit()) {
            step?.dispatchProfessional()
        }
    }

    open fun dispatchEthnicity() {
        if (!checkCannotEdit()) {
            // Category, action and screen are all fixed and the fourth argument is null, so
            // overrides of analyticCategory and getAnalyticsScreenName do not change this event.
            analyticsReporter.analyticsClick(AnalyticsCategoryNames.MULTIPLE_ETHNICITY, AnalyticsActionNames.EDIT_RACE_ETHNICITY, AnalyticsScreenNames.VISIT_SIGNUP_DATE_VALIDATION, null)
            step?.dispatchEthnicitySelection()
        }
    }

    /**
     * Not guarded by checkCannotEdit, so it ignores debounce and shouldEdit; with no step it
     * yields Unit.
     */
    open fun deleteAccount() = step?.dispatchDeleteAccount() ?: Unit

    /**
     * Returning false here makes every gated dispatch method a no-op: no analytics and no
     * navigation.
     */
    open fun shouldEdit(): Boolean = true

    /**
     * Uses getAnalyticsCategory, not analyticCategory; both default to SIGNUP_DATA_VALIDATION_UA
     * but are overridden separately, so save events and edit events can end up in different
     * categories.
     */
    open fun trackSave() {
        analyticsReporter.analyticsClick(getAnalyticsCategory(), AnalyticsActionNames.SAVE, getAnalyticsScreenName())
    }

    open fun getAnalyticsCategory(): IAnalyticsCategoryNames = RegistrationCategoryNames.SIGNUP_DATA_VALIDATION_UA

    protected open val analyticCategory: IAnalyticsCategoryNames get() = RegistrationCategoryNames.SIGNUP_DATA_VALIDATION_UA

    open fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_APPROVE_DATA

    val isProfUser get() = settingsController.isProfUser
    /**
     * Needs both a professional user and the enableSettingsPatientEthnicity privilege; it reads
     * settingsController before settingsManager, and && skips settingsManager entirely for
     * non-professional users.
     */
    fun shouldShowEthnicityField(): Boolean = isProfUser && settingsManager.getUserPrivileges().enableSettingsPatientEthnicity
    val appLaunchedThroughManualLogin get() = storageHelper.appLaunchedThroughManualLogin
    fun usePatientSearch(): Boolean = settingsController.canUsePatientSearch()

    /**
     * Kept in storageHelper rather than in the presenter, so each read and write goes straight to
     * storage and the value is not cached here.
     */
    var biometricEnabled: Boolean
        get() = storageHelper.biometricEnabled
        set(value) {
            storageHelper.biometricEnabled = value
        }

    val isLoggedIn: Boolean get() = settingsController.isLoggedIn
}
