package com.torbevik.ui.registration.device_serial

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * Reads Data Matrix and QR codes from the camera frames (their luminance plane) and reports each
 * decoded text to the listener: QR codes as QR codes, everything else as a device serial.
 */
class BarcodeAnalyzer(private val listener: BarcodeListener) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader().apply {
        setHints(
            mapOf(
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.DATA_MATRIX, BarcodeFormat.QR_CODE),
                DecodeHintType.TRY_HARDER to true
            )
        )
    }

    override fun analyze(image: ImageProxy) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            result.text?.takeIf { it.isNotEmpty() }?.let {
                if (result.barcodeFormat == BarcodeFormat.QR_CODE) listener.onQrCodeScanned(it)
                else listener.onDeviceSerialScanned(it)
            }
        } catch (e: NotFoundException) {
            // No code in this frame.
        } catch (e: ReaderException) {
            // A code was seen but could not be read; the next frame tries again.
        } finally {
            reader.reset()
            image.close()
        }
    }
}
