/*
 * Groups notification actions under a nullable category identifier; actions default to an empty
 * list.
 */
package com.torbevik.data.api.public_api.model

data class NotificationCategory(
    val identifier: String?,
    val actions: List<NotificationAction> = listOf()
)
