/*
 * Declares the public data source for pre-login work: environment, country, state, insurer and
 * organization lookups, compatibility checks, configuration, text overrides, email validation and
 * the registration code steps. Every method returns an RxJava Single, so nothing runs until a
 * caller subscribes. Each call then gives exactly one value or one error.
 */
package com.torbevik.data.repository.public_repository

import com.torbevik.data.api.public_api.model.DeviceSerialResult
import com.torbevik.data.api.public_api.model.EnvironmentItem
import com.torbevik.data.api.public_api.model.NotificationCategory
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.RegistrationVerifyCodePayload
import com.torbevik.data.api.public_api.model.ValidateEmailCodeResult
import com.torbevik.data.api.public_api.model.ValidateEmailValidResponse
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.RegistrationCountryEntry

import io.reactivex.Single

interface PublicRepository {
    fun getEnvironmentSelectionList(): Single<List<EnvironmentItem>>

    fun getFullCountryList(): Single<List<RegistrationCountryEntry>>

    fun getCountryStates(countryCode: String): Single<List<CountryStateEntry>>

    fun getInsurers(countryCode: String): Single<List<InsurerEntry>>

    fun getDefaultCountryOrganization(countryCode: String, wasDeviceCheckedUsingCrm: Boolean): Single<OrganizationEntry>

    fun getOrganizationById(orgId: Int, locationId: Int?): Single<OrganizationEntry>

    fun getOrganizationByZip(countryCode: String, zipCode: String): Single<OrganizationEntry>

    fun validateEmail(orgId: Int, email: String): Single<ValidateEmailValidResponse>

    /**
     * The default of true is declared here, and Kotlin makes overriding implementations inherit
     * it, so a caller that omits the argument gets the connectivity-handling variant.
     */
    fun checkCompatibility(handleConnectivity: Boolean = true): Single<Unit>

    fun getGeneralConfiguration(): Single<GeneralParams>

    fun loadEnvironmentTextOverrides(languageCode: String): Single<String>

    fun getOrganizationByDeviceSerial(serialNumber: String): Single<DeviceSerialResult>

    /**
     * The caller supplies the endpoint url, and registrationResendCode and registrationConfirmCode
     * below take it the same way.
     */
    fun registrationReport(url: String, body: RegistrationReportPayload): Single<Unit>

    fun getContactsByEmail(email: String, registrationIdentifier: String): Single<DeviceSerialResult>

    fun getNotificationCategories(): Single<List<NotificationCategory>>

    fun registrationResendCode(url: String): Single<Unit>

    fun registrationConfirmCode(url: String, payload: RegistrationVerifyCodePayload): Single<ValidateEmailCodeResult>
}
