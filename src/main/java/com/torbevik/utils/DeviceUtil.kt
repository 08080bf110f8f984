/*
 * Gathers device and app facts into one PlatformInfo: a fixed OS name, the OS release, the trimmed
 * version name, the app label, the ANDROID_ID, the device model, and fixed flavor and server
 * strings. getPlatformInfo is the entry point, while getUID and getName can also be called alone.
 * Nothing is cached, so each call reads the system again.
 */
package com.torbevik.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.torbevik.R
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString

object DeviceUtil {
    fun getPlatformInfo(context: Context): PlatformInfo {
        return PlatformInfo(
            getOsName(),
            getOsVersion(),
            getAppVersion(context),
            getAppName(context),
            getUID(context),
            getName(),
            getAppFlavor(),
            "presence-server.example"
        )
    }

    private fun getAppFlavor(): String = "com.torbevik"

    private fun getOsName(): String {
        return OS_NAME
    }

    private fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    private fun getAppVersion(context: Context): String {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            var versionName: String? = packageInfo.versionName
            versionName = versionName ?: ""

            // Keep only the part before the first space
            val index = versionName.indexOf(" ", 0)
            // Returns the version name up to its first space, so "2.4.1 (812)" becomes "2.4.1". A
            // name with no space, or one whose first space is at index 0, is returned whole.
            if (index > 0) {
                return versionName.substring(0, index)
            }
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and falls through to the empty-string result.
            TytoLogger.e(TytoModule.TytoModuleDeviceConnection, "DeviceUtil.kt:getAppVersion()", e)
        }

        return ""
    }

    private fun getAppName(context: Context): String {
        return context.getTytoString(R.string.app_name).trim()
    }

    fun getUID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getName(): String {
        return Build.MODEL
    }

    private const val OS_NAME = "Android"
}
