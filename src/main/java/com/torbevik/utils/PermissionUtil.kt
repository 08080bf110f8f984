/*
 * Runtime permission helpers built on ContextCompat and ActivityCompat. requestPermissions checks
 * each permission, answers the listener at once when all are granted, and otherwise parks the
 * listener on an IPermissionsListenerActivity and asks the system for only the missing ones.
 * isAllPermissionAdded judges a result from the returned arrays or by re-checking current grants,
 * and requestPhonePermission ties both together for READ_PHONE_STATE.
 */
package com.torbevik.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import java.util.ArrayList
import java.util.LinkedList

object PermissionUtil {
    fun requestPermissions(
        activity: Activity,
        permissionCode: Int,
        permissions: Array<String>,
        listener: IPermissionsListener? = null
    ) {
        // One check result per permission in input order, as filter calls its lambda once per
        // element, so the immediate callback gets grant results aligned with the permission names.
        val permissionCheck = arrayListOf<Int>()

        val permitionsNeedeed = LinkedList(
            permissions.filter {
                val permission =
                    ContextCompat.checkSelfPermission(activity.applicationContext, it)
                permissionCheck.add(permission)

                permission != PERMISSION_GRANTED
            }
        )

        // An empty permissions array also lands here, giving the listener two empty arrays.
        if (permitionsNeedeed.isEmpty()) {
            listener?.onPermissionsRequestResult(permissionCode, permissions, permissionCheck.toIntArray())
        } else {
            (activity as? IPermissionsListenerActivity)?.run {
                // This function keeps no other reference to the listener; an activity without the
                // interface does not receive it here.
                permitionListener = listener
            }
            // Only the missing subset is requested, so results arriving later cover that subset,
            // not the full permissions array.
            ActivityCompat.requestPermissions(
                activity,
                permitionsNeedeed.toTypedArray(),
                permissionCode
            )
        }

    }

    fun isAllPermissionAdded(
        activity: Context,
        permissionsResult: Array<out String>?,
        grantResults: IntArray?,
        permissionsRequested: Array<String>,
        isMatchNeeded: Boolean = true
    ): Boolean {
        var arePermissionsAdded = false
        // Result arrays are trusted only when matching is off and both are non-empty and equal in
        // length; e.g. grantResults [GRANTED, DENIED] gives false. Otherwise, including the
        // default isMatchNeeded = true, current grants of permissionsRequested decide.
        if (!isMatchNeeded &&
            !permissionsResult.isNullOrEmpty() &&
            grantResults != null && grantResults.isNotEmpty() &&
            permissionsResult.size == grantResults.size
        ) {
            arePermissionsAdded = !grantResults.any { value -> value != PERMISSION_GRANTED }
        } else {
            arePermissionsAdded = isPermissionsAdded(activity, permissionsRequested)
        }
        return arePermissionsAdded
    }

    fun isPermissionsAdded(activity: Context, permissions: Array<String>): Boolean {
        var result: Int
        val permissionsList = ArrayList<Int>(permissions.size)
        for (permission in permissions) {
            result = ContextCompat.checkSelfPermission(activity, permission)
            permissionsList.add(result)
        }

        // An empty permissions array counts as all granted.
        return if (permissionsList.isEmpty()) {
            true
        } else {
            !permissionsList.any { value -> value != PERMISSION_GRANTED }
        }
    }

    fun showNotEnoughPermissionsDialog() {

        TorbeVikApplication.instance.dispatcher.dispatchUrl(DialogUrlBuilder("tyto://general/status") {}
            .message(R.string.msg_not_enough_permissions)
            .title(R.string.not_enough_permissions)
            .negativeButton(R.string.KEY_CANCEL)
            .positiveButton(R.string.KEY_OPEN_SETTINGS) { "tyto://settings/application_details_settings" }
            .asCancelable()
            .prepare()
        )
    }

    fun requestPhonePermission(
        activity: Activity,
        onGrantedBlock: () -> Unit,
        onDeniedBlock: () -> Unit,
    ) {
        val permission = arrayOf(Manifest.permission.READ_PHONE_STATE)
        requestPermissions(
            activity,
            26007,
            permission,
            object : IPermissionsListener {
                override fun onPermissionsRequestResult(
                    requestCode: Int,
                    permissions: Array<out String>,
                    grantResults: IntArray,
                ) {
                    when {
                        // isMatchNeeded is false, so well-formed result arrays decide; empty
                        // arrays, as from an interrupted request, fall back to checking the
                        // current grant.
                        isAllPermissionAdded(
                            activity,
                            permissions,
                            grantResults,
                            permission,
                            false
                        ) -> {
                            onGrantedBlock()
                        }
                        else -> {
                            onDeniedBlock()
                        }
                    }
                }

            }
        )
    }

}
