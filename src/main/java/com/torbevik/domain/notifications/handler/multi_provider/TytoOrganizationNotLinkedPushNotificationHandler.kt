/*
 * Handles pushes with the ORGANIZATION_NOT_LINKED event code by telling the user the account could
 * not be connected. When the app is in the foreground with MainActivity in the stack, handle shows
 * an in-app dialog and shouldShowTytoNotification suppresses the system notification. Otherwise
 * the notification text is written into the payload so it can be displayed instead. Both methods
 * query ServiceController in the same way, so they take complementary paths as long as the app
 * state does not change between the calls.
 */
package com.torbevik.domain.notifications.handler.multi_provider

import com.torbevik.R
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString

class TytoOrganizationNotLinkedPushNotificationHandler(private val dialogStepRegistry : DialogStepRegistry,
                                                       private val serviceController: ServiceController) : TytoPushNotificationHandler {

    override fun canHandleNotification(data: Map<String, String>): Boolean {
        val eventCode: String = data.safeExtract("EVENT_CODE", "")
        return eventCode == "ORGANIZATION_NOT_LINKED"
    }

    /**
     * Returns true for every owned payload, even when no dialog is shown because the app is in the
     * background or MainActivity is absent.
     */
    override fun handle(data: Map<String, String>): Boolean {
        if(canHandleNotification(data)) {
            val isInBackground = serviceController.isInBackground(true)
            val isMainScreenInStack = serviceController.isScreenInStack("MainActivity")
            TytoLogger.i(TytoModule.MultiProvider, "TytoOrganizationNotLinkedPushNotificationHandler handle isInBackground:$isInBackground isMainScreenInStack:$isMainScreenInStack")
            if(!isInBackground && isMainScreenInStack){
                val dialogUrlBuilder = DialogUrlBuilder("tyto://showAlert") {
                    title(R.string.DIALOG_UNABLE_TO_CONNECT_ACCOUNT_TITLE)
                    message(R.string.DIALOG_UNABLE_TO_CONNECT_ACCOUNT_DESC)
                    positiveButton(R.string.KEY_OK)
                    analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ERROR)
                    analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                }
                // The trailing lambda passed to show does nothing.
                dialogStepRegistry.show(dialogUrlBuilder){}
            }
            return true
        }
        return false
    }

    /**
     * Tri-state result: null for other event codes, false when the in-app dialog path applies, and
     * true after title and text are filled in.
     */
    override fun shouldShowTytoNotification(data: MutableMap<String, String>): Boolean? {
        if(canHandleNotification(data)) {
            val isInBackground = serviceController.isInBackground(true)
            val isMainScreenInStack = serviceController.isScreenInStack("MainActivity")
            TytoLogger.i(TytoModule.MultiProvider, "TytoOrganizationNotLinkedPushNotificationHandler shouldShowTytoNotification isInBackground:$isInBackground isMainScreenInStack:$isMainScreenInStack")
            if(!isInBackground && isMainScreenInStack){
                return false
            }
            // Overwrites any title and text already in the payload with the localized dialog
            // strings, which is why the map must be mutable.
            data.set("title", getTytoString(R.string.DIALOG_UNABLE_TO_CONNECT_ACCOUNT_TITLE) )
            data.set("text", getTytoString(R.string.DIALOG_UNABLE_TO_CONNECT_ACCOUNT_DESC))
            return true
        }
        return null
    }

    /**
     * Clicks on owned payloads are reported as consumed, with no further action.
     */
    override fun handleClick(data: Map<String, String>): Boolean {
        return canHandleNotification(data)
    }
}
