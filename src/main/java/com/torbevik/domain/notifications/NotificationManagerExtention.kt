/*
 * Wraps NotificationManager.cancel to remove a posted notification by id.
 */
package com.torbevik.domain.notifications

import android.app.NotificationManager

fun NotificationManager.removeNotification(notificationId:Int){
    cancel(notificationId)
}
