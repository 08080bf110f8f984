/*
 * Implements PublicRepository by forwarding each call to PublicApi, reshaping the response where
 * needed, and ending every chain with applyDefaultNetworkSchedulers. Most lookups unwrap the
 * response's data field, and several fall back to an empty list or a default object when it is
 * null. PlatformInfo is read only by checkCompatibility, to build its request. Two private
 * extensions turn the raw code-confirmation and device-serial responses into result objects keyed
 * by a status string.
 */
package com.torbevik.data.repository.public_repository

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.public_api.PublicApi
import com.torbevik.data.api.public_api.model.CheckCompatibilityDependency
import com.torbevik.data.api.public_api.model.CheckCompatibilityPayload
import com.torbevik.data.api.public_api.model.DeviceSerialResponse
import com.torbevik.data.api.public_api.model.DeviceSerialResult
import com.torbevik.data.api.public_api.model.DeviceSerialStatus
import com.torbevik.data.api.public_api.model.EnvironmentItem
import com.torbevik.data.api.public_api.model.NotificationCategory
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.RegistrationVerifyCodePayload
import com.torbevik.data.api.public_api.model.ValidateEmailCodeDataResponse
import com.torbevik.data.api.public_api.model.ValidateEmailCodeEnumResult
import com.torbevik.data.api.public_api.model.ValidateEmailCodeResult
import com.torbevik.data.api.public_api.model.ValidateEmailPayload
import com.torbevik.data.api.public_api.model.ValidateEmailValidResponse
import com.torbevik.data.api.public_api.model.toOrganizationEntry as toDeviceSerialOrganizationEntry
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.flows.feature.registration.model.toCountryStateEntry
import com.torbevik.flows.feature.registration.model.toInsurerEntry
import com.torbevik.flows.feature.registration.model.toOrganizationEntry
import com.torbevik.flows.feature.registration.model.updateOrganizationTextOverrides

import io.reactivex.Single

