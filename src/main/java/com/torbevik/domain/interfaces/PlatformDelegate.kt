/*
 * Platform-side operations for the domain layer: URL template matching, screen navigation and
 * lookup, location and phone-call checks, image preloading with optional success and fail action
 * names, and raw resource reading.
 */
package com.torbevik.domain.interfaces

interface PlatformDelegate {
    fun processUrl(sourceUrl: String, templateUrl: String): HashMap<String, String>?
    fun popToScreen(screen: AnyProxyObject)
    fun currentScreen(): String
    fun currentScreenObj(): AnyProxyObject?
    fun areLocationPermissionsGranted(): Boolean
    fun isLocationEnabled(): Boolean
    /**
     * The token arrives through the callback rather than as a return value; pushTokenSingle in
     * PlatformDelegateKt wraps this call as a Single.
     */
    fun getPushToken(callback: (String) -> Unit)
    fun preloadImageWithSizeOverride(
        url: String,
        widthDp: Int,
        heightDp: Int,
        successAction: String?,
        failAction: String?
    )

    fun preloadImage(url: String, successAction: String?, failAction: String?)
    fun clearNotificationBadge()
    fun isInPhoneCall(): Boolean
    fun readRawAsString(name: String): String?
}
