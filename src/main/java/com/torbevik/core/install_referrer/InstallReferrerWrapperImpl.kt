/*
 * Exposes the Play install referrer as an RxJava Single, building at most one
 * InstallReferrerClient per instance and caching its outcome. Subscribers that arrive before the
 * result are queued in emitters. The service callback then settles them all with the referrer
 * string or an error. Later subscribers are answered straight from the cached details or the error
 * flag.
 */
package com.torbevik.core.install_referrer

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class InstallReferrerWrapperImpl(
    private val context: Context,
    ) : InstallReferrerWrapper {

    private var referrerClient: InstallReferrerClient? = null
    /**
     * Subscribers waiting for the connection result, settled together by onInstallReferrerSuccess
     * or onInstallReferrerError.
     */
    private val emitters = ArrayList<SingleEmitter<String>>()
    /**
     * Cached outcome: once either this or wasInstallReferrerError is set, getInstallReferrer
     * answers without connecting again.
     */
    private var cachedInstallReferrerDetails: ReferrerDetails? = null
    private var wasInstallReferrerError = false

    override fun getInstallReferrer(): Single<String> {
        // Each subscription times out after 5000 ms if the callback has not settled it by then.
        return Single.create<String> { emitter ->
            when {
                // A null installReferrer inside the cached details becomes an empty string rather
                // than an error.
                cachedInstallReferrerDetails != null -> emitter.onSuccess(cachedInstallReferrerDetails?.installReferrer ?: "")
                wasInstallReferrerError -> emitter.onError(Throwable("Failed retrieving Install Referrer"))
                else -> {
                    emitters.add(emitter)
                    buildInstallReferrerConnection()
                }
            }
        }.timeout(5000L, TimeUnit.MILLISECONDS)
    }

    private fun buildInstallReferrerConnection() {
        // The null check means subscribers arriving while a connection is pending just wait in
        // emitters instead of starting another.
        if (referrerClient == null) {
            referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient?.startConnection(object : InstallReferrerStateListener {

                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerResponse.OK -> {
                            // Connection established, receive the installation referrer.
                            try {
                                val response: ReferrerDetails? = referrerClient?.installReferrer
                                onInstallReferrerSuccess(response)
                            } catch (e: Exception) {
                                onInstallReferrerError()
                            }
                        }
                        else -> {
                            onInstallReferrerError()
                        }
                    }
                    // The connection is closed after one result, because the outcome is then held
                    // in the cached fields.
                    referrerClient?.endConnection()
                }

                // A disconnect is treated like a failed setup, so waiting subscribers get an error
                // and later ones fail immediately.
                override fun onInstallReferrerServiceDisconnected() {
                    onInstallReferrerError()
                    referrerClient?.endConnection()
                }
            })
        }
    }

    private fun onInstallReferrerError() {
        wasInstallReferrerError = true
        // Disposed emitters, such as those cut off by the timeout, are dropped before signalling.
        emitters.removeAll { it.isDisposed }
        emitters.forEach { if (!it.isDisposed) it.onError(Throwable("Failed retrieving Install Referrer")) }
    }

    private fun onInstallReferrerSuccess(referrerDetails: ReferrerDetails?) {
        cachedInstallReferrerDetails = referrerDetails
        emitters.removeAll { it.isDisposed }
        emitters.forEach { if (!it.isDisposed) it.onSuccess(referrerDetails?.installReferrer ?: "") }
    }
}
