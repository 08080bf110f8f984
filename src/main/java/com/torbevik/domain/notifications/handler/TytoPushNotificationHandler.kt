/*
 * Contract for push handlers: each decides whether it owns a payload, then handles the payload or
 * its click and says whether a system notification should be shown.
 */
package com.torbevik.domain.notifications.handler

interface TytoPushNotificationHandler {

    fun handle(data: Map<String, String>): Boolean
    fun handleClick(data: Map<String, String>): Boolean
    fun canHandleNotification(data: Map<String, String>): Boolean
    fun shouldShowMarketingNotification(data: Map<String, String>): Boolean? =
        if (!canHandleNotification(data)) null else false
    fun shouldShowTytoNotification(data: MutableMap<String, String>): Boolean? =
        if (!canHandleNotification(data)) null else false
}
