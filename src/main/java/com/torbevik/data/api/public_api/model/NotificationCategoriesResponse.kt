/*
 * Wraps the list of notification categories under a non-null data field.
 */
package com.torbevik.data.api.public_api.model

data class NotificationCategoriesResponse(
    val data: List<NotificationCategory>
)
