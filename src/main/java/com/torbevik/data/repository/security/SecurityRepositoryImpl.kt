/*
 * Implements the security repository on top of SecurityApi, turning each login variant into a
 * parameter map that gets device, timezone and stored epic-context fields from addPlatformParams
 * before the request is sent. Password and mobile-token logins choose between the existing-session
 * and normal login endpoints, and every username-based login maps its raw JSON through
 * parseToLoginResult. parseToLoginResult deserializes with Gson, keeps only the PERSON and ACCOUNT
 * custom-field groups, and copies matching top-level response values into them. Most calls pass
 * through clearTytoHttpErrorProcessors before the default network schedulers are applied, but
 * epicLoginWithEpicContext and keepAlive skip that step.
 */
package com.torbevik.data.repository.security

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.toDate
import com.torbevik.data.adapter.clearTytoHttpErrorProcessors
import com.torbevik.data.api.security.SecurityApi
import com.torbevik.data.api.security.model.CurrentSessionTokensResponse
import com.torbevik.data.api.security.model.MagicLinkPayload
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.EpicLoginResult
import com.torbevik.domain.models.EpicLoginWithEpicContextResult
import com.torbevik.domain.models.LoginResult
import com.torbevik.domain.models.OneTimeDeeplinkTokenResult
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.toCustomFields
import com.torbevik.utils.revertLanguageCodeForServer
import io.reactivex.Single
import java.util.TimeZone

