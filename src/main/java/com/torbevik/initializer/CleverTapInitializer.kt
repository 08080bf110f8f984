/*
 * Sets CleverTap's log level, builds the shared CleverTap instance from stored credentials,
 * applies the stored opt-out choice, and registers the push token.
 */
package com.torbevik.initializer

import com.clevertap.android.sdk.CleverTapAPI
import com.torbevik.TorbeVikApplication.Companion.instance
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper

class CleverTapInitializer(
    val storageHelper: StorageHelper,
    val platformDelegate: PlatformDelegate
) : Initializer {

    override fun perform() {
        instance
        if (ENABLE_CLEVERTAP_DEBUG_LOGGING) {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.VERBOSE)
        } else {
            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF)
        }
        initCleverTapInstance()
        // If credentials were missing, the instance stays null and the safe calls skip this step
        // and the token step. Opt-out is the inverse of the stored enabled flag.
        cleverTapApiInstance?.setOptOut(!storageHelper.isCleverTapIntegrationEnabled)
        platformDelegate.getPushToken {
            cleverTapApiInstance?.pushFcmRegistrationId(it, true)
        }
    }

    companion object {
        const val ENABLE_CLEVERTAP_DEBUG_LOGGING = false
        /**
         * Assigned only by initCleverTapInstance(), and only when both credentials are present.
         */
        var cleverTapApiInstance: CleverTapAPI? = null
    }
}
