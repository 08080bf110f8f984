/*
 * Declares Retrofit calls for downloading a raw file by its full URL and for posting connectivity
 * events and crash logs as JSON. Each call returns an RxJava Single that sends the request once it
 * is subscribed.
 */
package com.torbevik.data.api.general

import com.torbevik.data.api.S3FileGet
import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.domain.analytics.AnalyticsPayload
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface GeneralApi {

    @GET
    @Headers(
        "EXTEND_SESSION_EXPIRATION: false"
    )
    @S3FileGet
    @ErrorType(TytoHttpErrorData::class)
    fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>

    @ErrorType(TytoHttpErrorData::class)
    @POST("connectivityEvents")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: true"
    )
    fun postConnectivityEvent(@Body body: TytoPostConnectivityEventPayload): Single<Unit>

    @ErrorType(TytoHttpErrorData::class)
    @POST("support/mobile/crashLogs")
    @Headers(
        "EXTEND_SESSION_EXPIRATION: true"
    )
    fun postCrashLogs(@Body body: AnalyticsPayload): Single<Unit>
}
