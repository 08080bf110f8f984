package com.torbevik.ui.online_exam

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Receives the dismissal of the join-visit notification: the ringer stops and the visit is
 * declined.
 */
class JoinVisitDeleteBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "JoinVisitDeleteBroadcastReceiver onReceive")
        JoinVisitAlertActivity.notificationHandled()
        if (TorbeVikApplication.isAppInitialized()) {
            TorbeVikApplication.instance.joinVisitAlertStep.userDeclined()
        }
    }
}
