/*
 * Describes one notification action with nullable identifier and title, plus URLs defaulting to an
 * empty list.
 */
package com.torbevik.data.api.public_api.model

data class NotificationAction(
    val identifier: String?,
    val title: String?,
    val actionUrls: ArrayList<String> = arrayListOf()
)
