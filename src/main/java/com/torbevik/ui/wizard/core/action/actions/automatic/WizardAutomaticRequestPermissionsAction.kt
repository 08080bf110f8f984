/*
 * Asks for the coarse and fine location permissions when the parameters name "location", then runs
 * an optional success action once all of them are held. start issues the request, executing an
 * optional action just before the system dialog. onStart only rechecks the current grants and
 * reports success if they are all present. isRequestingPermissions keeps a second request from
 * starting while one is pending, and dispatched makes the success action run at most once per
 * instance.
 */
package com.torbevik.ui.wizard.core.action.actions.automatic

import android.Manifest
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.decodeOrNull
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOnPermissionsGrantedEvent
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.action.WizardAutomaticAction
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil

/**
 * Requests a set of permissions (so far only the location permissions
 * triggered by `PARAM_PERMISSION == "location"`). Once granted, optionally runs a
 * success action.
 */
class WizardAutomaticRequestPermissionsAction(
    template: String,
    action: String,
    private val actionExecutor: WizardActionExecutor,
) : WizardAutomaticAction {

    /**
     * Null for any PARAM_PERMISSION value other than "location"; start and onStart then return
     * without doing anything.
     */
    private var permissions: List<String>? = null

    private var successAction: String? = null

    private var beforeShowPopupAction: String? = null

    internal var isRequestingPermissions: Boolean = false

    /**
     * Never reset, so after one success this instance dispatches nothing more.
     */
    private var dispatched: Boolean = false

    init {
        val params = mutableMapOf<String, String>()
        // Keys missing from params leave the matching fields below null.
        UrlMatcher.extractKeys(action, template, params)

        val permissionName = params[PARAM_PERMISSION]
        permissions = when (permissionName) {
            "location" -> {
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }
            else -> null
        }
        successAction = params["successAction"]?.decodeOrNull()
        beforeShowPopupAction = params["beforeShowPopupAction"]?.decodeOrNull()
    }

    override fun start() {
        requestPermissions()
    }

    override fun onStart() {
        checkPermissions()
    }

    private fun requestPermissions() {
        if (isRequestingPermissions) return
        val perms = permissions ?: return
        val requestedSet = perms.toTypedArray()

        // Without a current activity nothing is requested and the flag stays false, so a later
        // start can try again.
        val activity = TorbeVikApplication.instance.contextProvider.activityContext ?: return
        // Passing null result arrays makes this a check of the current grants only; if all are
        // already held, no dialog is shown.
        if (PermissionUtil.isAllPermissionAdded(activity, null, null, requestedSet)) {
            success()
            return
        }

        // Blocks re-entry while the system dialog is pending; cleared when the result arrives.
        isRequestingPermissions = true
        beforeShowPopupAction?.let { actionExecutor.execute(it) }
        PermissionUtil.requestPermissions(
            activity,
            PERMISSIONS_REQUEST_CODE,
            requestedSet,
            object : IPermissionsListener {
                override fun onPermissionsRequestResult(
                    requestCode: Int,
                    permissions: Array<out String>,
                    grantResults: IntArray,
                ) {
                    // Only a grant of every requested permission counts; a partial grant publishes
                    // nothing and runs no success action, but the flag is still cleared.
                    if (PermissionUtil.isAllPermissionAdded(activity, permissions, grantResults, requestedSet)) {
                        // Other subscribers learn of the granted permissions through RxBus before
                        // success is reported.
                        RxBus.publishEventObj(TytoOnPermissionsGrantedEvent(permissions.toList()))
                        success()
                    }
                    isRequestingPermissions = false
                }
            },
        )
    }

    private fun checkPermissions() {
        val perms = permissions ?: return
        val requestedSet = perms.toTypedArray()
        // The same check as before a request, but it never starts one.
        val activity = TorbeVikApplication.instance.contextProvider.activityContext ?: return
        if (PermissionUtil.isAllPermissionAdded(activity, null, null, requestedSet)) {
            success()
        }
    }

    private fun success() {
        // Both the permission callback and onStart may report success; dispatch only once.
        if (dispatched) return
        dispatched = true
        // The success action runs 100 ms later through postDelay, not inline with the callback
        // that reported success.
        postDelay({ successAction?.let { actionExecutor.execute(it) } }, 100L)
    }

    override fun stop() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onStop() {}

    companion object {
        const val PARAM_PERMISSION: String = "PARAM_PERMISSION"
        private const val PERMISSIONS_REQUEST_CODE: Int = 32465
    }
}
