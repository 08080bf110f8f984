/*
 * Sends a request again while the server answers HTTP 408, up to three extra times, and logs the
 * URL, code and retry count of each attempt. Requests flagged for an increased timeout first get
 * five-minute read and write timeouts on the chain.
 */
package com.torbevik.data.interceptors

import com.torbevik.data.api.isIncreasedTimeout
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val updatedChain = if (request.isIncreasedTimeout()) {
            chain.withReadTimeout(5, TimeUnit.MINUTES).withWriteTimeout(5, TimeUnit.MINUTES)
        } else {
            chain
        }

        var response = updatedChain.proceed(request)
        var tryCount = 0
            TytoLogger.d(
                TytoModule.TytoModuleNetwork,
                "RetryInterceptor.kt::intercept(): url=${response.request.url} httpCode=${response.code} retryCount=$tryCount"
            )
        // Retry on HTTP 408 Request Timeout
        while (response.code == 408 && tryCount < MAX_RETRY_COUNT) {
            // The previous response is closed before the next attempt, as OkHttp requires. At most
            // four calls occur, so four 408 replies in a row return the fourth one.
            tryCount++
            response.close()

            response = updatedChain.proceed(request)

            TytoLogger.d(
                TytoModule.TytoModuleNetwork,
                "RetryInterceptor.kt::intercept(): url=${response.request.url} httpCode=${response.code} retryCount=$tryCount"
            )
        }

        return response
    }

}