class PublicRepositoryImpl(
    private val publicApi: PublicApi,
    private val platformInfo: PlatformInfo,
) : PublicRepository {

    override fun getEnvironmentSelectionList(): Single<List<EnvironmentItem>> =
        publicApi.getEnvironmentSelectionList()
            .map { it.data }
            .applyDefaultNetworkSchedulers()

    /**
     * A null data field yields an empty list rather than an error, so callers see no states
     * instead of a failure; getInsurers and getFullCountryList follow the same rule.
     */
    override fun getCountryStates(countryCode: String): Single<List<CountryStateEntry>> =
        publicApi.getCountryStates(countryCode)
            .map { it.data?.map { x -> x.toCountryStateEntry() } ?: listOf() }
            .applyDefaultNetworkSchedulers()

    override fun getInsurers(countryCode: String): Single<List<InsurerEntry>> =
        publicApi.getInsurers(countryCode)
            .map { response -> response.data?.map { it.toInsurerEntry() } ?: listOf() }
            .applyDefaultNetworkSchedulers()

    override fun getDefaultCountryOrganization(
        countryCode: String,
        wasDeviceCheckedUsingCrm: Boolean,
    ): Single<OrganizationEntry> =
        publicApi.getDefaultCountryOrganization(countryCode, wasDeviceCheckedUsingCrm)
            .map { it.data.toOrganizationEntry() }
            .applyDefaultNetworkSchedulers()

    /**
     * Text overrides are applied to the raw organization before conversion, whereas
     * getDefaultCountryOrganization converts directly.
     */
    override fun getOrganizationById(
        orgId: Int,
        locationId: Int?,
    ): Single<OrganizationEntry> =
        publicApi.getOrganizationById(orgId, locationId)
            .map { it.data.updateOrganizationTextOverrides().toOrganizationEntry() }
            .applyDefaultNetworkSchedulers()

    override fun getFullCountryList(): Single<List<RegistrationCountryEntry>> =
        publicApi.getFullCountryList()
            .map { response -> response.data ?: emptyList() }
            .applyDefaultNetworkSchedulers()

    /**
     * The response wraps the match in defaultOrganization, and only that object is converted, so
     * anything else under data is dropped.
     */
    override fun getOrganizationByZip(
        countryCode: String,
        zipCode: String,
    ): Single<OrganizationEntry> =
        publicApi.getOrganizationByZip(countryCode, zipCode)
            .map { it.data.defaultOrganization.toOrganizationEntry() }
            .applyDefaultNetworkSchedulers()

    /**
     * orgId is passed both as an argument and inside the payload. When data is null, a
     * default-constructed ValidateEmailValidResponse is emitted instead of an error.
     */
    override fun validateEmail(orgId: Int, email: String): Single<ValidateEmailValidResponse> =
        publicApi.validateEmail(orgId, ValidateEmailPayload(orgId, email))
            .map { response -> response.data ?: ValidateEmailValidResponse() }
            .applyDefaultNetworkSchedulers()

    override fun checkCompatibility(handleConnectivity: Boolean): Single<Unit> {
        // Upper-cased, so an osName of "android" is sent as "ANDROID".
        val platform = platformInfo.osName.uppercase()
        val appVersion = platformInfo.appVersion
        // The payload lists exactly one dependency, the OS version tagged "OS".
        val osVersionDependency = CheckCompatibilityDependency("OS", platformInfo.osVersion)
        val dependencies = listOf(osVersionDependency)

        val data = CheckCompatibilityPayload(platform, appVersion, dependencies)

        // handleConnectivity only chooses which PublicApi method is called; the payload is
        // identical either way.
        if (handleConnectivity) {
            return publicApi.checkCompatibility(data).applyDefaultNetworkSchedulers()
        }

        return publicApi.checkCompatibilityWithoutHandlingConnectivity(data)
            .applyDefaultNetworkSchedulers()
    }

    /**
     * This method and loadEnvironmentTextOverrides pass the API result through unchanged, adding
     * only scheduling.
     */
    override fun getGeneralConfiguration(): Single<GeneralParams> =
        publicApi.getGeneralConfiguration()
            .applyDefaultNetworkSchedulers()

    override fun loadEnvironmentTextOverrides(languageCode: String): Single<String> =
        publicApi.loadEnvironmentTextOverrides(languageCode)
            .applyDefaultNetworkSchedulers()

    /**
     * The result is built by the same private helper as getContactsByEmail, so both lookups follow
     * identical status rules.
     */
    override fun getOrganizationByDeviceSerial(serialNumber: String): Single<DeviceSerialResult> =
        publicApi.getOrganizationByDeviceSerial(serialNumber)
            .map { it.toDeviceSerialResult() }
            .applyDefaultNetworkSchedulers()

    override fun registrationReport(url: String, body: RegistrationReportPayload): Single<Unit> =
        publicApi.registrationReport(url, body)
            .applyDefaultNetworkSchedulers()

    override fun getContactsByEmail(email: String, registrationIdentifier: String): Single<DeviceSerialResult> =
        publicApi.getContactsByEmail(email, registrationIdentifier)
            .map { it.toDeviceSerialResult() }
            .applyDefaultNetworkSchedulers()

    override fun getNotificationCategories(): Single<List<NotificationCategory>> =
        publicApi.getNotificationCategories()
            .map { it.data }
            .applyDefaultNetworkSchedulers()

    override fun registrationResendCode(url: String): Single<Unit> =
        publicApi.registrationResendCode(url)
            .applyDefaultNetworkSchedulers()

    override fun registrationConfirmCode(
        url: String,
        payload: RegistrationVerifyCodePayload,
    ): Single<ValidateEmailCodeResult> =
        publicApi.registrationConfirmCode(url, payload)
            .map { it.mapValidateEmailCodeDataResponse() }
            .applyDefaultNetworkSchedulers()

    /**
     * Missing data or a missing status yields FAILED directly; otherwise the status string is
     * handed to ValidateEmailCodeEnumResult.fromString.
     */
    private fun ValidateEmailCodeDataResponse.mapValidateEmailCodeDataResponse(): ValidateEmailCodeResult {
        val status = this.data?.status ?: return ValidateEmailCodeResult(ValidateEmailCodeEnumResult.FAILED)
        return ValidateEmailCodeResult(ValidateEmailCodeEnumResult.fromString(status))
    }

    /**
     * Reads the raw data as a key-value JSON object. The appServerDomain is kept only when status
     * matches TRANSFERRED, and an organization entry is built only when status matches FOUND. In
     * all other cases both are null, while the status string is still returned.
     */
    private fun DeviceSerialResponse.toDeviceSerialResult(): DeviceSerialResult {
        val json = this.data
        // A missing data object or a missing status key becomes an empty string here instead of
        // null.
        val status = json?.get("status")?.asString ?: ""
        val domain = if (status == DeviceSerialStatus.TRANSFERRED.status) {
            json?.get("appServerDomain")?.asString
        } else {
            null
        }
        val orgEntry = if (status == DeviceSerialStatus.FOUND.status) {
            // Uses the api-model toOrganizationEntry, imported under an alias so it does not clash
            // with the registration-model toOrganizationEntry used by the organization lookups
            // above. It converts the whole response, not just data.
            this.toDeviceSerialOrganizationEntry()
        } else {
            null
        }
        return DeviceSerialResult(status, domain, orgEntry)
    }
}
