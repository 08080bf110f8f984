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

/**
 * Every property reads and writes the PhysicalAddressStep. Without a step, getters return "" and
 * setters do nothing.
 */
class PhysicalAddressPresenter : RegistrationStepPresenter<PhysicalAddressPresenter.View, PhysicalAddressStep>() {
    @Inject
    lateinit var locationManager: IAndroidLocationManager

    /**
     * Holds the last name that matched a state in isValid. It is never cleared.
     */
    private var selectedState: String = ""

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        if (getStep()?.showStatesPicker() == true) {
            view.displayStates(getStep()?.states, getStep()?.physicalAddressSelectedState?.name)
        } else {
            view.setCountryWithNoStatePicker(getStep()?.stateName)
        }
    }

    var addressOne: String
        get() = getStep()?.addressOne ?: ""
        set(value) {
            getStep()?.addressOne = value
        }

    var addressTwo: String
        get() = getStep()?.addressTwo ?: ""
        set(value) {
            getStep()?.addressTwo = value
        }

    var city: String
        get() = getStep()?.city ?: ""
        set(value) {
            getStep()?.city = value
        }
    var zipCode: String
        get() = getStep()?.zipCode ?: ""
        set(value) {
            getStep()?.zipCode = value
        }

    private fun selectState(stateName: String) {
        selectedState = stateName
    }

    fun isZipCodeEditable() = getStep()?.zipCodeEditable ?: true

    /**
     * Also records a matching name as the selected state. The fragment calls this on every edit.
     */
    fun isValid(stateName: String): Boolean {
        return getStateByName(stateName)?.let {
            selectState(stateName)
            true
        } ?: run {
            false
        }
    }

    private fun getStateByName(stateName: String) = getStep()?.states?.firstOrNull {
        it.name == stateName
    }

    override fun next() {
        getStep()?.let {
            // Returns early, before the selected state is stored on the step or the zip is
            // checked.
            if (it.showStatesPicker() && !it.shouldValidateZipCode()) {
                super.next()
                return
            }
        }
        getStateByName(selectedState)?.let {
            getStep()?.physicalAddressSelectedState = it
        }
        checkZipCode()
    }

    private fun checkZipCode() {
        if (validateZipCodeAndProcess()) {
            super.next()
        } else {
            // On failure, the flow does not advance.
            getStep()?.showZipCodeErrorMessage()
        }
    }

    private fun validateZipCodeAndProcess(): Boolean {
        // Without a match, this falls back to the step's stateName. For countries without a
        // picker, that holds the country name.
        val stateName = if (selectedState.isNotEmpty()) {
            selectedState
        } else {
            getStep()?.stateName ?: ""
        }

        // For example, "Texas" and "75001" give "Texas 75001". An empty state gives " 75001".
        var countryAndZipCode = stateName + " " + (getStep()?.zipCode ?: "")

        // The last argument is false when organizationEntry is null.
        return locationManager.validateZipCode(countryAndZipCode, getStep()?.zipCode ?: "", getStep()?.organizationEntry?.hasStates == true)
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
