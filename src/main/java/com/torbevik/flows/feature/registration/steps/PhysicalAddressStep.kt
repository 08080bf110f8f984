/*
 * Runs the registration step that collects a physical address and, when states apply, a state
 * picker. On entry it takes one of two paths. In editable mode it starts from the model's country
 * state entry. Otherwise it builds defaults from the organization, any located address and saved
 * state fields. Either way it then dispatches the PHYSICAL_ADDRESS screen. When the chosen
 * country's states are not loaded, it fetches the full country list, stores the matching country
 * in selectedCountry and re-runs startup. saveModel and releaseModel add and remove the selected
 * state id around the base serialization.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.AddressEntry
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getCountryStateEntry
import com.torbevik.flows.feature.registration.getFlowType
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import javax.inject.Inject

class PhysicalAddressStep : RegistrationStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_ENTRY", serialize = false)
    var organizationEntry: OrganizationEntry? = null

    @FlowSerialize(key = "location_address", serialize = false)
    var locationAddress: AddressEntry? = null

    @FlowSerialize(key = "FlowModelConsts_ADDRESS_1", allowClear = true)
    var addressOne: String? = null

    @FlowSerialize(key = "FlowModelConsts_ADDRESS_2", allowClear = true)
    var addressTwo: String? = null

    @FlowSerialize(key = "FlowModelConsts_CITY", allowClear = true)
    var city: String? = null

    @FlowSerialize(key = "country_entry", serialize = false)
    var selectedCountry: RegistrationCountryEntry? = null

    @FlowSerialize(key = "zip_code", allowClear = false)
    var zipCode: String? = null

    @FlowSerialize(key = "TMP_SELECTED_STATE", serialize = false)
    var tmpSelectedState: RegistrationStateEntry? = null

    @FlowSerialize(key = "FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE", allowClear = true)
    var physicalAddressSelectedState: RegistrationStateEntry? = null

    /**
     * States offered in the picker, read from selectedCountry by retrieveStates; null or empty
     * starts a country list fetch.
     */
    var states: List<RegistrationStateEntry>? = null

    var hasStates = false

    /**
     * Set when no zip code came in, or in editable mode; releaseModel then removes "zip_code" from
     * the model.
     */
    var zipCodeEditable: Boolean = false

    /**
     * Controls showStatesPicker, and whether the selected state id is saved and later removed.
     */
    var showStates: Boolean = false

    var stateName: String = ""

    var countryCode: String = ""


    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_PHYSICAL_ADDRESS

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // In EDIT_USER flows the saved state name is copied into the model's country state entry,
        // so setUpEditableFields can match the states list by that name.
        when (model.getFlowType()) {
            FlowType.EDIT_USER -> {
                physicalAddressSelectedState?.let {
                    model.getCountryStateEntry()?.name = it.name
                }
            }
            else -> {}
        }

        runOnStartup(flowDirection)
    }

    private fun runOnStartup(flowDirection: FlowDirection) {
        if (isEditableMode == true) {
            setUpEditableFields(flowDirection)
            return
        }

        // The state list is needed only when the organization has states and no temporary state is
        // chosen. countryCode falls back to "US" when the organization has none.
        hasStates = organizationEntry?.hasStates ?: false

        if (hasStates && tmpSelectedState == null) {
            countryCode = organizationEntry?.countryCode ?: "US"
            showStates = true
            states = retrieveStates()
            // No states means selectedCountry is missing or has id -1. The fetch returns early,
            // and its callback calls runOnStartup again.
            if (states.isNullOrEmpty()) {
                fetchAndSetUsCountryStates(flowDirection)
                return
            }
        }

        initializeFieldsAndVariables()
        dispatchCurrentView()
    }

    private fun initializeFieldsAndVariables() {
        // Only a null zip code makes the field editable; an empty string does not.
        if (zipCode == null) {
            zipCodeEditable = true
        }
        // The located address fills only fields that are still null or empty, so values already
        // entered are kept. For example, thoroughfare "Main St, North" becomes "Main St North".
        locationAddress?.let { foundLocation ->
            if (addressOne.isNullOrEmpty()) {
                addressOne = foundLocation.thoroughfare.orEmpty().replace(",", "")
            }
            if (addressTwo.isNullOrEmpty()) {
                addressTwo = foundLocation.subThoroughfare.orEmpty()
            }
            if (city.isNullOrEmpty()) {
                city = foundLocation.locale.orEmpty()
            }
            if (zipCode.isNullOrEmpty()) {
                zipCode = foundLocation.postalCode.orEmpty()
            }
        }
        // Display name order: saved state, then temporary state, then the organization's country
        // name, then the selected country's name.
        stateName = when {
            physicalAddressSelectedState != null -> {
                physicalAddressSelectedState?.name.orEmpty()
            }
            tmpSelectedState != null -> {
                tmpSelectedState?.name.orEmpty()
            }
            organizationEntry != null -> organizationEntry?.countryName.orEmpty()
            selectedCountry != null -> selectedCountry?.name.orEmpty()
            else -> ""
        }
        // Restores the selection by name from the model's state entry. If names repeat, the last
        // match in the list wins.
        if (physicalAddressSelectedState == null && !states.isNullOrEmpty()) {
            val str = model.getCountryStateEntry()?.name
            states?.forEach {
                if (it.name == str) {
                    physicalAddressSelectedState = it
                }
            }
        }
    }

    private fun setUpEditableFields(flowDirection: FlowDirection) {
        zipCodeEditable = true
        model.getCountryStateEntry()?.let {
            showStates = true
            stateName = it.name
            // A country code that is already set is kept; only an empty one defaults to "US".
            if (countryCode.isEmpty()) {
                countryCode = "US"
            }
            states = retrieveStates()
            if (states.isNullOrEmpty()) {
                fetchAndSetUsCountryStates(flowDirection)
                showStates = true
                return
            }
            // With no matching state, the view is dispatched with nothing selected. With a match,
            // control falls through to the single dispatch below.
            val foundState = states?.firstOrNull { entry -> entry.name == stateName }
            foundState?.let { state ->
                physicalAddressSelectedState = state
            } ?: run {
                dispatchCurrentView()
                return
            }
        }
        dispatchCurrentView()
    }

    /**
     * Shows progress while loading the full country list and matches it by countryCode. Progress
     * is hidden on success and on error, and the subscription is passed to addDisposable.
     */
    private fun fetchAndSetUsCountryStates(flowDirection: FlowDirection) {
        dispatcher.showProgress()
        publicManager.getFullCountryList()
            .subscribe({ list ->
                dispatcher.hideProgress()
                val matchedCountry = list.firstOrNull { it.code == countryCode }
                // With nothing to pick from, the step leaves through onBack instead of showing an
                // empty picker.
                if (list.isEmpty() || matchedCountry == null || matchedCountry.states.isNullOrEmpty()) {
                    onBack()
                } else {
                    selectedCountry = matchedCountry
                    showStates = true
                    runOnStartup(flowDirection)
                }
            }, {
                dispatcher.hideProgress()
                TytoLogger.d(TytoModule.TytoModuleGeneral, "PhysicalAddressStep-GET_FULL_COUNTRY_LIST onFail ")
                onBack()
            }).apply { addDisposable(this) }
    }

    /**
     * Zip code checks apply only when the organization has states; with no organization this is
     * false.
     */
    fun shouldValidateZipCode(): Boolean {
        return (organizationEntry?.hasStates ?: false)
    }

    /**
     * Elvis binds tighter than ||. The step is used when the organization asks for a home address,
     * or whenever the flow is not REGISTRATION.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return model.get<OrganizationEntry?>("FlowModelConsts_ORGANIZATION_ENTRY")
            ?.requestHomeAddressDuringRegistration ?: false ||
                model.getFlowType() != FlowType.REGISTRATION
    }

    fun dispatchCurrentView() {
        dispatchScreen("tyto://registration_flow?extra_screen=PHYSICAL_ADDRESS")
    }

    fun showStatesPicker(): Boolean {
        return showStates
    }

    private fun retrieveStates(): List<RegistrationStateEntry>? {
        // Returning null here makes callers fetch the country list.
        return if (selectedCountry == null || selectedCountry?.id == -1) {
            null
        } else {
            selectedCountry?.states
        }
    }

    override fun saveModel(model: FlowModel) {
        // The id is written only when the picker was shown with states and a state is chosen.
        if (showStates && !states.isNullOrEmpty() && physicalAddressSelectedState != null) {
            model.add("FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE_ID", physicalAddressSelectedState!!.id)
        }
        super.saveModel(model)
    }

    /**
     * After the base release, removes the zip code if it was editable and the state id if the
     * picker was shown.
     */
    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        if (zipCodeEditable) {
            model.remove("zip_code")
        }
        if (showStates) {
            model.remove("FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE_ID")
        }
    }

    /**
     * Shows a priority "3" error dialog with an OK button. Its callback does nothing.
     */
    fun showZipCodeErrorMessage() {
        val urlBuilder = DialogUrlBuilder("tyto://general/error") {
            message(R.string.REG_ZIP_NOT_IN_STATE).priority("3")
            parameter("positive_button_text", R.string.KEY_OK)
        }
        dialogRegistry.show(urlBuilder) {
        }
    }
}
