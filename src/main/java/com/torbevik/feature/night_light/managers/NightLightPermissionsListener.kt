/*
 * Logs the permission outcome through the manager, then branches. A full grant runs the optional
 * callback, and anything less shows a not-enough-permissions dialog.
 */
package com.torbevik.feature.night_light.managers

import android.app.Activity
import com.torbevik.ui.main.MainActivity
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil

/**
 * Handles the result of the BLE permission request started by showBLEPermissionDialog.
 */
internal class NightLightPermissionsListener(
    private val activity: Activity,
    private val manager: Mbz265NightLightManager,
    private val permissionsGrantedCallback: (() -> Unit)?,
) : IPermissionsListener {
    override fun onPermissionsRequestResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // requestCode is never checked, so any result delivered to this listener is treated as the
        // answer to its own request.
        val next = PermissionUtil.isAllPermissionAdded(activity, permissions, grantResults, MainActivity.OMRON_PERMISSIONS)
        manager.logNl("showBLEPermissionDialog result granted=$next")
        if (next) {
            // With a null callback, a grant has no effect beyond the log line.
            permissionsGrantedCallback?.invoke()
        } else {
            PermissionUtil.showNotEnoughPermissionsDialog()
        }
    }
}
