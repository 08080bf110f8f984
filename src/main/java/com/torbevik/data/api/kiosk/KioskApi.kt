/*
 * Declares Retrofit calls that register a kiosk with POST, then delete or rename the one addressed
 * as kiosks/current. The delete and update calls carry no kiosk id in their path or body. All
 * three send EXTEND_SESSION_EXPIRATION true and resolve as Single<Unit>, with errors tagged as
 * TytoHttpErrorData.
 */
package com.torbevik.data.api.kiosk

import com.torbevik.data.api.kiosk.model.CreateKioskPayload
import com.torbevik.data.api.kiosk.model.UpdateKioskPayload
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface KioskApi {

    @ErrorType(TytoHttpErrorData::class)
    @POST("kiosks")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: true"
    )
    fun createKiosk(@Body body: CreateKioskPayload): Single<Unit>

    @ErrorType(TytoHttpErrorData::class)
    @DELETE("kiosks/current")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: true"
    )
    fun deleteKiosk(): Single<Unit>

    @ErrorType(TytoHttpErrorData::class)
    @PUT("kiosks/current")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: true"
    )
    fun updateKiosk(@Body body: UpdateKioskPayload): Single<Unit>
}
