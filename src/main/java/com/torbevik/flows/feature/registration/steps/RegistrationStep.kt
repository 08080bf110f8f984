/*
 * Reports registration progress for flow steps to the server's public registrations endpoint, and
 * keeps the latest status in the flow model. Entering a step reports IN_PROGRESS.
 * onStopReportStatus and onStartReportStatus switch between ABORTED and IN_PROGRESS, and
 * environmentSwitched reports TRANSFERRED. Each report reads its details from the shared model and
 * builds a payload with the step's email and session id. It is sent through publicManager only
 * while reporting is enabled and no user is logged in. Deep link info is cut down to the
 * registration query parameters before it is sent.
 */
package com.torbevik.flows.feature.registration.steps

import android.net.Uri
import android.net.UrlQuerySanitizer
import com.torbevik.data.api.public_api.model.RegistrationReportMobileDevice
import com.torbevik.data.api.public_api.model.RegistrationReportPayload
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.LocationEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.change_password.getErrorMessage
import java.util.UUID
import javax.inject.Inject

const val ANDROID_PLATFORM = "ANDROID"

abstract class RegistrationStep : DispatchNavigationStep(), AnalyticsScreenNameProvider {

    @FlowSerialize(key = "FlowModelConsts_EMAIL")
    var email: String? = null

    @FlowSerialize(key = "FlowModelConsts_REGISTRATION_SESSION_ID")
    var registrationSessionId: String? = null

    /**
     * Both injected managers must be set before onEnter, because the first report reads
     * settingsManager and may call publicManager.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var publicManager: PublicManager

    @FlowSerialize(key = "FlowModelConsts_IS_CONFIRM_MODE")
    var isConfirmMode: Boolean? = null

    @FlowSerialize(key = "FlowModelConsts_IS_EDIT_MODE")
    var isEditableMode: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        registrationReportOnEnter()
    }

    /**
     * Open so a subclass can change or drop the report made on entry; the step name is null when
     * the analytics screen name provider returns null.
     */
    open fun registrationReportOnEnter() {
        registrationReport(
            status = RegistrationReportStatus.IN_PROGRESS,
            step = getAnalyticsScreenName()?.value

        )
    }

    /**
     * The callback runs once the report has succeeded, failed or been skipped, so the caller
     * continues only after TRANSFERRED is stored in the model.
     */
    fun environmentSwitched(completeCallback: () -> Unit = {}) {
        TytoLogger.d(
            TytoModule.TytoRegistrationFlow,
            "RegistrationStep environmentSwitched send request"
        )
        registrationReport(
            status = RegistrationReportStatus.TRANSFERRED,
            completeCallback = { completeCallback() },

            )
    }

