/*
 * Wires up the Android platform delegate by passing all six dependencies unchanged to
 * BasePlatformDelegate. The base class starts the Firebase token request on construction and
 * supplies every PlatformDelegate operation, so this class adds no members.
 */
package com.torbevik.utils.platform_delegate

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.BadgeManager

class AndroidPlatformDelegate (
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
