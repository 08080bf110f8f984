/*
 * Immutable settings, created through the nested builder. The builder starts with no app id or
 * region, presence subscription off and automatic socket connection on. Each setter returns the
 * builder for chaining, and build copies the builder's current values.
 */
package com.beldetro.chatuikit.shared.cometchatuikit

/**
 * How the kit sets up the chat SDK.
 */
class UIKitSettings private constructor(
    val appId: String?,
    val region: String?,
    val subscribePresenceForAllUsers: Boolean,
    val autoEstablishSocketConnection: Boolean,
) {
    class UIKitSettingsBuilder {
        private var appId: String? = null
        private var region: String? = null
        private var subscribePresenceForAllUsers = false
        /**
         * Defaults to true, so loginWithAuthToken connects the socket unless this is set to false.
         */
        private var autoEstablishSocketConnection = true

        fun setAppId(appId: String) = apply { this.appId = appId }

        fun setRegion(region: String) = apply { this.region = region }

        fun subscribePresenceForAllUsers() = apply { subscribePresenceForAllUsers = true }

        fun setAutoEstablishSocketConnection(autoEstablish: Boolean) = apply { autoEstablishSocketConnection = autoEstablish }

        fun build() = UIKitSettings(appId, region, subscribePresenceForAllUsers, autoEstablishSocketConnection)
    }
}
