/*
 * Runs one flow step that makes sure a set of runtime permissions is held, asks the user for them
 * when they are missing, and then moves the flow forward, back or out depending on the result. On
 * entry, checkPermissions maps the configured names to Android permissions, checks them, and
 * requests any that are missing through PermissionUtil on the UI thread. A denied required
 * permission leads to failToGetPermissions, which shows a dialog that links to the app settings.
 * It also waits for the app to return to the foreground and then checks again without asking a
 * second time. Each outcome is reported by one of three tracking methods before the step calls
 * onNext, onBack or onDiscard.
 */
package com.torbevik.flows.steps

import android.app.Activity
import com.torbevik.R
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.data.TytoOnPermissionsGrantedEvent
import com.torbevik.domain.analytics.AnalyticsReporterBase
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.PermissionActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.ActivityContextResolver
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.platformConstToAndroidPermission
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The entries in permissions are platform permission names that are converted with
 * platformConstToAndroidPermission. The three analytics action parameters, together with
 * analyticsCategory and analyticsScreen, replace the per-permission impressions only when the
 * category, the screen and the matching action are all non-null.
 */
class RequestPermissionsStep(
    var permissions: List<String>,
    val isRequired: Boolean,
    val showAlertForRequiredPermissions: Boolean = true,
    private val skipNotificationCheck: Boolean = false, // don't want to check notifications option
    private val forceActivity: WeakReference<Activity>? = null,
    private val analyticsCategory: IAnalyticsCategoryNames? = null,
    private val analyticsScreen: AnalyticsScreenNames? = null,
    private val analyticsActionPermissionAllowed: IAnalyticsActionNames? = null,
    private val analyticsActionPermissionDenied: IAnalyticsActionNames? = null,
    private val analyticsActionPermissionUndetermined: IAnalyticsActionNames? = null
) : DispatchStep() {

    @Inject
    lateinit var contextProvider: ContextProvider
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var stateHolder: StateHolder
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * Holds the app-state subscription from failToGetPermissions, so that at most one listener
     * exists and onExit can dispose of it.
     */
    private var appStateDisposable: Disposable? = null

    companion object {
        private const val PERMISSION_REQUEST_CODE = 1945
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Passing true allows a system permission prompt on this first check.
        checkPermissions(true)
    }

    override fun onExit() {
        super.onExit()
        // Stops a pending foreground recheck from firing after the step has been left.
        appStateDisposable?.let { it.safeDispose() }
    }

    internal fun failToGetPermissions() {
        // Disposes of any earlier listener first, so that repeated failures do not stack up
        // several rechecks.
        appStateDisposable?.let { it.safeDispose() }
        appStateDisposable = RxBus.listen(ActivityContextResolver.AppStateChanged::class.java)
            .subscribe { if (!it.inBackground) {
                // The listener disposes of itself before rechecking. If the recheck fails again, a
                // new listener is created, so each foreground return triggers only one check.
                appStateDisposable?.let { it.safeDispose() }
                // Passes false so the recheck never prompts again. If the user granted the
                // permissions in settings the flow moves on; otherwise the dialog is shown again.
                checkPermissions(false)
            } }
        addDisposable(appStateDisposable!!)
        // The subscription is registered both with the step and with stateHolder, so either owner
        // can dispose of it.
        stateHolder.addDisposable(appStateDisposable!!)
        val url = DialogUrlBuilder("tyto://DIALOG_REQUEST_PERMISSIONS_FAIL/success") {
            title(R.string.not_enough_permissions)
            message(R.string.msg_not_enough_permissions)
            parameter("positive_button_text", R.string.KEY_OK)
            parameter("negative_button_text", R.string.KEY_CANCEL)
        }
        dialogRegistry.show(url) { action ->
            if (action == DialogStepAction.POSITIVE) {
                // The positive button opens the application settings, and this step waits for the
                // foreground event to recheck.
                dispatcher.dispatchUrl("tyto://settings/application_details_settings")
            } else {
                onDiscard()
            }
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // The step is skipped when the flow moves backwards, so the user is never asked again on
        // the way back.
        return flowDirection != FlowDirection.BACK
    }

    private fun checkPermissions(request: Boolean) {
        // A forced activity is used only while its weak reference is still alive; otherwise the
        // current activity from contextProvider is used.
        val activity = forceActivity?.get() ?: contextProvider.activityContext
        // Names that map to an empty string are dropped. For example, if three names are given and
        // one maps to "", ss has size 2, which differs from 3, so the step reports undetermined
        // and goes back.
        val ss = permissions.map { platformConstToAndroidPermission(it) }.filter { it.isNotEmpty() }.toTypedArray()
        if (activity == null || (ss.size != permissions.size)) {
            trackPermissionsUndetermined()
            onBack()
            return
        }
        // This first check passes skipNotificationCheck. The check in the request callback does
        // not pass it.
        if (PermissionUtil.isAllPermissionAdded(activity, null, null, ss, skipNotificationCheck)) {
            trackPermissionsAllowed()
            onNext()
            return
        } else if (!request) {     // Can't request permissions anymore (after settings change)
            trackPermissionsDenied()
            failToGetPermissions()
            return
        }
        // The request is started on the UI thread, and its result arrives through the listener
        // below.
        activity.runOnUiThread {
            PermissionUtil.requestPermissions(
                activity,
                PERMISSION_REQUEST_CODE,
                ss,
                object : IPermissionsListener {
                    override fun onPermissionsRequestResult(
                        requestCode: Int,
                        permissions: Array<String>,
                        grantResults: IntArray
                    ) {
                        // The grant decision uses the permissions and grantResults from the
                        // callback, compared against the requested ss.
                        if (PermissionUtil.isAllPermissionAdded(activity, permissions, grantResults, ss)) {
                            trackPermissionsAllowed()
                            onNext()
                        } else {
                            trackPermissionsDenied()
                            // For a step that is not required, a denial still moves the flow
                            // forward after being tracked. A required step either shows the
                            // settings dialog or discards the flow, depending on
                            // showAlertForRequiredPermissions.
                            if (isRequired) {
                                if (showAlertForRequiredPermissions)
                                    failToGetPermissions()
                                else
                                    onDiscard()
                            } else {
                                onNext()
                            }
                        }
                    }
                })
        }
    }

    internal fun trackPermissionsAllowed() {
        // Publishes only the permissions that mapped to a non-empty Android name.
        val ss = permissions.map { platformConstToAndroidPermission(it) }.filter { it.isNotEmpty() }
        RxBus.publishEventObj(TytoOnPermissionsGrantedEvent(ss))
        // update the user properties
        if (settingsManager.isUserLoggedIn()) {
            analyticsReporter.updateUserProfile(true, true)
        }
        // When the full custom analytics set is present, one impression replaces the
        // per-permission ones.
        if (analyticsCategory != null && analyticsActionPermissionAllowed != null && analyticsScreen != null) {
            analyticsReporter.analyticsImpression(analyticsCategory, analyticsActionPermissionAllowed, analyticsScreen)
            return
        }
        // Permissions without a known action name are skipped because getPermissionActionName
        // returns null for them.
        permissions.forEach {
            getPermissionActionName(it, true)?.let { name ->
                analyticsReporter.analyticsImpression(AnalyticsReporterBase.PERMISSIONS_KEY, name, null)
            }
        }
    }

    internal fun trackPermissionsDenied() {
        if (settingsManager.isUserLoggedIn()) {
            analyticsReporter.updateUserProfile(true, true)
        }
        if (analyticsCategory != null && analyticsActionPermissionDenied != null && analyticsScreen != null) {
            analyticsReporter.analyticsImpression(analyticsCategory, analyticsActionPermissionDenied, analyticsScreen)
            return
        }
        permissions.forEach {
            getPermissionActionName(it, false)?.let { name ->
                analyticsReporter.analyticsImpression(AnalyticsReporterBase.PERMISSIONS_KEY, name, null)
            }
        }
    }

    /**
     * Undetermined outcomes are logged per permission with the denied suffix, because isGranted is
     * false.
     */
    private fun trackPermissionsUndetermined() {
        if (settingsManager.isUserLoggedIn()) {
            analyticsReporter.updateUserProfile(true, true)
        }
        if (analyticsCategory != null && analyticsActionPermissionUndetermined != null && analyticsScreen != null) {
            analyticsReporter.analyticsImpression(analyticsCategory, analyticsActionPermissionUndetermined, analyticsScreen)
            return
        }
        permissions.forEach {
            getPermissionActionName(it, false)?.let { name ->
                analyticsReporter.analyticsImpression(AnalyticsReporterBase.PERMISSIONS_KEY, name, null)
            }
        }
    }

    private fun getPermissionActionName(permission: String, isGranted: Boolean): IAnalyticsActionNames? {
        // Only these five names produce an action name; any other permission returns null and is
        // not tracked.
        if (!listOf(
            "permission_fine_location",
            "permission_coarse_location",
            "permission_camera",
            "permission_microphone",
            "permission_bluetooth_connect",
        ).contains(permission)
        ) return null
        val str = when (permission) {
            "permission_fine_location" -> PermissionActionNames.LOCATION_FINE
            "permission_coarse_location" -> PermissionActionNames.LOCATION_COARSE
            "permission_microphone" -> PermissionActionNames.MIC
            "permission_bluetooth_connect" -> PermissionActionNames.BLUETOOTH_CONNECT
            "permission_camera" -> PermissionActionNames.CAMERA
            "permission_read_phone_state" -> PermissionActionNames.READ_PHONE_STATE
            "permission_bluetooth" -> PermissionActionNames.BLUETOOTH
            "permission_bluetooth_scan" -> PermissionActionNames.BLUETOOTH_SCAN
            "permission_bluetooth_advertise" -> PermissionActionNames.BLUETOOTH_ADVERTISE
            "permission_bluetooth_admin" -> PermissionActionNames.BLUETOOTH_ADMIN
            else -> {
                PermissionActionNames.UNDETERMINATE
            }
        }
        // Builds the name as base, underscore, then the outcome. For example, "permission_camera"
        // granted gives CAMERA.value + "_" + GRANTED.value.
        return if (isGranted) DONT_USE_createAnalyticsAction(str.value + "_" + PermissionActionNames.GRANTED.value) else
            DONT_USE_createAnalyticsAction(str.value + "_" + PermissionActionNames.DENIED.value)
    }
}
