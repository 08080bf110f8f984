/*
 * Declares the Retrofit endpoints for signing in and keeping a session: logins, logout, magic-link
 * email, exchange of a one-time deeplink token, Epic logins, fetching the session token, and a
 * keepalive. Each method returns an RxJava Single, so no request is sent until the caller
 * subscribes. Every call sends EXTEND_SESSION_EXPIRATION, which is false everywhere except
 * keepAlive.
 */
package com.torbevik.data.api.security

import com.google.gson.JsonElement
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.security.model.CurrentSessionTokensResponse
import com.torbevik.data.api.security.model.EpicLoginError
import com.torbevik.data.api.security.model.MagicLinkPayload
import com.torbevik.domain.models.EpicLoginResult
import com.torbevik.domain.models.EpicLoginWithEpicContextResult
import com.torbevik.domain.models.OneTimeDeeplinkTokenResult

import io.reactivex.Single

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SecurityApi {
    @POST("security/login")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun login(
        @Body loginPayload: Map<String, @JvmSuppressWildcards Any>
    ): Single<JsonElement>


    @POST("security/logout")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun logout(): Single<String>

    /**
     * Retrofit URL-encodes the token into the path, and no login payload is sent.
     */
    @GET("public/deeplinks/{oneTimeDeeplinkToken}")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun getSessionTokenFromDLToken(@Path(value = "oneTimeDeeplinkToken") deeplinkToken: String): Single<OneTimeDeeplinkTokenResult>


    /**
     * Returns Unit, so the caller sees only success or failure.
     */
    @POST("security/login/emails")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun sendMagicLink(
        @Body sendMagicLink: MagicLinkPayload
    ): Single<Unit>

    /**
     * Takes the same map body as login, but posts it against the existing session.
     */
    @POST("sessions/current")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun loginExistingSession(
        @Body loginPayload: Map<String, @JvmSuppressWildcards Any>
    ): Single<JsonElement>

    @POST("sessions/current/tokens")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun getSessionCurrentTokens(
    ): Single<CurrentSessionTokensResponse>

    @GET("security/keepalive")
    @Headers("EXTEND_SESSION_EXPIRATION:true")
    @ErrorType(TytoHttpErrorData::class)
    fun keepAlive(): Single<Unit>

    /**
     * The epicContext value goes into the path, and the request has no body.
     */
    @POST("public/epic/contexts/{epicContext}/login")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(TytoHttpErrorData::class)
    fun epicContextLogin(
        @Path(value = "epicContext") epicContext: String
    ): Single<EpicLoginWithEpicContextResult>


    /**
     * Errors are typed as EpicLoginError, which adds androidAppUrl. Unlike the map in login, this
     * body map may hold null values.
     */
    @POST("public/epic/{orgCode}/visits/{state}")
    @Headers("EXTEND_SESSION_EXPIRATION:false")
    @ErrorType(EpicLoginError::class)
    fun epicLogin(
        @Path(value = "orgCode") orgCode: String,
        @Path(value = "state") state: String,
        @Body epicPayload: Map<String, @JvmSuppressWildcards Any?>
    ): Single<EpicLoginResult>
}
