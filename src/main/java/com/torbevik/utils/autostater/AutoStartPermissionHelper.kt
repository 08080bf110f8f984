package com.torbevik.utils.autostater

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

/**
 * Opens the vendor screen where the user lets the app start in the background ("autostart"),
 * on the phone makes that have one.
 */
class AutoStartPermissionHelper private constructor() {

    /**
     * Autostart screens by manufacturer (lower case), first match wins.
     */
    private val autoStartScreens = mapOf(
        "xiaomi" to listOf(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")),
        "huawei" to listOf(
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
        ),
        "oppo" to listOf(
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")
        ),
        "vivo" to listOf(ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")),
        "letv" to listOf(ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")),
        "asus" to listOf(ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings"))
    )

    private fun intents(newTask: Boolean): List<Intent> =
        autoStartScreens[Build.MANUFACTURER.lowercase()].orEmpty().map { component ->
            Intent().setComponent(component).apply {
                if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    private fun isResolvable(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    /**
     * Whether this phone's make has an autostart screen; with [onlyIfSupported] the screen must
     * also be installed.
     */
    fun isAutoStartPermissionAvailable(context: Context, onlyIfSupported: Boolean): Boolean {
        val candidates = intents(false)
        return if (onlyIfSupported) candidates.any { isResolvable(context, it) } else candidates.isNotEmpty()
    }

    /**
     * Opens the first installed autostart screen when [open] is set; returns whether one was found
     * (and opened).
     */
    fun getAutoStartPermission(context: Context, open: Boolean, newTask: Boolean): Boolean {
        val intent = intents(newTask).firstOrNull { isResolvable(context, it) } ?: return false
        if (open) context.startActivity(intent)
        return true
    }

    companion object {
        val instance: AutoStartPermissionHelper by lazy { AutoStartPermissionHelper() }
    }
}
