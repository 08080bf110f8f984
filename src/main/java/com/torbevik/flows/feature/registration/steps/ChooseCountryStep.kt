/*
 * Lets the user pick a registration country from a list fetched from the public API, and
 * preselects the country that matches the GPS location. Picking a country stores it, which also
 * sets the country code, and sends an in-progress registration report. Once that report completes,
 * the step may move a logged-out user to the selected country's server and then advances. Choosing
 * "other" instead reports the registration as aborted and discards the flow. A forward entry
 * always fetches the list again, while any other entry reuses a stored list, which canUse requires
 * in that case.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.LocationEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import javax.inject.Inject

class ChooseCountryStep : RegistrationStep() {

    @field:FlowSerialize(key = "location_gps")
    var locationByGps: LocationEntry? = null

    @field:FlowSerialize(key = "FlowModelConsts_COUNTRY_LIST", allowClear = true)
    var countryList: List<RegistrationCountryEntry>? = null

    @field:FlowSerialize(key = "country_code", allowClear = true)
    var countryCode: String? = null

    /**
     * Uses the same model key that ChooseInsurerStep reads its selected country from; that step
     * falls back to this country's code when it fetches insurers.
     */
    @field:FlowSerialize(key = "country_entry", allowClear = true)
    var selectedCountry: RegistrationCountryEntry? = null
        set(value) {
            // Setting the country keeps countryCode in step with it; clearing the country leaves
            // an empty code rather than null.
            field = value
            countryCode = value?.code ?: ""
        }

    @Inject
    lateinit var settingsController: SettingsController

    @Suppress("unused")
    fun selectCountryAndGoNext(country: RegistrationCountryEntry) {
        // Progress stays on screen until the report callback runs, so the server switch and onNext
        // happen only after the report completes.
        showProgress(dispatcher)

        selectedCountry = country
        report {
            hideProgress(dispatcher)

            updateServerIfNeeded(selectedCountry)
            onNext()
        }
    }

    @Suppress("unused")
    fun otherSelected() {
        registrationReport(RegistrationReportStatus.ABORTED)
        onDiscard()
    }

    private fun updateServerIfNeeded(registrationCountry: RegistrationCountryEntry?) {
        // Only a logged-out user is moved to the server of the selected country
        if (!settingsController.isLoggedIn && registrationCountry != null && !registrationCountry.url.isNullOrEmpty()) {
            if (registrationCountry.code == US_COUNTRY_CODE) {
                // US keeps the current server
            } else {
                // environmentSwitched runs only when the selected URL differs from the current
                // server address; the server is selected and reported in either case.
                if (settingsManager.getServerAddress(true) != registrationCountry.url) {
                    environmentSwitched()
                }
                settingsController.selectServer(registrationCountry.url)
                // This second report has no callback and runs after the new server is selected.
                report()
            }
        }
    }

    private fun report(completeCallback: () -> Unit = {}) {
        registrationReport(RegistrationReportStatus.IN_PROGRESS, country = selectedCountry?.code, completeCallback = completeCallback)
    }

    private fun retrieveSelectedCountry(): RegistrationCountryEntry? {
        // An existing selection wins; otherwise the list is searched for the GPS country code. For
        // example, with no selection, a list of NO and SE and a GPS code of SE, the SE entry is
        // returned; with no GPS code, no match or an empty list, the result is null.
        return selectedCountry
            ?: countryList.takeIf { !it.isNullOrEmpty() }
                ?.let { list ->
                    locationByGps?.countryCode?.let { code ->
                        list.find { it.code == code }
                    }
                }
    }

    /* -------------------------------------------------------------------------------------------
     *  GeneralStep
     * ------------------------------------------------------------------------------------------ */

    fun dispatchCurrentView() {
        // Resolving the country before dispatch gives the screen a preselection; a null result
        // goes through the setter and sets countryCode to an empty string.
        selectedCountry = retrieveSelectedCountry()
        dispatchScreen("tyto://registration_flow?extra_screen=CHOOSE_COUNTRY")
    }

    private fun fetchCounties() {
        showProgress(dispatcher)

        addDisposable(publicManager.getFullCountryList().subscribe({ list ->
            hideProgress(dispatcher)

            // An empty or null response keeps any earlier countryList and still shows the screen.
            if (list.isNullOrEmpty()) {
                dispatchCurrentView()
            } else {
                countryList = list
                dispatchCurrentView()
            }
        }, {
            hideProgress(dispatcher)
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseCountryStep-GET_FULL_COUNTRY_LIST onFail ")
            /* -------------------------------------------------------------------------------------------
             *  A failed call still shows the screen, as a successful one does
             * ------------------------------------------------------------------------------------------ */
            dispatchCurrentView()
        }))
    }

    /* -------------------------------------------------------------------------------------------
     *  FlowStep
     * ------------------------------------------------------------------------------------------ */

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_COUNTRY_SEL

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Only an entry that is not forward and has a stored list skips the request; a forward
        // entry or a missing list fetches again.
        if (flowDirection != FlowDirection.FORWARD && countryList != null) {
            dispatchCurrentView()
        } else {
            fetchCounties()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Outside the forward direction the step is usable only with a stored country list
        if (flowDirection != FlowDirection.FORWARD) {
            val countryList: List<RegistrationCountryEntry>? = model["FlowModelConsts_COUNTRY_LIST"]
            if (countryList.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
}
