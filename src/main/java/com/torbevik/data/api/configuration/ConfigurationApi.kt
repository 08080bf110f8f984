/*
 * Declares the Retrofit endpoints for configuration data: home-tab and older feeds, a
 * secured-access address, wizard and resource documents, and checkup tips. Each call returns an
 * RxJava Single that emits one parsed response or an error. Every endpoint sends the header
 * EXTEND_SESSION_EXPIRATION set to true. Every endpoint tags its failures with TytoHttpErrorData
 * through ErrorType.
 */
package com.torbevik.data.api.configuration

import com.google.gson.JsonObject
import com.torbevik.data.api.checkup_tip.CheckupTipApiModel
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.configuration.model.GetCheckupTipPayload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigurationApi {


    @GET("configuration/homeTab")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getFeeds(): Single<FeedsResponse>

    /**
     * Reads the same FeedsResponse shape as getFeeds, but from the configuration/feeds path
     * instead of configuration/homeTab.
     */
    @GET("configuration/feeds")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getOldFeeds(): Single<FeedsResponse>

    /**
     * Returns the untyped JsonObject rather than a model class, so callers pick out the fields
     * they need.
     */
    @GET("configuration/static/securedAccess")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getOcrUrl(): Single<JsonObject>

    /**
     * The serverKey is placed into the path, and the body comes back as a plain String.
     */
    @GET("configuration/wizards/{serverKey}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getWizard(@Path("serverKey") serverKey: String): Single<String>

    /**
     * The type argument is sent as the query parameter type, for example
     * resources/name?type=value.
     */
    @GET("resources/{resourceName}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getResource(@Path("resourceName") resourceName: String, @Query("type") type: String): Single<String>

    /**
     * Posts the codes payload and returns a map from string keys to tip models.
     */
    @POST("resources/select")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun fetchCheckupTip(@Body body: GetCheckupTipPayload): Single<Map<String, CheckupTipApiModel>>

}
