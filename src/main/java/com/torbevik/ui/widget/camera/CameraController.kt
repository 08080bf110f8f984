/*
 * Contract a camera backend implements to preview, switch cameras, record to a path and report
 * through cameraListener.
 */
package com.torbevik.ui.widget.camera

interface CameraController {
    val cameraListener: CameraListener
    fun onResume()
    fun onPause()
    fun startRecording(filePath: String)
    fun stopRecording()
    fun toggleCamera()
    fun switchCamera(cameraType: CameraType)
    fun onSurfaceAvailable()
    fun onSurfaceSizeChanged(width: Int, height: Int)
}