class SecurityRepositoryImpl(private val securityApi: SecurityApi,
                             private val platformInfo: PlatformInfo,
                             private val dataStore: DataStore,
                             private val gson: Gson
): SecurityRepository {

    override fun login(userName: String, password: String, verificationCode: String?, languageCode: String, pushToken: String, isExistingSession: Boolean): Single<LoginResult> {
        val params = mutableMapOf<String, Any>(
            "username" to userName,
            "password" to password,
            "languageCode" to revertLanguageCodeForServer(languageCode)
        )

        // The SMS code is sent only on a fresh login and only when it has text. For example,
        // verificationCode "123456" with isExistingSession true adds nothing, and null or "" with
        // false also adds nothing.
        if (!verificationCode.isNullOrEmpty() && !isExistingSession) {
            params["smsCode"] = verificationCode
        }

        addPlatformParams(params, pushToken)

        // The if-expression picks the endpoint, and the shared chain that follows applies to
        // whichever Single it returns.
        return if (isExistingSession) {
            securityApi.loginExistingSession(params)
        } else {
            securityApi.login(params)
        }
            .clearTytoHttpErrorProcessors()
            .map { parseToLoginResult(it) }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * The non-null assertion throws if Gson yields null, for instance for a JSON null body.
     * Because this runs inside map, the exception reaches subscribers as an error of the Single.
     */
    private fun parseToLoginResult(jsonElement: JsonElement): LoginResult {
        val loginResult = gson.fromJson(jsonElement, LoginResult::class.java)!!
        // Custom-field groups under any key other than PERSON or ACCOUNT are dropped from the
        // result.
        val actualCustomFields = loginResult.toCustomFields().filter {
            it.key == "PERSON" || it.key == "ACCOUNT"
        }
        val jsonCustomFields = jsonElement.asJsonObject

        // Fill the custom field values from the matching top-level response fields
        for (customFields in actualCustomFields.values) {
            for (customField in customFields) {
                // Fields with no matching top-level property keep their deserialized value. A
                // matching value that is an object or an array makes asString throw.
                jsonCustomFields[customField.name]?.let { value ->
                    customField.value = value.asString
                }
            }
        }

        // The filtered map replaces whatever userCustomFields Gson produced, so callers see only
        // the two kept groups.
        loginResult.userCustomFields = actualCustomFields
        return loginResult
    }

    override fun sendMagicLink(username: String): Single<Unit> {
        return securityApi.sendMagicLink(MagicLinkPayload(username))
            .clearTytoHttpErrorProcessors()
            .applyDefaultNetworkSchedulers()
    }

    override fun epicLogin(orgCode: String, state: String, data: String, debugString: String, languageCode: String, flow: String, pushToken: String): Single<EpicLoginResult> {
        val params = mutableMapOf<String, Any>(
            "languageCode" to revertLanguageCodeForServer(languageCode),
            "data" to data,
            "state" to state,
        )
        // Empty debug and flow strings are left out of the request entirely rather than sent as
        // empty values.
        if (debugString.isNotEmpty()) {
            params["debug"] = debugString
        }
        if (flow.isNotEmpty()) {
            params["flow"] = flow
        }

        addPlatformParams(params, pushToken)

        // state goes to the API both as its own argument and inside params.
        return securityApi.epicLogin(orgCode, state, params)
            .clearTytoHttpErrorProcessors()
            .applyDefaultNetworkSchedulers()
    }

    /**
     * There are no platform parameters and no clearTytoHttpErrorProcessors call here, unlike the
     * other login calls.
     */
    override fun epicLoginWithEpicContext(epicContext: String): Single<EpicLoginWithEpicContextResult> {
        return securityApi.epicContextLogin(epicContext)
            .applyDefaultNetworkSchedulers()
    }

    override fun loginMobileToken(userName: String, mobileToken: String, languageCode: String, pushToken: String, isExistingSession: Boolean): Single<LoginResult> {
        val params = mutableMapOf<String, Any>(
            "username" to userName,
            "mobileToken" to mobileToken,
            "languageCode" to revertLanguageCodeForServer(languageCode)
        )

        addPlatformParams(params, pushToken)

        // This uses the same endpoint selection as login, but no SMS code is involved.
        return if (isExistingSession) {
            securityApi.loginExistingSession(params)
        } else {
            securityApi.login(params)
        }
            .clearTytoHttpErrorProcessors()
            .map { parseToLoginResult(it) }
            .applyDefaultNetworkSchedulers()
    }

    override fun loginWithUserNameAndPhone(userName: String, phone: String, phoneCode: String?, languageCode: String, pushToken: String): Single<LoginResult> {
        val params = mutableMapOf<String, Any>(
            "username" to userName,
            "phone" to phone
        )

        // A phone code is added only when it is non-null and non-empty. This variant always calls
        // the normal login endpoint.
        if (!phoneCode.isNullOrEmpty()) {
            params["phoneCode"] = phoneCode
        }

        params["languageCode"] = revertLanguageCodeForServer(languageCode)

        addPlatformParams(params, pushToken)

        return securityApi.login(params)
            .clearTytoHttpErrorProcessors()
            .map { parseToLoginResult(it) }
            .applyDefaultNetworkSchedulers()
    }

    override fun getSessionTokenFromDLToken(oneTimeDeeplinkToken: String): Single<OneTimeDeeplinkTokenResult> {
        return securityApi.getSessionTokenFromDLToken(oneTimeDeeplinkToken)
            .clearTytoHttpErrorProcessors()
            .applyDefaultNetworkSchedulers()
    }

    override fun getSessionCurrentTokens(): Single<CurrentSessionTokensResponse> {
        return securityApi.getSessionCurrentTokens()
            .clearTytoHttpErrorProcessors()
            .applyDefaultNetworkSchedulers()
    }

    override fun logout(): Single<String> {
        return securityApi.logout()
            .clearTytoHttpErrorProcessors()
            .applyDefaultNetworkSchedulers()
    }

    override fun keepAlive(): Single<Unit> {
        return securityApi.keepAlive()
            .applyDefaultNetworkSchedulers()
    }

    private fun addPlatformParams(params: MutableMap<String, Any>, pushToken: String) {
        // Only an osName of exactly "iOS" maps to APPLE; any other value, including other
        // capitalizations, maps to ANDROID.
        val applicationName = if (platformInfo.osName == "iOS") "APPLE" else "ANDROID"
        params["applicationName"] = applicationName
        params["applicationVersion"] = platformInfo.appVersion
        // deviceID is sent twice, as clientIdentifier here and as the mobileDevice identifier.
        params["clientIdentifier"] = platformInfo.deviceID
        params["clientType"] = "MOBILE"

        params["mobileDevice"] = mapOf(
            "identifier" to platformInfo.deviceID,
            "platform" to applicationName,
            "pushToken" to pushToken
        )

        params["operatingSystem"] = platformInfo.osName
        params["operatingSystemVersion"] = platformInfo.osVersion

        val tz = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // Adds the DST saving only while daylight time is in effect. For example, a raw offset of
        // 3,600,000 ms plus a DST saving of 3,600,000 ms gives 7,200,000 ms, which becomes 120
        // minutes.
        val offsetMillis = tz.rawOffset + if (tz.inDaylightTime(now.toDate())) tz.dstSavings else 0
        val offsetMinutes = offsetMillis / (1000 * 60)
        params["timezoneOffset"] = offsetMinutes
        params["timeZone"] = tz.id

        val epicContext = dataStore.epicContextInfo?.epicContext
        // A null, empty or whitespace-only context is not sent. Passing the check means the value
        // is non-null when it is asserted.
        if (epicContext.orEmpty().isNotBlank()) {
            params["epicContext"] = epicContext!!
        }
    }
}
