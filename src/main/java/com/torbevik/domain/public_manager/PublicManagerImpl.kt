/*
 * Implements PublicManager mostly by passing each call straight to PublicRepository. The two CRM
 * lookups, by serial and by email, add server switching. When a result names a server, the host is
 * stored through SettingsManager and the lookup is issued once more with switching disabled, so
 * the caller receives the second response. The registration calls build their request paths from
 * the given base url and identifier, and they log success or failure without changing the stream.
 */
package com.torbevik.domain.public_manager

import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.data.api.public_api.model.DeviceSerialResult
import com.torbevik.data.api.public_api.model.EnvironmentItem
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.RegistrationVerifyCodePayload
import com.torbevik.data.api.public_api.model.ValidateEmailCodeResult
import com.torbevik.data.api.public_api.model.ValidateEmailValidResponse
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.Single

class PublicManagerImpl(
    private val publicRepository: PublicRepository,
    private val settingsManager: SettingsManager,
) : PublicManager {

//    CRM section

    override fun getEnvironmentSelectionList(): Single<List<EnvironmentItem>> {
        return publicRepository.getEnvironmentSelectionList()
    }

    override fun getGeneralConfiguration(): Single<GeneralParams> {
        return publicRepository.getGeneralConfiguration()
    }


    override fun getFullCountryList(): Single<List<RegistrationCountryEntry>> {
        return publicRepository.getFullCountryList()
    }

    override fun getCountryStates(countryCode: String): Single<List<CountryStateEntry>> {
        return publicRepository.getCountryStates(countryCode)
    }

    override fun getInsurers(countryCode: String): Single<List<InsurerEntry>> {
        return publicRepository.getInsurers(countryCode)
    }

    override fun getDefaultCountryOrganization(
        countryCode: String,
        wasDeviceCheckedUsingCrm: Boolean
    ): Single<OrganizationEntry> {
        return publicRepository.getDefaultCountryOrganization(countryCode, wasDeviceCheckedUsingCrm)
    }

    override fun getOrganizationByZip(
        countryCode: String,
        zipCode: String
    ): Single<OrganizationEntry> {
        return publicRepository.getOrganizationByZip(countryCode, zipCode)
    }

    override fun getOrganizationById(
        orgId: Int,
        orgLocationId: Int?
    ): Single<OrganizationEntry> {
        return publicRepository.getOrganizationById(orgId, orgLocationId)
    }

    override fun getOrganizationByDeviceSerial(
        serialNumber: String,
        changeServer: Boolean,
        envSwitchedCallback: () -> Unit,
    ): Single<DeviceSerialResult> {
        return publicRepository.getOrganizationByDeviceSerial(serialNumber).flatMap { result ->
            val serverAddress = result.server
            // A null or empty server, or changeServer false, returns the first result through
            // createEmptySingle and leaves the settings untouched.
            if (changeServer && !serverAddress.isNullOrEmpty()) {
                // Example: the stored address is A and result.server is B, so the callback fires,
                // the host is set to B and the lookup repeats. If both are B, the host is still
                // set and the lookup still repeats, but the callback stays silent.
                if (settingsManager.getServerAddress(true) != serverAddress) {
                    envSwitchedCallback()
                }
                settingsManager.setServerHost(serverAddress)
                // With changeServer false, the recursion ends after one repeat. The default no-op
                // callback is used here, and it could not fire anyway.
                getOrganizationByDeviceSerial(serialNumber, false)
            } else createEmptySingle(result)
        }
    }

    override fun getContactsByEmail(
        email: String,
        registrationIdentifier: String,
        changeServer: Boolean,
        envSwitchedCallback: () -> Unit
    ): Single<DeviceSerialResult> {
        return publicRepository.getContactsByEmail(email, registrationIdentifier)
            .flatMap { result ->
                val serverAddress = result.server
                if (changeServer && !serverAddress.isNullOrEmpty()) {
                    if (settingsManager.getServerAddress(true) != serverAddress) {
                        envSwitchedCallback()
                    }
                    settingsManager.setServerHost(serverAddress)
                    // The callback is passed along, but with changeServer false it cannot fire on
                    // this second call.
                    getContactsByEmail(email, registrationIdentifier, false, envSwitchedCallback)
                } else createEmptySingle(result)
            }
    }

    override fun validateEmail(orgId: Int, email: String): Single<ValidateEmailValidResponse> {
        return publicRepository.validateEmail(orgId, email)
    }

//    Emr Api section

    override fun checkCompatibility(handleConnectivity: Boolean): Single<Unit> {
        return publicRepository.checkCompatibility(handleConnectivity)
    }

    override fun registrationReport(
        url: String,
        body: RegistrationReportPayload
    ): Single<Unit> {
        // doOnSuccess and doOnError only log. The value or the error still reaches the subscriber,
        // and the logging runs again on each subscription.
        return publicRepository.registrationReport(url, body)
            .doOnSuccess { TytoLogger.d(TytoModule.TytoRegistrationFlow, "RegistrationReport success")
            }
            .doOnError { TytoLogger.d(TytoModule.TytoRegistrationFlow, "RegistrationReport fail") }
    }

    override fun registrationResendCode(url: String, regIdentifier: String): Single<Unit> {
        // Example: url "base" and regIdentifier "abc" give the path
        // "base/abc/emailVerificationCodes".
        return publicRepository.registrationResendCode("$url/$regIdentifier/emailVerificationCodes")
            .doOnSuccess {
                TytoLogger.d(
                    TytoModule.TytoRegistrationFlow,
                    "registrationResendCode success"
                )
            }
            .doOnError { TytoLogger.d(TytoModule.TytoRegistrationFlow, "registrationResendCode fail") }
    }

    override fun registrationConfirmCode(
        url: String,
        regIdentifier: String,
        code: String
    ): Single<ValidateEmailCodeResult> {
        // The path is url/regIdentifier, for example "base/abc", and the code travels in the body
        // as a RegistrationVerifyCodePayload.
        return publicRepository.registrationConfirmCode(
            "$url/$regIdentifier",
            RegistrationVerifyCodePayload(code)
        )
            .doOnSuccess {
                TytoLogger.d(
                    TytoModule.TytoRegistrationFlow,
                    "registrationConfirmCode success"
                )
            }
            .doOnError { TytoLogger.d(TytoModule.TytoRegistrationFlow, "registrationConfirmCode fail") }
    }

}
