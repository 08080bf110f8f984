/*
 * Removes stale notification channels on Android O and later, where channels exist. Every
 * registered channel whose id matches no TytoChannel entry is deleted.
 */
package com.torbevik.initializer

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class TytoNotificationsChannelsInitializer : Initializer {
    override fun perform() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationsManager =
                NotificationManagerCompat.from(TorbeVikApplication.instance.contextProvider.context)

            // Ids are gathered into a hash set so that each stale id is deleted only once.
            notificationsManager.notificationChannels
                .filter { notificationChannel -> TytoChannel.entries.none { it.id == notificationChannel.id } }
                .map { it.id }
                .toHashSet()
                .forEach {
                    // A failed deletion is logged and the loop continues with the remaining ids.
                    try {
                        notificationsManager.deleteNotificationChannel(it)
                    } catch (ex: Exception) {
                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "Cannot delete notification channel: ${ex.message}"
                        )
                    }
                }
        }
    }
}
