/*
 * Holds the zip code typed on the registration step and checks it against the chosen state through
 * the location manager before writing it to the step. The fragment calls selectZipCode, then
 * validateZipCode, then next. When a view is attached, the step's stored zip code is pushed back
 * to it for display.
 */
package com.torbevik.ui.registration.choose_zip

import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ChooseZipCodeStep
import javax.inject.Inject

open class ChooseZipCodePresenter : RegistrationStepPresenter<ChooseZipCodePresenter.View, ChooseZipCodeStep>() {

    @Inject
    lateinit var locationManager: IAndroidLocationManager

    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayZipCode(zipCode: String?)
    }

    /**
     * Empty until selectZipCode runs, so calling next without a prior select stores an empty
     * string on the step.
     */
    private var selectedZipCode: String = ""

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.displayZipCode(step?.getSelectedZipCode())
    }

    override fun next() {
        step?.setSelectedZipCode(selectedZipCode)
    }

    fun storeEnteredZipCode(zipCode: String) {
        step?.enteredZipCode = zipCode
    }

    fun selectZipCode(zipCode: String) {
        selectedZipCode = zipCode
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName()
        )
    }

    fun showNumericKeyboard(): Boolean {
        return step?.showNumericKeyboard() ?: false
    }

    /**
     * Validate if zip code is valid for selected country and/or state
     */
    fun validateZipCode(): Boolean {
        // With no step or no selected state there is nothing to check against, so validation
        // passes.
        val step = this.step ?: return true
        val state = step.selectedStateName()
        if (state.isEmpty()) {
            return true
        }
        val hasStates = step.organizationEntry?.hasStates ?: false
        // Treated as North American when the organization has states or the model's country code
        // is "US"; a missing organization entry counts as having no states.
        val isNorthAmerica = hasStates || step.model.get("country_code", "") == "US"
        // For state "CA" and zip "94016", the first argument is "CA 94016" and the second is
        // "94016".
        return locationManager.validateZipCode("$state $selectedZipCode", selectedZipCode, isNorthAmerica)
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_ZIP_SEL
    }
}
