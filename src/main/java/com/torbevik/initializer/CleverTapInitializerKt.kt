/*
 * Builds a CleverTap instance from credentials in the application's storage and stores it in
 * CleverTapInitializer.cleverTapApiInstance.
 */
@file:JvmName("CleverTapInitializerKt")

package com.torbevik.initializer

import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.torbevik.TorbeVikApplication.Companion.instance

fun initCleverTapInstance() {
    val storageHelper = instance.storageHelper
    val apiKey = storageHelper.cleverTapCredentialsId ?: ""
    val endpoint = storageHelper.cleverTapCredentialsToken ?: ""
    // Null and empty values both count as missing. If either value is missing, nothing changes and
    // any instance created earlier is kept.
    val isCredentialsAvailable = apiKey.isNotEmpty() && endpoint.isNotEmpty()
    if (isCredentialsAvailable) {
        CleverTapAPI.changeCredentials(apiKey, endpoint)
        val cleverTapInstanceConfig =
            CleverTapInstanceConfig.createInstance(instance, apiKey, endpoint)
        CleverTapInitializer.cleverTapApiInstance =
            CleverTapAPI.instanceWithConfig(instance, cleverTapInstanceConfig)
    }
}
