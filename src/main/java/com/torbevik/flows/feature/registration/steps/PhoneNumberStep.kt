/*
 * Handles the registration step that collects a phone number. Entering the step shows the
 * phone-number screen. Its fields carry FlowSerialize keys for the number, the country code and
 * whether the number can be erased. The dialing prefix is looked up from the user held in the
 * injected DataStore.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection

import javax.inject.Inject

class PhoneNumberStep:RegistrationStep() {

    @Inject
    lateinit var dataStore: DataStore

    @FlowSerialize(key = "phone_number", allowClear = true)
    var phoneNumber: String? = ""
    @FlowSerialize(key = "country_code")
    var countryCode: String? = ""
    @FlowSerialize(key = "FlowModelConsts_CAN_ERASE_PHONE_NUMBER")
    var canErase: Boolean? = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=PHONE_NUMBER")
    }

    // Prefers the user's own dialing prefix, falling back to the one on the user's telephone.
    fun getUserDialingPrefix(): String? {
        // takeIf treats an empty prefix as missing, so an empty user prefix falls through to the
        // telephone's prefix.
        dataStore.user?.dialingPrefix?.takeIf { it.isNotEmpty() }?.let{ return it}
        dataStore.user?.telephone?.dialingPrefix?.takeIf { it.isNotEmpty() }?.let{ return it}
        // Reached when there is no user, or both prefixes are null or empty.
        return null
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_PHONE_NUMBER
}