    /**
     * Defaults are read from the model when the call is made, so callers pass only what differs.
     * The callback runs exactly once on every path: reporting off, user logged in, empty email,
     * network success or network error.
     */
    fun registrationReport(
        status: RegistrationReportStatus,
        scannedData: String? = null,
        deviceSerialNumber: String? = modelSafe?.get("FlowModelConsts_DEVICE_SERIAL_NUMBER"),
        registrationCode: String? = modelSafe?.get("FlowModelConsts_REGISTRATION_CODE"),
        deepLinkInfo: String? = modelSafe?.get("FlowModelConsts_DEEP_LINK_INFO"),
        country: String? = modelSafe?.get<RegistrationCountryEntry>("country_entry")?.code,
        state: String? = modelSafe?.get<CountryStateEntry>("country_state")?.code,
        gpsCountry: String? = modelSafe?.get<LocationEntry>("location_gps")?.countryCode,
        gpsState: String? = modelSafe?.get<LocationEntry>("location_gps")?.zipCode,
        registrationIdentifier: String? = modelSafe?.get("FlowModelConsts_REGISTRATION_SESSION_ID"),
        step: String? = null,
        completeCallback: () -> Unit = {}
    ) {
        // Stored before the enabled and login checks, so onStartReportStatus and
        // onStopReportStatus see the newest status even when nothing is sent.
        modelSafe?.add("FlowModelConsts_REGISTRATION_STATUS", status)
        // A missing flag counts as enabled; only an explicit false turns reporting off.
        if (modelSafe?.get<Boolean?>("FlowModelConsts_registration_report_enabled") != false
            && !settingsManager.isUserLoggedIn()
        ) {
            val registrationReportUrl = getRegistrationReportUrl(settingsManager = settingsManager)
            val reportPayload = getReportPayload(
                status = status,
                scannedData = scannedData,
                deviceSerialNumber = deviceSerialNumber?.takeIf { it.isNotEmpty() },
                registrationCode = registrationCode?.takeIf { it.isNotEmpty() },
                deepLinkInfo = deepLinkInfo?.takeIf { it.isNotEmpty() },
                country = country?.takeIf { it.isNotEmpty() },
                state = state?.takeIf { it.isNotEmpty() },
                gpsCountry = gpsCountry,
                gpsState = gpsState,
                registrationIdentifier = registrationIdentifier,
                step = step,
            )
            // getReportPayload falls back to an empty email, so a step with no email reaches this
            // branch and sends nothing.
            if (reportPayload.email.isEmpty()) {
                completeCallback()
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "RegistrationStep.kt::registrationReport() email is null, not reporting event for step: $step"
                )
                return
            }
            // Success and error both just run the callback; the error is not logged or retried
            // here.
            publicManager.registrationReport(registrationReportUrl, reportPayload).subscribe(
                { completeCallback() },
                { completeCallback() }
            )
        } else {
            completeCallback()
        }
    }

    /**
     * Without a registrationSessionId, each call draws a new random UUID as externalIdentifier, so
     * two reports from the same session then carry different identifiers.
     */
    private fun getReportPayload(
        status: RegistrationReportStatus,
        scannedData: String? = null,
        deviceSerialNumber: String? = null,
        registrationCode: String? = null,
        deepLinkInfo: String? = null,
        country: String? = null,
        state: String? = null,
        gpsCountry: String? = null,
        gpsState: String? = null,
        registrationIdentifier: String? = null,
        step: String? = null
    ) =
        RegistrationReportPayload(
            email = email ?: "",
            status = status,
            scannedData = scannedData,
            deviceSerialNumber = deviceSerialNumber,
            mobileDevice = RegistrationReportMobileDevice(
                endPoint = null,
                platform = ANDROID_PLATFORM,
                pushToken = settingsManager.getPushToken()
            ),
            code = registrationCode,
            externalIdentifier = registrationSessionId ?: UUID.randomUUID().toString(),
            appVersion = "8.4.0.12354",
            appName = "com.torbevik",
            deepLinkInfo = removeDeepLinkExtraParams(deepLinkInfo),
            country = country,
            state = state,
            gpsCountry = gpsCountry,
            gpsState = gpsState,
            registrationIdentifier = registrationIdentifier,
            step = step
        )

    /**
     * Sends IN_PROGRESS again only if the last stored status is ABORTED, which undoes
     * onStopReportStatus.
     */
    fun onStartReportStatus() {
        if (modelSafe?.get<RegistrationReportStatus>("FlowModelConsts_REGISTRATION_STATUS") == RegistrationReportStatus.ABORTED) {
            registrationReport(status = RegistrationReportStatus.IN_PROGRESS)
        }
    }

    /**
     * Guarded by the stored status, so repeated stops send one ABORTED. The first call turns
     * IN_PROGRESS into ABORTED, and a second call sees ABORTED and does nothing.
     */
    fun onStopReportStatus() {
        if (modelSafe?.get<RegistrationReportStatus>("FlowModelConsts_REGISTRATION_STATUS") == RegistrationReportStatus.IN_PROGRESS) {
            registrationReport(status = RegistrationReportStatus.ABORTED)
        }
    }

    companion object {
        /**
         * The server address is used as is, so an address ending in a slash gives two slashes
         * before "public".
         */
        fun getRegistrationReportUrl(settingsManager: SettingsManager) =
            "${settingsManager.getServerAddress()}/public/registrations"

        const val QUERY_KEY_REGISTER_NOW = "registerNow"
        const val QUERY_KEY_REGISTRATION_CODE = "registrationCode"
    }

    // Keeps only the registration related query parameters of the deep link
    open fun removeDeepLinkExtraParams(url: String?): String? {
        // Null or empty input gives null, and so does any exception from parsing; the exception is
        // logged first.
        return try {
            if (url.isNullOrEmpty()) return null
            // The input is a bare query string. The leading "?" makes it parse as one, so
            // "registerNow=1&registrationCode=AB12&utm=x" keeps
            // "?registerNow=1&registrationCode=AB12".
            val uri = Uri.parse("?$url")
            val result = uri.buildUpon().build()
            // The new query is built from scratch, so the parameters always come out as
            // registerNow and then registrationCode, whatever their order in the input.
            val newUri = Uri.parse("").buildUpon()
            val sanitizer = UrlQuerySanitizer(result.toString())
            val registerNowValue: String? = sanitizer.getValue(QUERY_KEY_REGISTER_NOW)
            val registrationCodeValue: String? = sanitizer.getValue(QUERY_KEY_REGISTRATION_CODE)
            // A parameter with an empty or missing value is left out rather than sent as "key=".
            if (!registerNowValue.isNullOrEmpty()) {
                newUri.appendQueryParameter(QUERY_KEY_REGISTER_NOW, registerNowValue)
            }
            if (!registrationCodeValue.isNullOrEmpty()) {
                newUri.appendQueryParameter(QUERY_KEY_REGISTRATION_CODE, registrationCodeValue)
            }
            newUri.build().toString()
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "RegistrationStep: removeDeepLinkExtraParams: ${e.getErrorMessage()}"
            )
            null
        }
    }

    /**
     * Open so subclasses can forbid changing the username; the base step always allows it.
     */
    open fun canChangeUsername(): Boolean = true

}
