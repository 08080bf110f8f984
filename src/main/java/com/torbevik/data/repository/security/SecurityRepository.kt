package com.torbevik.data.repository.security

import com.torbevik.data.api.security.model.CurrentSessionTokensResponse
import com.torbevik.domain.models.EpicLoginResult
import com.torbevik.domain.models.EpicLoginWithEpicContextResult
import com.torbevik.domain.models.LoginResult
import com.torbevik.domain.models.OneTimeDeeplinkTokenResult
import io.reactivex.Single

/**
 * Contract for the authentication calls. Each call returns a Single that emits one result or fails
 * with the request's error.
 */
interface SecurityRepository {

    /**
     * Performs a standard login using username and password.
     *
     * @param userName The user's username.
     * @param password The user's password.
     * @param verificationCode The SMS verification code, sent only when not logging into an existing session.
     * @param languageCode The language for localized responses.
     * @param pushToken The push notification token for the device.
     * @param isExistingSession Whether to log into the existing session.
     *
     * @return A Single emitting a LoginResult object or an error if the login fails.
     */
    fun login(userName: String, password: String, verificationCode: String?, languageCode: String, pushToken: String, isExistingSession: Boolean): Single<LoginResult>

    /**
     * Sends a magic login link to the user.
     *
     * @param username The user's username.
     *
     * @return A Single emitting Unit on success.
     */
    fun sendMagicLink(username: String): Single<Unit>

    /**
     * Performs login using Epic authentication credentials.
     *
     * @param orgCode The organization code.
     * @param state The state value.
     * @param data The data value.
     * @param debugString The debug string, sent only when not empty.
     * @param languageCode User preference.
     * @param flow Epic flow, sent only when not empty.
     * @param pushToken The push notification token for the device.
     *
     * @return A Single emitting an EpicLoginResult object or an error if the login fails.
     */
    fun epicLogin(orgCode: String, state: String, data: String, debugString: String, languageCode: String, flow: String, pushToken: String): Single<EpicLoginResult>

    /**
     * Performs login using Epic context string.
     *
     * @param epicContext The Epic context string.
     *
     * @return A Single emitting an EpicLoginWithEpicContextResult object or an error if the login fails.
     */
    fun epicLoginWithEpicContext(epicContext: String): Single<EpicLoginWithEpicContextResult>

    /**
     * Performs login using mobile connection token.
     *
     * @param userName The user's name or username.
     * @param mobileToken The mobile connection token for authentication.
     * @param languageCode The language for localized responses.
     * @param pushToken The push notification token for the device.
     * @param isExistingSession Whether to log into the existing session.
     *
     * @return A Single emitting a LoginResult object or an error if the login fails.
     */
    fun loginMobileToken(userName: String, mobileToken: String, languageCode: String, pushToken: String, isExistingSession: Boolean): Single<LoginResult>

    /**
     * Performs login using username and phone.
     *
     * @param userName The user's name or username.
     * @param phone The user's phone number.
     * @param phoneCode The phone number country code.
     * @param languageCode The language for localized responses.
     * @param pushToken The push notification token for the device.
     *
     * @return A Single emitting a LoginResult object or an error if the login fails.
     */
    fun loginWithUserNameAndPhone(userName: String, phone: String, phoneCode: String?, languageCode: String, pushToken: String): Single<LoginResult>

    /**
     * Exchanges a one-time deeplink token for session data, emitted as a
     * OneTimeDeeplinkTokenResult. The token is passed to the API as given.
     */
    fun getSessionTokenFromDLToken(oneTimeDeeplinkToken: String): Single<OneTimeDeeplinkTokenResult>

    /**
     * Fetches the tokens of the current session. It takes no arguments, so it depends on a session
     * already being established.
     */
    fun getSessionCurrentTokens(): Single<CurrentSessionTokensResponse>

    /**
     * Performs logout for the current user.
     *
     * @return A Single emitting logout response text or an error if the logout fails.
     */
    fun logout(): Single<String>

    /**
     * Keeps the current session alive.
     *
     * @return A Single emitting Unit on success.
     */
    fun keepAlive(): Single<Unit>
}
