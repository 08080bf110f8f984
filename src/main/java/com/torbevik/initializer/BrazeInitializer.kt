/*
 * Turns on the Braze SDK, configures it from credentials kept in storage, and gives it the
 * platform push token. perform() runs three steps in order: it enables the SDK, runs
 * initBrazeInstance(), then passes a callback to the platform delegate that sets the token on the
 * Braze instance. initBrazeInstance() reads storage and the dispatcher from the application
 * singleton instead of the constructor fields, so it needs no initializer object. It always
 * installs the deep link handler, but configures Braze only when both credentials are non-empty
 * and the device runs Android O or newer.
 */
package com.torbevik.initializer

import android.os.Build
import com.braze.Braze
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.configuration.BrazeConfig
import com.torbevik.R
import com.torbevik.TorbeVikApplication.Companion.instance
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.notifications.NotificationChannelBuilder
import com.torbevik.domain.notifications.TytoChannel
import com.torbevik.ui.deeplink.TytoBrazeDeepLinkHandler

class BrazeInitializer(
    val storageHelper: StorageHelper,
    val platformDelegate: PlatformDelegate
) : Initializer {

    override fun perform() {
        Braze.enableSdk(instance)
        initBrazeInstance()
        platformDelegate.getPushToken {
            // The safe call skips setting the token when no Braze instance is returned.
            Braze.getInstance(instance)?.registeredPushToken = it
        }
    }

    companion object {
        /**
         * Read the relevant credential strings stored in [StorageHelper].
         * If both are present, configure Braze using [BrazeConfig].
         */
        fun initBrazeInstance() {
            // These come from the application singleton, not from this class's storageHelper and
            // platformDelegate fields.
            val storageHelper = instance.storageHelper
            val dispatcher = instance.dispatcher

            val apiKey = storageHelper.brazeAppApiCredentialsId ?: ""
            val endpoint = storageHelper.brazeCredentialsEndpoint ?: ""
            // A null value becomes an empty string, so a null credential and an empty one both
            // skip configuration.
            val isCredentialsAvailable = apiKey.isNotEmpty() && endpoint.isNotEmpty()
            // The handler is installed before the credential check, so deep links go through the
            // app dispatcher even when Braze is not configured.
            BrazeDeeplinkHandler.setBrazeDeeplinkHandler(
                TytoBrazeDeepLinkHandler(dispatcher)
            )

            if (isCredentialsAvailable) {
                // Below API 26 (Android O) nothing inside this block runs, so Braze is not
                // configured at all, not just the notification channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelBuilder = NotificationChannelBuilder(instance)
                    channelBuilder.create(TytoChannel.BRAZE_MARKETING)

                    val brazeConfigBuilder = BrazeConfig.Builder()
                        .setApiKey(apiKey)
                        .setCustomEndpoint(endpoint)
                        .setHandlePushDeepLinksAutomatically(true)
                        .setIsLocationCollectionEnabled(false)
                        .setDefaultNotificationChannelName(
                            channelBuilder.getChannelName(TytoChannel.MARKETING)
                        )
                        .setDefaultNotificationChannelDescription(
                            channelBuilder.getChannelDescription(TytoChannel.MARKETING)
                        )
                        .setDefaultNotificationAccentColor(R.color.primary_tyto_purple)
                        .setSmallNotificationIcon(
                            instance.resources.getResourceEntryName(
                                R.drawable.owl_icon_white)
                        )

                    val config = brazeConfigBuilder.build()

                    // Configuration is applied only after the channel has been created above.
                    Braze.configure(instance, config)
                }
            }
        }
    }
}
