/*
 * Supplies the country-selection step with its list, validation, analytics and dialogs. On
 * onTakeView it builds the display list from the step's countryList plus a localized "other" entry
 * and passes it to the view. Typed text is valid only when it exactly matches an entry name in
 * countryList, so the "other" entry never passes isValid. Picking "other" from the list instead
 * opens a dialog, whose callback tells the step. A valid Next hands the matched entry to the step.
 */
package com.torbevik.ui.registration.chooseCountry

import android.content.Context

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ChooseCountryStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class ChooseCountryPresenter : RegistrationStepPresenter<ChooseCountryPresenter.View, ChooseCountryStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayCountries(countries: List<String>, selectedCountry: RegistrationCountryEntry?)
        fun getContextFromView(): Context?
    }

    /**
     * Shows both the help dialog and the "other country" dialog.
     */
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    private var selectedCountry: String? = ""
    /**
     * Resolved once when the presenter is created. countrySelected compares against it by string
     * equality.
     */
    private val otherCountry = getTytoString(R.string.OTHER)

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val differentSpec = step
        // The "other" entry is always offered after the known countries
        val countries =
            (differentSpec?.countryList?.map { it.name } ?: listOf()).toMutableList()
        countries.add(otherCountry)
        view.displayCountries(countries, step?.selectedCountry)
    }

    fun help() {
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(analyticsScreenName)
            title(R.string.REGISTRATION_WHY_LOCATION_TITLE)
            message(R.string.REGISTRATION_WHY_LOCATION_MESSAGE)
            parameter("positive_button_text", R.string.REGISTRATION_WHY_LOCATION_BUTTON)
        }
        // The dismissal callback is empty, so closing the help dialog does not change the step.
        dialogRegistry.show(builder) { }
    }

    fun selectCountryAndGoNext(countryName: String) {
        selectedCountry = countryName
        // An unmatched name, including the "other" entry, leaves the step where it is.
        getCountryByName(countryName)?.let { registrationCountryEntry ->
            step?.selectCountryAndGoNext(registrationCountryEntry)
        }
    }

    fun isValid(countryName: String): Boolean {
        return getCountryByName(countryName) != null
    }

    private fun getCountryByName(countryName: String): RegistrationCountryEntry? {
        // The first entry whose name matches exactly is returned, so with duplicate names the
        // earliest one wins.
        return step?.countryList?.firstOrNull { registrationCountryEntry ->
            registrationCountryEntry.name == countryName
        }
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION, AnalyticsActionNames.NEXT, analyticsScreenName
        )
    }

    fun countrySelected(state: String) {
        // Every list pick is reported, including ordinary countries, which need nothing further
        // here.
        analyticsReporter.analyticsSelect(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.SELECT_COUNTRY,
            analyticsScreenName,
            mapOf(AnalyticsExtraParamNames.SELECTED to state)
        )
        if (state == otherCountry) {
            val builder = DialogUrlBuilder("tyto://general/error") {
                title(R.string.COUNTRY_OTHER_TITLE)
                message(R.string.COUNTRY_OTHER_SUBTITLE)
                analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_DIALOG_NO_PROVIDERS_IN_COUNTRY)
                priority("4")
                parameter("positive_button_text", R.string.KEY_OK)
                analyticsPositiveButtonActionName(AnalyticsActionNames.COUNTRY_OTHER_CTA)
            }
            // The step learns of the "other" choice only through this dialog callback, not at the
            // moment of selection.
            dialogRegistry.show(builder) {
                step?.otherSelected()
            }
        }
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_COUNTRY_SEL
}
