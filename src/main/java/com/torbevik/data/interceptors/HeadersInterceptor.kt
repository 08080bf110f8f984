/*
 * Adds headers to every outgoing OkHttp request according to its kind, chosen by the request
 * predicates in intercept. S3 uploads get cache, server-side-encryption and user-agent headers.
 * Custom-header uploads get only cache and user-agent. S3 reads pass through untouched. All other
 * requests get the JSON API set: a request ID, a TOTP from the native bridge, device and app
 * details, locale, build date and server-adjusted time, plus a kiosk machine ID and session token
 * when those apply.
 */
package com.torbevik.data.interceptors

import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.toUTCFormat
import com.torbevik.data.api.isS3FileGet
import com.torbevik.data.api.isS3FileUpload
import com.torbevik.data.api.isS3FileUploadCustomHeaders
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.buildUserAgentName
import com.torbevik.ui.base.localization.Localization
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersInterceptor(
    private val platformInfo: PlatformInfo,
    private val dataStore: DataStore,
    private val storageHelper: StorageHelper,
    private val tytoNativeLibBridge: TytoNativeLibBridge
) : Interceptor {

    private val userAgent = platformInfo.buildUserAgentName()

    /**
     * Formatted once, when the interceptor is built, from a fixed millisecond timestamp, so every
     * request carries the same value.
     */
    private val buildDate: String = 1786003077218L.toDate().toUTCFormat("yyyy-MM-dd'T'HH:mm:ssZ")

    private fun getLocalTime(): String {
        // The stored offset is added straight to epoch seconds, so it acts as seconds, and a null
        // offset counts as zero; for example, 1700000000 with an offset of -30 gives "1699999970".
        val localTime = (System.currentTimeMillis() / 1000 + (dataStore.serverTimeOffset ?: 0L))
        return localTime.toString()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // The first matching branch wins, so a request that matches both upload checks gets only
        // the standard upload headers.
        when {
            originalRequest.isS3FileUpload() -> applyS3FileUploadHeaders(requestBuilder)
            originalRequest.isS3FileUploadCustomHeaders() -> applyS3FileUploadCustomHeaders(requestBuilder)
            originalRequest.isS3FileGet() -> { /* No headers needed */ }
            else -> applyDefaultHeaders(requestBuilder)
        }
        return chain.proceed(requestBuilder.build())
    }

    // region private

    private fun normalizeLocale(langCode: String): String {
        return Localization.normalizeLocaleToServerFormat(langCode)
    }

    private fun applyDefaultHeaders(requestBuilder: Request.Builder) {
        val requestID = UUID.randomUUID().toString()

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is sent alongside it.
        requestBuilder.apply {
            addHeader("TYTO_REQUEST_ID", requestID)
            addHeader("Content-Type", "application/json")
            addHeader("accept", "application/json")
            addHeader("TYTO_T", tytoNativeLibBridge.getTOTP())
            addHeader("PHONE_ID", platformInfo.deviceID)
            addHeader("Tyto-Set-Identifier", platformInfo.deviceID)
            addHeader("User-Agent", userAgent)
            addHeader("App-Flavor", platformInfo.appFlavor)
            // With no stored language, "en-us" is normalized instead.
            addHeader("Locale", normalizeLocale(dataStore.languageCode ?: "en-us"))
            addHeader("applicationName", platformInfo.osName .uppercase(Locale.ROOT))
            addHeader("applicationVersion", platformInfo.appVersion)
            addHeader("buildDate", buildDate)
            addHeader("LOCAL_TIME", getLocalTime())

            if (storageHelper.getIsKioskMode()) {
                addHeader("MACHINE_IDENTIFIER", platformInfo.deviceID)
            }

            dataStore.sessionInfo?.let {
                val token = it.token
                // The token is sent only when a session exists and its token is neither null nor
                // empty.
                if (!token.isNullOrEmpty()) {
                    addHeader("TYTO_TOKEN", token)
                }
            }

        }
    }

    private fun applyS3FileUploadHeaders(requestBuilder: Request.Builder) {
        requestBuilder.apply {
            addHeader("Cache-Control", "no-cache")
            addHeader("x-amz-server-side-encryption", "AES256")
            addHeader("User-Agent", userAgent)
        }
    }

    private fun applyS3FileUploadCustomHeaders(requestBuilder: Request.Builder) {
        requestBuilder.apply {
            addHeader("Cache-Control", "no-cache")
            addHeader("User-Agent", userAgent)
        }
    }


    // endregion
}
