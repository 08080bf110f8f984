/*
 * Registers notification channel groups on API 26 and above, pairing each TytoGroup id with a
 * localized name. NotificationChannelBuilder calls create before every channel so that the
 * channel's group reference exists.
 */
package com.torbevik.domain.notifications

import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class NotificationGroupBuilder(val context: Context) {

   fun create(group: TytoGroup){
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           val groupName = getGroupName(group)
           val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
           // Creating a group with an existing id is allowed and renames it, so repeated calls,
           // once per channel, simply re-register the same group.
           manager?.createNotificationChannelGroup(NotificationChannelGroup(group.id, groupName))
       }
   }

    private fun getGroupName(group: TytoGroup): String {
        return when (group) {
            TytoGroup.VISITS_AND_LIVE_CARE -> getTytoString(R.string.NOTIFICATION_GROUP_VISITS_AND_LIVE_CARE)
            TytoGroup.MESSAGES_AND_CARE_PLANS -> getTytoString(R.string.NOTIFICATION_GROUP_MESSAGES_AND_CARE_PLANS)
            TytoGroup.ACCOUNT_AND_SYSTEM -> getTytoString(R.string.NOTIFICATION_GROUP_ACCOUNT_AND_SYSTEM)
            TytoGroup.ENGAGEMENT_AND_UPDATES -> getTytoString(R.string.NOTIFICATION_GROUP_ENGAGEMENT_AND_UPDATES)
        }
    }
}
