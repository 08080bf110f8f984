/*
 * Declares the Retrofit endpoints for the current user's devices: listing them, reading one,
 * updating one by id, and requesting a pairing code. Each call returns an RxJava Single and tags
 * its failures with TytoHttpErrorData. Only getUserDevices sends EXTEND_SESSION_EXPIRATION as
 * false, while the others send true.
 */
package com.torbevik.data.api.device

import com.torbevik.data.api.device.model.PairingCodeResponse
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.domain.models.DeviceResponse

import io.reactivex.Single

import java.util.HashMap

import kotlin.Unit

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceApi {

    @GET("users/current/devices")
    @Headers("EXTEND_SESSION_EXPIRATION: false")
    @ErrorType(TytoHttpErrorData::class)
    fun getUserDevices(): Single<List<DeviceResponse>>

    @GET("users/current/devices/{id}")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getUserDevice(@Path("id") id: Int): Single<DeviceResponse>

    /**
     * JvmSuppressWildcards keeps the Java signature as Map<String, Object> rather than a wildcard
     * type. The Unit result means the response body is not read.
     */
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @PUT("users/current/devices/{id}")
    @ErrorType(TytoHttpErrorData::class)
    fun setUserDevice(@Path("id") id: Int, @Body data: Map<String, @JvmSuppressWildcards Any>): Single<Unit>

    /**
     * Kotlin callers that pass no argument send an empty HashMap as the body.
     */
    @POST("configuration/devices/pairingCodes")
    @Headers("EXTEND_SESSION_EXPIRATION: true")
    @ErrorType(TytoHttpErrorData::class)
    fun getDevicePairingCode(@Body body: HashMap<String, String> = hashMapOf()): Single<PairingCodeResponse>
}
