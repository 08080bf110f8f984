/*
 * Picks where a notification tap leads once a view is attached. An active Teladoc waiting room
 * closes the activity. Otherwise a logged-in user is dispatched to the main screen in a new task
 * and anyone else to login. It also relays the notification JSON to PushNotificationHandler for
 * analytics.
 */
package com.torbevik.ui.splash

import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class NotificationHandlerPresenter : ApiCheckPresenter<NotificationHandlerPresenter.View>() {

    interface View {
        fun isTeladoc(): Boolean
        fun finishActivity()
    }

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var pushHandler: PushNotificationHandler

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // The waiting-room check comes before login state, so a logged-in user in the waiting room
        // is not routed anywhere.
        if (serviceController.isTeladocWaitingRoom()) {
            view.finishActivity()
        } else {
            if (settingsManager.isUserLoggedIn()) {
                dispatcher.dispatchUrl("tyto://main_new_task")
            } else {
                dispatcher.dispatchUrl("tyto://login")
            }
        }
    }

    fun reportNotificationClickToAnalytics(notificationDataJson: String) {
        pushHandler.reportPushNotificationClickToAnalytics(notificationDataJson)
    }
}
