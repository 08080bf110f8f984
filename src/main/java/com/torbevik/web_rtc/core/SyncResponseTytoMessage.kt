/*
 * Sync reply message whose data lists the known peers' states.
 */
package com.torbevik.web_rtc.core

internal class SyncResponseTytoMessage : TytoMessage() {
    var data: PeersState? = null
}
