/*
 * Provides a PlatformDelegate that needs only a context, a ContextProvider and a location manager,
 * with no Firebase, dispatcher or badge dependencies. Phone-call and push-token queries return
 * fixed values at once. Raw-file reading, location permission checks and screen navigation use the
 * injected context and provider. It keeps no state between calls.
 */
package com.torbevik.utils.platform_delegate

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.torbevik.TorbeVikApplication
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.core.parser.getContent
import com.torbevik.core.parser.toAnyProxyObject
import com.torbevik.core.parser.KotlinAnyProxyObject
import com.torbevik.domain.interfaces.AnyProxyObject
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.router.ContextProvider
import java.util.HashMap

/**
 * A minimal implementation of a platform delegate.
 *
 * Won't support any unnecessary functions so these as marked as unimplemented
 */
class EmptyPlatformDelegate(
    private val context: Context,
    private val contextProvider: ContextProvider,
    private val locationManager: IAndroidLocationManager
) : PlatformDelegate {
    /**
     * Always reports no active call, without querying the telephony service.
     */
    override fun isInPhoneCall(): Boolean {
        return false
    }

    override fun readRawAsString(name: String): String? =
        context.readRawAsString(name)

    /**
     * Relaunches the Intent carried by the proxy, bringing an existing instance of its activity to
     * the top and clearing the activities above it; a proxy holding no Intent is ignored.
     */
    override fun popToScreen(screen: AnyProxyObject) {
        val screenContent = screen.getContent<Intent>()
        if (screenContent == null) {
            return
        }

        val intent = Intent(screenContent)
        val context = contextProvider.activityContext ?: TorbeVikApplication.instance
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // With no current activity the application context starts the activity, and starting from
        // outside an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(intent)
    }

    override fun clearNotificationBadge() {
        TODO("Not yet implemented")
    }

    override fun processUrl(sourceUrl: String, templateUrl: String): HashMap<String, String>? {
        TODO("Not yet implemented")
    }

    override fun preloadImage(url: String, successAction: String?, failAction: String?) {
        TODO("Not yet implemented")
    }

    override fun preloadImageWithSizeOverride(
        url: String,
        widthDp: Int,
        heightDp: Int,
        successAction: String?,
        failAction: String?
    ) {
        TODO("Not yet implemented")
    }

    override fun areLocationPermissionsGranted(): Boolean =
        locationManager.arePermissionsGranted()

    override fun currentScreen(): String {
        TODO("Not yet implemented")
    }

    /**
     * Never returns null: when no activity intent is available, the injected context itself is
     * wrapped instead.
     */
    override fun currentScreenObj(): AnyProxyObject =
        (contextProvider.activityContext?.intent?.toAnyProxyObject() ?: KotlinAnyProxyObject(context))

    override fun isLocationEnabled(): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Answers synchronously with an empty token, so callers never wait and never get a push token
     * from this delegate.
     */
    override fun getPushToken(callback: (String) -> Unit) {
        callback("")
    }
}
