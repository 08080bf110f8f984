/*
 * Declares a second concrete subclass of BasePlatformDelegate that passes the same six
 * dependencies through in the same order and overrides nothing, so it behaves like
 * AndroidPlatformDelegate given the same inputs.
 */
package com.torbevik.utils.platform_delegate

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.BadgeManager

class UITestPlatformDelegate (
    context: Context,
    firebaseMessaging: FirebaseMessaging,
    dispatcher: IActionDispatcher,
    locationManager: IAndroidLocationManager,
    badgeManger: BadgeManager,
    contextProvider: ContextProvider
) : BasePlatformDelegate(
    context,
    firebaseMessaging,
    dispatcher,
    locationManager,
    badgeManger,
    contextProvider
)
