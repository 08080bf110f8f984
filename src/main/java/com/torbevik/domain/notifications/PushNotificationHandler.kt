/*
 * Declares the contract for handling push payloads given as string maps, deciding on marketing
 * display, updating the push token and handling or reporting clicks, with an optional callback for
 * results.
 */
package com.torbevik.domain.notifications

import android.os.Bundle
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import java.util.HashMap

interface PushNotificationHandler {
    fun handlePushNotification(
        data: HashMap<String, String>,
        callback: ResultListener<HashMap<String, String>, NativeError>?): Boolean

    fun shouldShowMarketingNotification(extras: Bundle): Boolean
    fun setPushToken(token: String?)
    fun handlePushNotificationClick(data: HashMap<String, String>)
    fun reportPushNotificationClickToAnalytics(notificationDataJsonBase64: String?)
}
