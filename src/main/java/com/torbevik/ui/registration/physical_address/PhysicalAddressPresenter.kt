/*
 * Backs the physical-address screen by reading and writing fields of a PhysicalAddressStep. When
 * the view attaches, it chooses between a state drop-down and a fixed country name. isValid
 * records any typed state name that matches a step entry. next() stores that entry on the step,
 * then either advances at once or validates the zip through locationManager first, showing the
 * step's zip error if the check fails.
 */
package com.torbevik.ui.registration.physical_address

import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.PhysicalAddressStep

import javax.inject.Inject

class PhysicalAddressPresenter : RegistrationStepPresenter<PhysicalAddressPresenter.View, PhysicalAddressStep>() {
    @Inject
    lateinit var locationManager: IAndroidLocationManager

    /**
     * The last name accepted by isValid. It stays empty until a match is found, and a later
     * non-matching name leaves it unchanged.
     */
    private var selectedState: String = ""

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        if (step?.showStatesPicker() == true) {
            view.displayStates(step?.states, step?.physicalAddressSelectedState?.name)
        } else {
            view.setCountryWithNoStatePicker(step?.stateName)
        }
    }

    /**
     * With no step, these getters return "" and the setters do nothing.
     */
    var addressOne: String
        get() = step?.addressOne ?: ""
        set(value) {
            step?.addressOne = value
        }

    var addressTwo: String
        get() = step?.addressTwo ?: ""
        set(value) {
            step?.addressTwo = value
        }

    var city: String
        get() = step?.city ?: ""
        set(value) {
            step?.city = value
        }
    var zipCode: String
        get() = step?.zipCode ?: ""
        set(value) {
            step?.zipCode = value
        }

    private fun selectState(stateName: String) {
        selectedState = stateName
    }

    /**
     * A missing step or flag counts as editable.
     */
    fun isZipCodeEditable() = step?.zipCodeEditable ?: true

    fun isValid(stateName: String): Boolean {
        return getStateByName(stateName)?.let {
            selectState(stateName)
            true
        } ?: run {
            false
        }
    }

    private fun getStateByName(stateName: String) = step?.states?.firstOrNull {
        it.name == stateName
    }

    /**
     * When the picker is shown and zip validation is off, the zip is never checked. Otherwise
     * checkZipCode decides whether to advance.
     */
    override fun next() {
        getStateByName(selectedState)?.let {
            step?.physicalAddressSelectedState = it
        }
        step?.let {
            // Returns early, after the selected state is stored on the step but before the zip is
            // checked.
            if (it.showStatesPicker() && !it.shouldValidateZipCode()) {
                super.next()
                return
            }
        }
        checkZipCode()
    }

    private fun checkZipCode() {
        if (validateZipCodeAndProcess()) {
            super.next()
        } else {
            step?.showZipCodeErrorMessage()
        }
    }

    private fun validateZipCodeAndProcess(): Boolean {
        // A selected state takes precedence over step.stateName, which onTakeView also passes as
        // the country when there is no picker.
        val stateName = if (selectedState.isNotEmpty()) {
            selectedState
        } else {
            step?.stateName ?: ""
        }

        // Example: state "North" and zip "12345" give "North 12345"; with neither set, the result
        // is a single space.
        var countryAndZipCode = stateName + " " + (step?.zipCode ?: "")

        // The last argument is true only when the step's organization entry reports hasStates; a
        // null step or entry gives false.
        return locationManager.validateZipCode(countryAndZipCode, step?.zipCode ?: "", step?.organizationEntry?.hasStates == true)
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION, AnalyticsActionNames.NEXT, getAnalyticsScreenName())
    }

    fun getAnalyticsScreenName() = AnalyticsScreenNames.REGISTRATION_PHYSICAL_ADDRESS

    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayStates(states: List<RegistrationStateEntry>?, selectedState: String?)
        fun setCountryWithNoStatePicker(selectedCountry: String?)
    }
}
