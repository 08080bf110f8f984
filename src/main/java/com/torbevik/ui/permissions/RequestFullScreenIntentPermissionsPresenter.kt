/*
 * A navigation-step presenter that opens this app's full-screen notification setting for the
 * calling activity. It only starts that screen and does not read back whether the user granted the
 * setting.
 */
package com.torbevik.ui.permissions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

/**
 * Sends the user to the system setting that allows full-screen notifications; the screen moves on
 * with next() once it is granted or skipped.
 */
class RequestFullScreenIntentPermissionsPresenter :
    NavigationStepPresenter<RequestFullScreenIntentPermissionsPresenter.View, DispatchNavigationStep>() {

    interface View : NavigationStepPresenter.NavigationStepView

    /**
     * This settings action exists only from Android 14 (API 34), so callers must check the version
     * before calling.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun startManageAppFullScreenIntent(activity: Activity) {
        // The package URI narrows the settings screen to this app, e.g. "package:com.example.app".
        val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
            .setData(Uri.parse("package:${activity.packageName}"))
        // If the screen cannot be started, for instance when no activity handles the action, the
        // error is logged and the user stays where they are.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "RequestFullScreenIntentPermissionsPresenter: cannot open full screen intent settings")
        }
    }
}
