/*
 * Contract for general network calls: posting analytics and connectivity events, downloading a
 * file as text, and fetching a named resource.
 */
package com.torbevik.data.repository.general

import com.torbevik.domain.analytics.AnalyticsPayload
import io.reactivex.Single

interface GeneralRepository {
    fun postAnalyticsLogs(body: AnalyticsPayload): Single<Unit>

    fun downloadFileString(url: String): Single<String>

    fun getResource(resourceName: String, type: String): Single<String>

    fun postConnectivityEvent(eventType: String, description: String, visitId: Int? = null): Single<Unit>
}
