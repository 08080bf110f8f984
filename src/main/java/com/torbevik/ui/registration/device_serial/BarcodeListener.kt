package com.torbevik.ui.registration.device_serial

/**
 * Receives the text of a device serial code read by the camera.
 */
interface BarcodeListener {
    fun onDeviceSerialScanned(barcode: String)

    /** Receives the text of a QR code read by the camera. */
    fun onQrCodeScanned(qrcode: String)
}
