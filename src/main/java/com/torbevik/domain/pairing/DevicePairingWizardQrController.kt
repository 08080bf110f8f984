/*
 * Declares the QR pairing wizard's controller contract: entering and leaving the step, building QR
 * connection data, showing dialogs and reading animation timing.
 */
package com.torbevik.domain.pairing

interface DevicePairingWizardQrController {

    fun leave()
    fun destroyWizard()

    fun generateQrData(ssid : String, password : String, ip : String, isHotspot : Boolean, qrCallback: (data: String?) -> Unit)
    fun showDeviceLockedToOtherOrgDialog(resetUrl: String)
    fun enter(useCache: Boolean, dispatchCallback: (url: String?) -> Unit)
    val connectionAnimationTime: Double
}
