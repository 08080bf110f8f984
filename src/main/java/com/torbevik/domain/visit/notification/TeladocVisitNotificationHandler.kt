/*
 * When the app is in the background, turns a visit-start push payload into an in-app join-visit
 * alert route and dispatches it. The route carries two parameters: a small click-analytics record
 * and the whole payload, each serialized to JSON and then encoded as URL-safe Base64 without
 * padding. When the app is in the foreground, nothing is dispatched, but the push is still
 * reported as handled.
 */
package com.torbevik.domain.visit.notification

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.extensions.safeExtract
import com.torbevik.firebase.NotificationClickReportPayload
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.appInForeground
import com.torbevik.ui.router.IActionDispatcher

class TeladocVisitNotificationHandler(
    private val context: Context,
    private val dispatcher: IActionDispatcher,
    private val base64Wrapper: Base64Wrapper,
) : VisitNotificationHandler {
    /**
     * Returns true on both paths, so a caller cannot tell a foreground skip from a dispatched
     * route.
     */
    override fun handleVisitStart(data: Map<String, String>): Boolean {
        if (context.appInForeground()) {
            return true
        }

        // The event code comes from safeExtract on "EVENT_CODE_ANALYTICS", with the raw
        // "EVENT_CODE" value passed as its fallback argument; keys absent from the payload leave
        // the other fields null.
        val analyticsData = NotificationClickReportPayload(
            messageIdentifier = data["messageIdentifier"],
            eventCode = data.safeExtract("EVENT_CODE_ANALYTICS", data["EVENT_CODE"] as String?),
            title = data["title"]
        )
        // NO_PADDING with URL_SAFE yields text that uses '-' and '_' and has no '=', so it does
        // not break the query string; whoever reads these parameters must decode with matching
        // flags.
        val url = RouteUrlBuilder("tyto://join_visit_alert_screen")
            .parameter("IS_TELADOC", true)
            .parameter(
                "notification_analytics_data",
                base64Wrapper.encodeToString(
                    Gson().toJson(analyticsData, NotificationClickReportPayload::class.java)
                        .toByteArray(),
                    Base64.NO_PADDING or Base64.URL_SAFE
                )
            )
            .parameter(
                "notification_data",
                base64Wrapper.encodeToString(
                    Gson().toJson(data, Map::class.java).toByteArray(),
                    Base64.NO_PADDING or Base64.URL_SAFE
                )
            )
            .prepare()

        dispatcher.dispatchUrl(url)
        return true
    }

    override fun handleVisitCancelOrCompleted(data: Map<String, String>) {

    }

    override fun handleVisitStatusChanged(visitId: Int) {
    }

    override fun handleVisitPriorityUpdated() {
    }

    override fun handleVisitReassigned(data: Map<String, String>) {

    }

    override fun routeAfterVisitCancelled(visitId: Int): String {
        return ""
    }

    override fun isVisitAbortedByUser(visitId: Int): Boolean {
        return false
    }

    override fun abortVisit(visitId: Int) {
    }

    override fun checkVisit(patientId: Int) {
    }

    override fun disable() {
    }
}
