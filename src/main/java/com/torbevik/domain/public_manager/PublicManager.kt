/*
 * Declares the reactive contract for the public server calls: general configuration, CRM lookups
 * of environments, countries, states, insurers and organizations, email validation, and the
 * compatibility and registration calls. Every method returns an RxJava Single, so nothing runs
 * until it is subscribed, and each call yields one value or an error.
 */
package com.torbevik.domain.public_manager

import com.torbevik.data.api.public_api.model.DeviceSerialResult
import com.torbevik.data.api.public_api.model.EnvironmentItem
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.ValidateEmailCodeResult
import com.torbevik.data.api.public_api.model.ValidateEmailValidResponse
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.RegistrationCountryEntry

import io.reactivex.Single

interface PublicManager {
    fun getGeneralConfiguration(): Single<GeneralParams>

//    CRM section
    fun getEnvironmentSelectionList(): Single<List<EnvironmentItem>>
    fun getFullCountryList(): Single<List<RegistrationCountryEntry>>
    fun getCountryStates(countryCode: String): Single<List<CountryStateEntry>>
    fun getDefaultCountryOrganization(countryCode: String, wasDeviceCheckedUsingCrm: Boolean): Single<OrganizationEntry>
    fun getOrganizationByZip(countryCode: String, zipCode: String): Single<OrganizationEntry>
    fun getOrganizationById(orgId: Int, orgLocationId: Int?): Single<OrganizationEntry>
    fun getInsurers(countryCode: String): Single<List<InsurerEntry>>
    /**
     * With changeServer true, the implementation may store the server host named in the result and
     * repeat the lookup. envSwitchedCallback fires only when that host differs from the current
     * one.
     */
    fun getOrganizationByDeviceSerial(
        serialNumber: String,
        changeServer: Boolean = true,
        envSwitchedCallback: () -> Unit = {}
    ): Single<DeviceSerialResult>

    /**
     * Follows the same server-switching contract as the serial lookup, but the caller must always
     * supply the callback.
     */
    fun getContactsByEmail(
        email: String,
        registrationIdentifier: String,
        changeServer: Boolean = true,
        envSwitchedCallback: () -> Unit
    ): Single<DeviceSerialResult>
    fun validateEmail(orgId: Int, email: String): Single<ValidateEmailValidResponse>

//    Emr API section
    fun checkCompatibility(handleConnectivity: Boolean = true): Single<Unit>
    fun registrationReport(url: String, body: RegistrationReportPayload): Single<Unit>
    fun registrationResendCode(url: String, regIdentifier: String): Single<Unit>
    fun registrationConfirmCode(
        url: String,
        regIdentifier: String,
        code: String
    ): Single<ValidateEmailCodeResult>
}
