/*
 * Implements GeneralRepository over GeneralApi and ConfigurationApi, adding logging and the
 * default network schedulers to each call before returning it. Analytics posting and resource
 * fetching also call clearTytoHttpErrorProcessors on their Single, while posting a connectivity
 * event only logs failures. Downloads turn unsuccessful or bodiless responses into an empty string
 * instead of an error.
 */
package com.torbevik.data.repository.general

import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.adapter.clearTytoHttpErrorProcessors
import com.torbevik.data.api.configuration.ConfigurationApi
import com.torbevik.data.api.general.GeneralApi
import com.torbevik.data.api.general.TytoPostConnectivityEventPayload
import com.torbevik.domain.analytics.AnalyticsPayload
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import io.reactivex.Single

class GeneralRepositoryImpl(
    private val generalApi: GeneralApi,
    private val configurationApi: ConfigurationApi,
) : GeneralRepository {

    /**
     * Sends the payload through postCrashLogs and logs success and failure at debug level;
     * doOnError does not consume the error, so it still reaches the subscriber.
     */
    override fun postAnalyticsLogs(body: AnalyticsPayload): Single<Unit> {
        return generalApi.postCrashLogs(body)
            .clearTytoHttpErrorProcessors()
            .doOnSuccess {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "GeneralRepositoryImpl.kt::postAnalyticsLogs " + "Success")
            }
            .doOnError {
                TytoLogger.d(
                    TytoModule.TytoModuleGeneral,
                    "GeneralRepositoryImpl.kt::postAnalyticsLogs Failed ${it.message}"
                )
            }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * An HTTP error status and a missing body both map to an empty string, so callers cannot tell
     * them apart from an empty file; exceptions thrown by the call itself still arrive as errors.
     */
    override fun downloadFileString(url: String): Single<String> {
        return generalApi.downloadFile(url)
            .map { response ->
                if (!response.isSuccessful) {
                    return@map ""
                }

                // string() reads the whole body into memory as text.
                val responseBody = response.body()?.string()
                return@map responseBody ?: ""
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun getResource(resourceName: String, type: String): Single<String> {
        return configurationApi.getResource(resourceName, type)
            .clearTytoHttpErrorProcessors()
            .doOnSuccess {
                TytoLogger.d(
                    TytoModule.TytoModuleGeneral,
                    "GeneralRepositoryImpl.kt::getResource Success"
                )
                it.toString()
            }
            .doOnError {
                TytoLogger.d(
                    TytoModule.TytoModuleGeneral,
                    "GeneralRepositoryImpl.kt::getResource Failed ${it.message}"
                )
            }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * visitId may be null and is placed into the payload unchanged; failures are logged at error
     * level and still passed on to the subscriber.
     */
    override fun postConnectivityEvent(eventType: String, description: String, visitId: Int?): Single<Unit> {
        val payload = TytoPostConnectivityEventPayload(
            eventType = eventType,
            description = description,
            visitId = visitId
        )
        return generalApi.postConnectivityEvent(body = payload)
            .doOnError {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "GeneralRepositoryImpl postConnectivityEvent Failed ${it.message}")
            }
            .applyDefaultNetworkSchedulers()
    }
}
