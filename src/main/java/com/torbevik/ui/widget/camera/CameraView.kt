/*
 * Texture view that shows the camera preview and forwards recording and camera-switch requests to
 * a CameraControllerV21 built in init. Until init runs, every forwarding call and listener setter
 * does nothing, so init must come before the listeners are set. initListener registers the view
 * for its own surface callbacks. Those callbacks pass surface availability and size changes on to
 * the controller.
 */
package com.torbevik.ui.widget.camera

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraManager
import android.util.AttributeSet
import android.view.TextureView
import com.torbevik.ui.widget.AutoFitTextureView
import com.torbevik.ui.widget.camera.v21.CameraControllerV21

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AutoFitTextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private var cameraController: CameraController? = null

    /**
     * Builds a new controller from the activity's window and camera services. Calling it again
     * replaces the previous controller, which then gets no further calls from this view.
     */
    fun init(activity: Activity, cameraType: CameraType) {
        val windowManager = activity.windowManager

        val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        cameraController = CameraControllerV21(this, windowManager, cameraManager, cameraType)
    }

    fun onResume() {
        cameraController?.onResume()
    }

    fun onPause() {
        cameraController?.onPause()
    }

    fun togglePreview() {
        cameraController?.toggleCamera()
    }

    fun switchCamera(cameraType: CameraType) {
        cameraController?.switchCamera(cameraType)
    }

    fun startRecording(filePath: String) {
        cameraController?.startRecording(filePath)
    }

    fun stopRecording() {
        cameraController?.stopRecording()
    }

    fun setOnRecordStartListener(onRecordStart: CameraListener.OnRecordStart?) {
        cameraController?.cameraListener?.onRecordStart = onRecordStart
    }

    fun setOnRecordStopListener(onRecordStop: CameraListener.OnRecordStop?) {
        cameraController?.cameraListener?.onRecordStop = onRecordStop
    }

    fun setOnRecordErrorListener(onRecordError: CameraListener.OnRecordError?) {
        cameraController?.cameraListener?.onRecordError = onRecordError
    }

    /**
     * Returns a Configuration orientation constant from the resources, or null when any step in
     * the chain is null.
     */
    fun orientation() = context?.resources?.configuration?.orientation

    fun initListener() {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        cameraController?.onSurfaceSizeChanged(width, height)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        //Ignore
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        cameraController?.onSurfaceAvailable()
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once it is destroyed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
}
