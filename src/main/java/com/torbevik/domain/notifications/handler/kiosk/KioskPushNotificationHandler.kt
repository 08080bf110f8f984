/*
 * Reacts to kiosk-mode push messages: a payload marked with the KIOSK event code carries a JSON
 * params string, and its action decides whether kiosk settings in StorageHelper are saved, updated
 * or cleared. For the created and deleted actions, a logged-in user is then shown a dialog whose
 * button leads to an app restart and relogin. Clicks on these pushes are never consumed, and the
 * show-notification checks keep the interface defaults.
 */
package com.torbevik.domain.notifications.handler.kiosk

import android.os.Bundle
import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.parser.AnyMapJson
import com.torbevik.core.parser.toBundle
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher

class KioskPushNotificationHandler(private val gson : Gson,
                                   private val dispatcher: IActionDispatcher,
                                   private val settingsManager: SettingsManager,
                                   private val storageHelper: StorageHelper) : TytoPushNotificationHandler {

    companion object {
        const val KIOSK_EVENT_CODE = "KIOSK"
        const val PUSH_DATA_ACTION = "action"
        const val PUSH_DATA_NAME = "name"
        const val PUSH_DATA_PARAMS = "params"

        const val PUSH_DATA_REGISTRATION_CODE = "registrationCode"

        const val ACTION_KIOSK_CREATED = "KIOSK_CREATED"
        const val ACTION_KIOSK_UPDATED = "KIOSK_UPDATED"
        const val ACTION_KIOSK_DELETED = "KIOSK_DELETED"
    }

    /**
     * Returns true for every KIOSK payload, even when params are empty or unparsable or carry an
     * unknown action, and returns false only for payloads with other event codes.
     */
    override fun handle(data: Map<String, String>): Boolean {
        if (canHandleNotification(data).not()) {
            return false
        }
        val params: String = data.safeExtract(PUSH_DATA_PARAMS, "")
        if (params.isEmpty()) {
            return true
        }
        // Parse and storage failures are logged and swallowed, so a broken payload still counts as
        // handled.
        try {
            val bundle = gson.fromJson(params, AnyMapJson::class.java).toBundle()
            // Settings are written before restartAppAndRelogin runs, so the stored kiosk state has
            // already changed when the dialog appears; an update only saves and shows no dialog.
            when (bundle.getString(PUSH_DATA_ACTION, "")) {
                ACTION_KIOSK_CREATED -> {
                    saveKioskSettings(bundle)
                    restartAppAndRelogin()
                }
                ACTION_KIOSK_UPDATED -> {
                    saveKioskSettings(bundle)
                }
                ACTION_KIOSK_DELETED -> {
                    deleteKioskSettings()
                    restartAppAndRelogin()
                }
            }
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to handle kiosk push notification ${e.message}")
        }

        return true
    }

    private fun deleteKioskSettings() {
        storageHelper.setIsKioskMode(false)
        storageHelper.deepLinkRegistrationCode = ""
        storageHelper.kioskName = ""
    }

    private fun restartAppAndRelogin() {
        // With no logged-in user nothing is shown, and the stored settings change silently.
        if (settingsManager.isUserLoggedIn()) {
            val showAlertUrl = DialogUrlBuilder("tyto://general/status")
                .title(R.string.KIOSK_MODE_RESTART_MESSAGE)
                .analyticsDialogInfo(AnalyticsScreenNames.ERROR_KIOSK_UPDATED)
                .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                .positiveButton(R.string.KIOSK_MODE_RESTART) {
                    "tyto://restart_app_relogin"
                }

            dispatcher.dispatchUrl(showAlertUrl.prepare())
        }
    }

    /**
     * The registration code and name come from the same parsed bundle as the action, and a missing
     * key stores an empty string.
     */
    private fun saveKioskSettings(params: Bundle) {
        storageHelper.setIsKioskMode(true)
        storageHelper.deepLinkRegistrationCode = params.getString(PUSH_DATA_REGISTRATION_CODE, "")!!
        storageHelper.kioskName = params.getString(PUSH_DATA_NAME, "")!!
    }

    /**
     * Ownership is an exact, case-sensitive match of EVENT_CODE against KIOSK.
     */
    override fun canHandleNotification(data: Map<String, String>): Boolean {
        val eventCode: String = data.safeExtract("EVENT_CODE", "")
        return eventCode == KIOSK_EVENT_CODE
    }

    override fun handleClick(data: Map<String, String>) = false
}
