/*
 * Holds one status message and the time window it stays visible; addedTime is mutable so a
 * repeated message can restart its window.
 */
package com.torbevik.ui.widget.notification

data class NotificationEntry(
    val message: String,
    val iconRes: Int,
    val brandIcon: Boolean = false,
    val duration: Long = NotificationCell.NOTIFICATION_VIEW_DURATION,
    var addedTime: Long = System.currentTimeMillis(),
    val isDark: Boolean = false
) {
    fun expired(currentTime: Long): Boolean {
        return addedTime + duration <= currentTime
    }
}
