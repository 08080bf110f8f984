/*
 * Holds one compile-time Boolean constant, set to true and inlined at each use.
 */
package com.torbevik.domain.notifications

object TytoNotifications {
    const val TYTO_NC_AUTOMATICALLY_CLEAR_OLD_CHANNELS = true
}
