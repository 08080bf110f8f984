/*
 * Checks whether the app may post notifications when the step is entered. If it may, the step
 * moves on with onNext. If not, it shows an alert on the UI thread that can lead the user to the
 * notification settings. Every exit other than the enabled case goes through onBack: both dialog
 * buttons and a missing activity context.
 */
package com.torbevik.flows.steps

import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * Helper step that guides the user to enable push notifications
 */
class RequestPushNotificationPermissionsStep : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // The elvis branch at the end calls onBack when activityContext is null, so no dialog is
        // attempted without an activity.
        contextProvider.activityContext?.let { activity ->
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                onNext()
            } else {
                // Handler() with no Looper argument binds to the calling thread's Looper. Creating
                // it inside runOnUiThread therefore makes the delayed settings dispatch run on the
                // main thread.
                activity.runOnUiThread {
                    val handler = Handler()

                    dialogRegistry.show(DialogUrlBuilder("tyto://showAlert") {
                        title(R.string.NOTIFICATIONS_DISABLED_TITLE)
                        message(R.string.pn_missing_permissions_message)
                        positiveButton(R.string.enable_push_notifications)
                        negativeButton(R.string.KEY_CANCEL)
                        analyticsDialogInfo(AnalyticsScreenNames.NOTIFICATIONS_DISABLED_TITLE)
                        analyticsPositiveButtonActionName(AnalyticsActionNames.ALLOW_NOTIFICATION)
                        analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
                    }) { action ->
                        when (action) {
                            DialogStepAction.POSITIVE -> {
                                // onBack runs first. The settings URL is dispatched 500 ms later
                                // on the UI-thread handler, so the two navigations are not issued
                                // together.
                                this.onBack()

                                // open the notification settings after a short delay
                                handler.postDelayed({
                                    dispatcher.dispatchUrl("tyto://settings/application_notifications_settings")
                                }, 500)
                            }

                            else -> this.onBack()
                        }
                    }
                }
            }
        } ?: run {
            onBack()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // True for every direction except BACK.
        return flowDirection != FlowDirection.BACK
    }
}
