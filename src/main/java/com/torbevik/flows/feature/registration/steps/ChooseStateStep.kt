/*
 * Lets the user pick a state from the chosen country's state list, then reports the pick and moves
 * the flow on. On entry the step skips itself when no temporary state is saved and an organization
 * id is already set, or when the country has no states. Otherwise it restores the earlier pick and
 * shows the state screen. After the user confirms, reportAndGoNext sends a progress report and may
 * switch the server to the state's or the country's URL. It then resolves a matching country state
 * before advancing. Fields tagged FlowSerialize are shared with other steps through the flow model
 * under their keys.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.feature.registration.getOrganizationId
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import javax.inject.Inject

class ChooseStateStep : RegistrationStep() {

    /**
     * Rebuilt from selectedCountry on every entry that gets past shouldEnter, and null before
     * that.
     */
    var states: ArrayList<RegistrationStateEntry>? = null

    @Inject
    lateinit var settingsController: SettingsController

    @FlowSerialize(allowClear = true, key = "FlowModelConsts_SELECTED_AMWELL_STATE_NAME")
    var selectedAmWellState: String? = null

    @FlowSerialize(key = "country_entry")
    var selectedCountry: RegistrationCountryEntry? = null

    @FlowSerialize(allowClear = true, key = "country_state")
    var countryState: CountryStateEntry? = null

    @FlowSerialize(key = "country_code")
    var countryCode: String? = null

    @FlowSerialize(allowClear = true, key = "TMP_SELECTED_STATE")
    var tmpSelectedState: RegistrationStateEntry? = null
        set(tmpSelectedState) {
            field = tmpSelectedState
            // Keeps countryState only while its code matches the new pick, so
            // findMatchingStateWithOrganizationDataAndContinue fetches it again later. For
            // example, countryState "CA" and a new pick "NY" clears it. Setting null also clears
            // it, because null never equals a non-null code.
            if (countryState != null && tmpSelectedState?.code != countryState?.code) {
                countryState = null
            }
        }

    @FlowSerialize(key = "FlowModelConsts_IS_USER_LOGGED_IN")
    var isUserLoggedIn: Boolean? = false

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_ENTRY")
    var organizationEntry: OrganizationEntry? = null

    public override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The step is passed over in the current direction rather than shown.
        if (!shouldEnter()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // A null country or null state list becomes an empty list, so the step is skipped.
        states = ArrayList(selectedCountry?.states ?: emptyList())
        if (states.isNullOrEmpty()) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }

        // restore the previously chosen state from the saved country state
        retrieveSelectedState()

        dispatchCurrentView()
    }

    fun reportAbort() {
        registrationReport(RegistrationReportStatus.ABORTED)
    }

    private fun fetchAndSetUsCountryForAmWellFlow(flowDirection: FlowDirection) {
        showProgress(dispatcher)
        publicManager.getFullCountryList()
            .subscribe({ list: List<RegistrationCountryEntry> ->
                hideProgress(dispatcher)
                val country = list.find { it.code == "US" }
                if (country != null) {
                    this.selectedCountry = country
                    this.countryCode = country.code
                    states = ArrayList(selectedCountry?.states ?: emptyList())

                    dispatchCurrentView()
                } else {
                    navigateAccordingToFlowDirection(flowDirection)
                }
            }, { hideProgress(dispatcher); onBack() }).also { addDisposable(it) }
    }

    private fun retrieveSelectedState() {
        var tmpState: RegistrationStateEntry? = null
        // Runs only when a saved country state has a non-empty code. If no entry in states
        // matches, tmpSelectedState becomes null, and the setter then clears countryState as well.
        if (countryState?.code.isNullOrEmpty().not()) {
            tmpState = states?.firstOrNull { it.code == countryState?.code }
            tmpSelectedState = tmpState
        }
    }

    fun dispatchCurrentView() {
        dispatchScreen("tyto://registration_flow?extra_screen=CHOOSE_STATE")
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_STATE_SEL

    private fun shouldEnter(): Boolean {
        // Reads the saved pick straight from the flow model under the same key as
        // tmpSelectedState. A saved pick always makes the step enter.
        val tmpSelectedState = model["TMP_SELECTED_STATE"] as RegistrationStateEntry?
        if (tmpSelectedState != null) {
            return true
        }
        // Without a saved pick, the step enters only when the model's organization id is -1.
        return model.getOrganizationId() == -1
    }

    fun reportAndGoNext() {
        showProgress(dispatcher)
        // Hiding the progress, the server update and advancing all run in the report's completion
        // callback, so they wait for the report call to finish.
        report {
            hideProgress(dispatcher)
            updateServerUrlIfNeeded()
            findMatchingStateWithOrganizationDataAndContinue()
        }
    }

    private fun report(completeCallback: () -> Unit = {}) {
        registrationReport(
            status = RegistrationReportStatus.IN_PROGRESS,
            state = tmpSelectedState?.code,
            completeCallback = completeCallback
        )
    }

    private fun updateServerUrlIfNeeded() {
        // Runs only when the user is logged in neither by settings nor by the saved flag and no
        // organization entry is set. A non-empty state URL wins over the country URL. For example,
        // an empty state URL with a set country URL selects the country URL. After a server is
        // selected the report is sent again.
        if (settingsController.isLoggedIn.not() && isUserLoggedIn != true && organizationEntry == null) {
            val newStateServerAddress: String? = tmpSelectedState?.url
            if (!newStateServerAddress.isNullOrEmpty()) {
                if (isNewServerUrl(newStateServerAddress)) environmentSwitched()
                settingsController.selectServer(newStateServerAddress)
                report()
            } else {
                val newServerAddress: String? = selectedCountry?.url
                if (!newServerAddress.isNullOrEmpty()) {
                    if (isNewServerUrl(newServerAddress)) environmentSwitched()
                    settingsController.selectServer(newServerAddress)
                    report()
                }
            }
        }
    }

    private fun isNewServerUrl(newServerAddress: String?): Boolean {
        // Counts as new only when the address is non-null and differs from the current address.
        return settingsManager.getServerAddress(true) != newServerAddress && newServerAddress != null
    }

    private fun findMatchingStateWithOrganizationDataAndContinue() {
        // With no country the code is empty, which skips the fetch and advances directly.
        val countryCode = selectedCountry?.code ?: ""

        // Fetches only when countryState was never set or was cleared by a changed pick. If no
        // fetched state matches the pick, countryState stays null and the flow still advances.
        if (countryState == null && countryCode.isNotEmpty()) {
            showProgress(dispatcher)
            publicManager.getCountryStates(countryCode)
                .subscribe({ states ->
                    hideProgress(dispatcher)
                    countryState = states.firstOrNull { it.code == tmpSelectedState?.code }
                    super.onNext()
                },
                    {
                        TytoLogger.d(
                            TytoModule.TytoModuleGeneral,
                            "ChooseStateStep-GET_COUNTRY_STATES onFail "
                        )
                        hideProgress(dispatcher)
                        // A failed fetch sends the flow back instead of forward.
                        onBack()
                    }
                )
                .also(::addDisposable)
        } else {
            super.onNext()
        }
    }
}
