/*
 * Handles the registration step where the user enters a zip code, which is turned into an
 * organization id. canUse admits the step only when the saved country allows zip codes, or when
 * the saved state allows them and has default organization id -1. setSelectedZipCode looks up the
 * organization for the country and zip. It advances whether or not the lookup succeeds, storing -1
 * when no organization is found. getSelectedZipCode chooses the value to prefill from a typed zip,
 * an earlier entered zip or a GPS location.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.LocationEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getCountryStateEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder

class ChooseZipCodeStep : RegistrationStep() {

    @FlowSerialize(key = "country_entry")
    var selectedCountry: RegistrationCountryEntry? = null

    @FlowSerialize(key = "country_state")
    var countryState: CountryStateEntry? = null

    @FlowSerialize(allowClear = true, key = "zip_code")
    private var zipCode: String? = null

    @FlowSerialize(allowClear = true, key = "ENTERED_ZIP_CODE")
    var enteredZipCode: String? = null

    @FlowSerialize(key = "location_gps")
    var locationByGps: LocationEntry? = null

    @FlowSerialize(allowClear = true, key = "zipCodeOrganizationId")
    var selectedOrgId: Int? = null

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_ENTRY", serialize = false)
    var organizationEntry: OrganizationEntry? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchCurrentView()
    }

    public override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_ZIP_SEL

    fun setSelectedZipCode(selectedZipCode: String) {
        this.zipCode = selectedZipCode
        // An empty zip shows an error dialog and does not advance.
        if (selectedZipCode.isEmpty()) {
            showErrorMessage()
        } else {
            // Reset before the request so an id from an earlier lookup is not left in place while
            // it runs.
            selectedOrgId = -1
            // An empty country code is sent when no country is saved.
            val countryCode = selectedCountry?.code ?: ""
            publicManager.getOrganizationByZip(countryCode, selectedZipCode)
                .subscribe({ organization ->
                    this.selectedOrgId = organization?.id ?: -1
                    onNext()
                }, {
                    TytoLogger.d(
                        TytoModule.TytoModuleGeneral,
                        "ChooseZipCodeStep-GET_ORGANIZATION_BY_ZIP onFail "
                    )
                    this.selectedOrgId = -1
                    onNext()
                }).also(::addDisposable)
        }
    }

    private fun showErrorMessage() {
        val dialog = DialogUrlBuilder("tyto://general/status")
            .asCancelable()
            .message(resId = R.string.REG_ZIP_NOT_IN_STATE)
            .priority("3")
            .positiveButton(resourceId = R.string.KEY_OK).prepare()
        dispatcher.dispatchUrl(dialog)
    }

    /**
     * The order of precedence is the typed zip, then the entered zip, then the GPS zip. The GPS
     * zip is used only when its state matches the saved state's name, or when the country allows
     * zip codes and names match. If the saved state and the GPS state are both null, they count as
     * equal and the GPS zip is returned.
     */
    fun getSelectedZipCode(): String? = when {
        !zipCode.isNullOrEmpty() -> zipCode
        !enteredZipCode.isNullOrEmpty() -> enteredZipCode
        locationByGps != null -> when {
            countryState?.name == locationByGps?.state -> locationByGps?.zipCode
            selectedCountry?.enableZipCodes == true && selectedCountry?.name == locationByGps?.countryName -> {
                locationByGps?.zipCode
            }
            else -> null
        }
        else -> null
    }

    fun dispatchCurrentView() {
        dispatchScreen("tyto://registration_flow?extra_screen=CHOOSE_ZIP_CODE")
    }

    /**
     * For example, country "USA" and state "Texas" give "USA Texas". With no state the result is
     * "", and with no country it is the state name alone.
     */
    fun selectedStateName(): String = countryState?.let { state: CountryStateEntry ->
        (this.selectedCountry?.let { country: RegistrationCountryEntry -> country.name + " " } ?: "") + state.name
    } ?: ""

    fun showNumericKeyboard(): Boolean {
        // Reads the state entry from the flow model rather than the countryState field.
        val model = model.getCountryStateEntry()
        return model?.code == "US"
    }

    /**
     * Checks the passed model rather than this step's fields. A missing entry fails its rule.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        fun checkStateRule() =
            (model.get("country_state") as CountryStateEntry?)?.let { it.defaultOrganizationId == -1 && it.enableZipCodes }
                ?: false

        fun checkCountryRule() = (model.get("country_entry") as RegistrationCountryEntry?)?.let { it.enableZipCodes } ?: false

        return checkCountryRule() || checkStateRule()
    }
}
