/*
 * Declares the login and logout operations. Credential, phone and deep-link token logins report
 * through paired success and failure callbacks. Logout and both Epic login variants return
 * reactive singles instead.
 */
package com.torbevik.domain.login

import com.torbevik.data.api.model.TytoHttpError
import com.torbevik.domain.models.EpicLoginResult
import com.torbevik.domain.models.EpicLoginWithEpicContextResult
import com.torbevik.domain.models.OrganizationAndLanguages

import io.reactivex.Single

interface LoginManager {
    /**
     * On success the callback receives the organization and languages. On failure it receives an
     * error id and title, an optional message and an optional HTTP error. token defaults to an
     * empty string.
     */
    fun login(userName: String,
              credentials: String,
              verificationCode: String?,
              isMobileToken: Boolean,
              isExistingSession: Boolean,
              successCallback: (OrganizationAndLanguages) -> Unit,
              failCallback: (errorId: String, errorTitle: String, errorMessage: String?, error: TytoHttpError?) -> Unit,
              token: String = "",
    )
    fun invalidSession()
    fun loginWithUserNameAndPhone(
        userName: String,
        phone: String, phoneCode: String?,
        successCallback: (OrganizationAndLanguages) -> Unit,
        failCallback: (errorId: String, errorTitle: String, errorMessage: String?, error: TytoHttpError?) -> Unit,
    )

    /**
     * withProgress defaults to true, and the result arrives as a Single of a string.
     */
    fun logout(withProgress: Boolean = true): Single<String>
    fun logoutAndOpenPartnerApp(forceOpenPartnerApp: Boolean, withProgress: Boolean = true)
    fun logoutAndOpenUrl(url: String)
    fun logoutIfLoggedIn(): Single<Unit>
    fun syncedToOrganizationLanguage(): Boolean
    /**
     * Delivers a string to successCallback, or the same four-part failure as login to
     * failCallback.
     */
    fun getSessionTokenFromDLToken(oneTimeDeeplinkToken: String,
                                   successCallback: (String) -> Unit,
                                   failCallback: (errorId: String, errorTitle: String, errorMessage: String?, error: TytoHttpError?) -> Unit,)

    fun epicLogin(orgCode: String,
                  state: String,
                  data: String,
                  debugString: String,
                  flow: String): Single<EpicLoginResult>

    fun epicLoginWithEpicContext(epicContext: String): Single<EpicLoginWithEpicContextResult>
}
