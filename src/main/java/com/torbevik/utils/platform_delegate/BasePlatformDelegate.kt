package com.torbevik.utils.platform_delegate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.torbevik.TorbeVikApplication
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.core.parser.getContent
import com.torbevik.core.parser.toAnyProxyObject
import com.torbevik.domain.interfaces.AnyProxyObject
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.UrlMatcher
import com.torbevik.utils.BadgeManager
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader
import java.util.HashMap

/**
 * Shared delegate behaviour. Push token state is guarded by the instance monitor, and the token
 * request starts as soon as the object is constructed.
 */
abstract class BasePlatformDelegate(
    protected val context: Context,
    val firebaseMessaging: FirebaseMessaging,
    protected val dispatcher: IActionDispatcher,
    protected val locationManager: IAndroidLocationManager,
    protected val badgeManger: BadgeManager,
    protected val contextProvider: ContextProvider,
) : PlatformDelegate {

    /**
     * True once the token request to firebaseMessaging has completed
     */
    private var pushTokenReceived: Boolean = false

    /**
     * Saves the token so we have the result at the next calls, reset at app closure
     */
    private var deviceToken: String = ""

    /**
     * Stores all of the callbacks, these are for the getPushToken method,
     * all of these callbacks will be called back
     * when the token is ready, they will be also cleared.
     */
    val callbacks: ArrayList<(String) -> Unit> = ArrayList()

    /**
     * `this` inside this lambda is the delegate, not the listener, so it takes the same lock as
     * getPushToken. Queued callbacks run while the lock is held.
     */
    private val firebaseTokenListener =
        OnCompleteListener<String> { task ->
            synchronized(this) {
                // A failed request leaves the token empty, so the next getPushToken call asks
                // Firebase again instead of returning nothing forever.
                if (!task.isSuccessful) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "Failed to get firebaseMessaging token ${task.exception}", task.exception)
                    deviceToken = ""
                } else {
                    deviceToken = task.result
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "firebaseMessaging token received $deviceToken")
                }

                // This flag only distinguishes "still waiting" from "answered"; it stays true
                // after a failure and is never reset.
                pushTokenReceived = true
                callbacks.forEach { callback ->
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "firebaseMessaging sending token to callback")
                    callback(deviceToken)
                }

                // Each callback is called once per completion and then dropped, so a later
                // completion never calls it a second time.
                callbacks.clear()
            }
        }

    /**
     * Starts the request at construction so the token is usually ready before the first
     * getPushToken call.
     */
    init {
        firebaseMessaging.token.addOnCompleteListener(firebaseTokenListener)
    }

    /**
     * Ringing and off-hook both count as being in a call; only the idle state returns false.
     */
    override fun isInPhoneCall(): Boolean {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.callState !=
            TelephonyManager.CALL_STATE_IDLE
    }

    override fun getPushToken(callback: (String) -> Unit) {
        synchronized(this) {
            // An empty token counts as no token, whether the request is still pending or ended in
            // failure.
            if (!pushTokenReceived || deviceToken.length <= 0) {
                callbacks.add(callback)

                if (!pushTokenReceived) {
                    // We already fetching (this call) so just wait for the callback
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "firebaseMessaging getPushToken wait to fetch")
                } else {
                    // A token request already completed but the deviceToken is empty. Try again
                    TytoLogger.i(TytoModule.TytoModuleGeneral, "firebaseMessaging getPushToken reask for token")
                    // Starts a new request on the same listener. Its completion delivers the
                    // result to every queued callback, including this one.
                    firebaseMessaging.token.addOnCompleteListener(firebaseTokenListener)
                }

                return
            } else {
                // The token is already known, so the callback runs synchronously on the caller's
                // thread.
                TytoLogger.d(TytoModule.TytoModuleGeneral, "firebaseMessaging getPushToken OK")

                // We already have a token, return it
                callback(this.deviceToken)
            }
        }
    }

    override fun preloadImage(url: String, successAction: String?, failAction: String?) {
        // An empty url is never loaded; only failAction is dispatched. Null or empty actions
        // dispatch nothing.
        if (url.isNotEmpty()) {
            val loader = TytoImageLoader
                .Builder(url)
                .build()
            loader.preload(
                context,
                TytoImageListener.Base(
                    {
                        successAction?.let {
                            if (it.isNotEmpty()) dispatcher.dispatchUrl(it)
                        }
                    }, {
                        failAction?.let {
                            if (it.isNotEmpty()) dispatcher.dispatchUrl(it)
                        }
                    }
                )
            )
        } else {
            failAction?.let {
                if (it.isNotEmpty()) dispatcher.dispatchUrl(it)
            }
        }
    }

    override fun preloadImageWithSizeOverride(
        url: String,
        widthDp: Int,
        heightDp: Int,
        successAction: String?,
        failAction: String?
    ) {
        if (url.isNotEmpty()) {
            // Both sizes go through dpToPx, using the application instance rather than the
            // delegate's context.
            val loader = TytoImageLoader
                .Builder(url)
                .resize(dpToPx(TorbeVikApplication.instance, widthDp), dpToPx(TorbeVikApplication.instance, heightDp))
                .build()
            loader.preload(
                context,
                TytoImageListener.Base(
                    {
                        successAction?.let {
                            if (it.isNotEmpty()) dispatcher.dispatchUrl(it)
                        }
                    }, {
                        failAction?.let {
                            if (it.isNotEmpty()) dispatcher.dispatchUrl(it)
                        }
                    }
                )
            )
        } else {
            failAction?.let {
                if (it.isNotEmpty()) dispatcher.dispatchUrl(it)
            }
        }
    }

    override fun areLocationPermissionsGranted(): Boolean =
        locationManager.arePermissionsGranted()

    override fun clearNotificationBadge() =
        badgeManger.clearAllBadges()

    /**
     * Read the raw file and return it as a string
     *
     * @param name The name of the raw file to read
     * @return the string reflect to the raw data in the file
     */
    override fun readRawAsString(name: String): String? =
        context.readRawAsString(name)

    /**
     * Process url into URL component map
     *
     * @param sourceUrl to process
     * @param templateUrl to use for processing
     * @return map of url components if matching or null
     */
    override fun processUrl(sourceUrl: String, templateUrl: String) : HashMap<String, String>? =
        HashMap<String, String>().takeIf {
            // The map filled by extractKeys is returned only if it reports a match; otherwise the
            // result is null.
            UrlMatcher.extractKeys(sourceUrl, templateUrl, it)
        }

    /**
     * Checking if the location service are enabled according to API version
     *
     * @result a boolean value indicates if location is enabled or not
     */
    override fun isLocationEnabled() : Boolean {
        val result: Boolean?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val manager = context.getSystemService(Context.LOCATION_SERVICE)
            result = (manager as? LocationManager)?.isLocationEnabled
        } else {
            val locationMode = Settings.Secure.getInt(
                context.contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            )
            result = locationMode != Settings.Secure.LOCATION_MODE_OFF
        }

        // result is null only when the system service is not a LocationManager; that case is
        // reported as disabled.
        return result ?: false
    }

    /**
     * Return the current screen name on the Android
     *
     * @result String key of the data on the screen
     */
    override fun currentScreen(): String =
        contextProvider.activityContext?.javaClass?.name.orEmpty()

    /**
     * Return the intent of the current activity as a proxy object, or null if there is none.
     */
    override fun currentScreenObj(): AnyProxyObject? =
        contextProvider.activityContext?.intent?.toAnyProxyObject()

    override fun popToScreen(screen: AnyProxyObject) {
        val screenContent = screen.getContent<Intent>()
        if (screenContent == null) {
            return
        }

        // Builds a new Intent from the stored one, so the flags and extra set below do not change
        // the screen object.
        val intent = Intent(screenContent)
        val context = contextProvider.activityContext ?: TorbeVikApplication.instance
        // With an existing instance in the task, the activities above it are cleared and it gets
        // the intent through onNewIntent rather than being recreated.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        if (context !is Activity) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Lets the receiving activity tell a pop from a normal launch.
        intent.putExtra("is_popped_by_platform_delegate", true)

        context.startActivity(intent)
    }
}
