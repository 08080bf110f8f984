/*
 * Shows the terms of service as a web page and supplies its URL, prefilled with the user's
 * registration data. The step is used only when the model has both a consent form URL and a
 * completion regex. On entry it dispatches the WEB_TOS screen route. getUrl starts from the
 * consent form URL and appends one query parameter for each non-empty model value, using the
 * patient parameter names below.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.core.extensions.toFormat
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.registration.getConsentFormUrl
import com.torbevik.flows.feature.registration.getConsentFormUrlCompletionRegex
import com.torbevik.flows.feature.registration.getGender
import com.torbevik.ui.base.RouteUrlBuilder
import java.util.Date

/**
 * Query parameter names under which model values are appended to the consent form URL.
 */
private const val cFirstNameTosForm = "patientFirstName"
private const val cLastNameTosForm = "patientLastName"
private const val cEmailTosForm = "patientEmailAddress"
private const val cPhoneNumberTosForm = "patientPhoneNumber"
private const val cDateOfBirthTosForm = "patientDateOfBirth"
private const val cGenderTosForm = "patientGender"
private const val cCityTosForm = "patientCity"
private const val cAddressTosForm = "patientAddress"
private const val cZipCodeTosForm = "patientZipCode"
private const val cPatientState = "patientState"


class RegistrationWebViewTosStep : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://no_restring?extra_screen=WEB_TOS")
    }

    /**
     * Both values must be non-empty; if either one is missing, the step is not used.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return model.getConsentFormUrl().isNotEmpty() && model.getConsentFormUrlCompletionRegex().isNotEmpty()
    }

    fun getConditionRegex(): String {
        return model.getConsentFormUrlCompletionRegex()
    }

    /**
     * An empty base URL returns an empty string with no parameters.
     */
    fun getUrl(): String {
        val baseUrl = model.getConsentFormUrl()
        if (baseUrl.isNotEmpty()) {
            val builder = RouteUrlBuilder(baseUrl)
            builder.fillUrlWithUserData("FlowModelConsts_EMAIL", cEmailTosForm)
            builder.fillUrlWithUserData("phone_number", cPhoneNumberTosForm)
            builder.fillUrlWithUserData("FlowModelConsts_LAST_NAME", cLastNameTosForm)
            builder.fillUrlWithUserData("FlowModelConsts_FIRST_NAME", cFirstNameTosForm)
            builder.fillUrlWithUserData("FlowModelConsts_CITY", cCityTosForm)
            builder.fillUrlWithUserData("FlowModelConsts_ADDRESS_1", cAddressTosForm)
            builder.fillUrlWithUserData("zip_code", cZipCodeTosForm)

            builder.fillUrlWithUserBirthDateData()
            builder.fillUrlWithUserGenderData()
            builder.fillUrlWithUserStateData()
            return builder.prepare()
        }
        return ""
    }

    private fun RouteUrlBuilder.addData(key: String, value: String) {
        if (value.isNotEmpty()) {
            parameter(key, value)
        }
    }

    /**
     * Missing keys default to "", which addData then drops.
     */
    private fun RouteUrlBuilder.fillUrlWithUserData(valueKey: String, urlKey: String) {
        addData(urlKey, model.get(valueKey, ""))
    }

    private fun RouteUrlBuilder.fillUrlWithUserBirthDateData() {
        // With no birthday in the model, no date parameter is added; 5 March 1990 is sent as
        // "03/05/1990".
        val date: Date = model.get("FlowModelConsts_BIRTHDAY") ?: return
        addData(cDateOfBirthTosForm, date.toFormat("MM/dd/yyyy"))
    }

    private fun RouteUrlBuilder.fillUrlWithUserGenderData() {
        val gender = model.getGender()
        // Every gender other than FEMALE, including a missing one, is sent as "Male".
        addData(cGenderTosForm, if (gender == Gender.FEMALE) "Female" else "Male")
    }

    private fun RouteUrlBuilder.fillUrlWithUserStateData() {
        // The country state takes priority over the physical address state. The return stops after
        // the first entry found, even when its code is empty and so nothing is added.
        model.get<CountryStateEntry?>("country_state")?.let {
            addData(cPatientState, it.code)
            return
        }
        model.get<RegistrationStateEntry?>("FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE")?.let {
            addData(cPatientState, it.code)
            return
        }
    }

}
