/*
 * Shows a camera2 preview in a CameraView and records video from the same capture session. Data
 * and control move in this order: onResume starts a background handler thread and opens the first
 * camera that matches cameraType. The onOpened callback then builds a preview-only session.
 * startRecording rebuilds that session with a MediaRecorder surface added. stopRecordingVideo
 * finishes the temporary file, rewrites or copies it into the caller's path, and returns to
 * preview. The isConfiguringCamera and isConfiguringRecording flags turn away calls that arrive
 * while a camera open or a session build is still in flight, and cameraOpenCloseLock pairs each
 * open with its callback and with closeCamera.
 */
package com.torbevik.ui.widget.camera.v21

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.coremedia.iso.IsoFile
import com.coremedia.iso.boxes.TrackBox
import com.googlecode.mp4parser.FileDataSourceImpl
import com.googlecode.mp4parser.authoring.Movie
import com.googlecode.mp4parser.authoring.Mp4TrackImpl
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.widget.AutoFitTextureView
import com.torbevik.ui.widget.camera.CameraController
import com.torbevik.ui.widget.camera.CameraHelper
import com.torbevik.ui.widget.camera.CameraListener
import com.torbevik.ui.widget.camera.CameraType
import com.torbevik.ui.widget.camera.CameraView
import com.torbevik.utils.FileUtil
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class CameraControllerV21(private val cameraView: CameraView,
                                   private val windowManager: WindowManager?,
                                   private val cameraManager: CameraManager?,
                                   private var cameraType: CameraType) : CameraDevice.StateCallback(),
        CameraController {
    /**
     * Upper bound used in openCamera to scale the view size down before choosing a recording size,
     * so the longer side of the requested video size is at most 480.
     */
    private val maxDimension = 480.0
    private var isRecordingVideo = false
    private var isConfiguringCamera = false
    private var isConfiguringRecording = false
    /**
     * Set by onPause before closeCamera, so the stopRecordingVideo that closeCamera triggers
     * neither copies the file nor reports a finished recording.
     */
    private var wasVideoInterrupted = false
    private var cameraDevice: CameraDevice? = null
    private var mediaRecorder: MediaRecorder? = null
    private var videoAbsolutePath: String? = null
    /**
     * Temporary recorder output, named once when the controller is built and reused by every
     * recording of this instance; finished clips are copied from it to videoAbsolutePath.
     */
    private val videoPath =
            FileUtil.getVideoFilePath(cameraView.context, "torbevik-" + System.currentTimeMillis() + ".mp4")
    private lateinit var previewSize: Size
    private lateinit var videoSize: Size
    private var sensorOrientation = 0
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    private var captureSession: CameraCaptureSession? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Held from the openCamera request until one of onOpened, onDisconnected or onError releases
     * it, so closeCamera cannot tear down a device that is still opening.
     */
    private val cameraOpenCloseLock = Semaphore(1)
    override val cameraListener = CameraListener()

    override fun onResume() {
        startBackgroundThread()
        // When the surface is not ready yet, the view's listener later calls onSurfaceAvailable,
        // which opens the camera.
        if (cameraView.isAvailable) openCamera()
        else cameraView.initListener()
        wasVideoInterrupted = false
    }

    override fun onPause() {
        // The recording error is reported before closing, because the interrupted flag set next
        // suppresses the normal recorded callback.
        if (isRecordingVideo) onVideoError()
        wasVideoInterrupted = true
        closeCamera()
        stopBackgroundThread()
    }

    override fun toggleCamera() {
        // Switching while a camera open or a session build is pending would close the device
        // underneath it, so the request is dropped.
        if (isConfiguringCamera || isConfiguringRecording) return
        val cameraType = if (this.cameraType == CameraType.FRONT) CameraType.BACK else CameraType.FRONT
        startPreview(cameraType)
    }

    override fun switchCamera(cameraType: CameraType) {
        startPreview(cameraType)
    }

    override fun startRecording(filePath: String) {
        if (isRecordingVideo) return
        startPreviewOrRecordingVideo(filePath)
    }

    override fun stopRecording() {
        stopRecordingVideo()
    }

    override fun onSurfaceAvailable() {
        openCamera()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        configureTransform(width, height)
    }

    /**
     * Runs once cameraManager.openCamera succeeds; it releases the lock taken in openCamera before
     * doing anything else, then starts preview.
     */
    override fun onOpened(camera: CameraDevice) {
        isConfiguringCamera = false
        cameraOpenCloseLock.release()
        cameraDevice = camera
        startPreview()
        configureTransform(cameraView.width, cameraView.height)
    }

    override fun onDisconnected(camera: CameraDevice) {
        isConfiguringCamera = false
        cameraOpenCloseLock.release()
        camera.close()
        cameraDevice = null
    }

    override fun onError(camera: CameraDevice, error: Int) {
        isConfiguringCamera = false
        cameraOpenCloseLock.release()
        camera.close()
        cameraDevice = null
    }

    /**
     * Reopens the device with the new facing side; the facing is stored only after closeCamera,
     * and openCamera reads it when it picks a device.
     */
    private fun startPreview(cameraType: CameraType) {
        if (isConfiguringCamera) return
        closeCamera()
        this.cameraType = cameraType
        openCamera()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera(width: Int = cameraView.width, height: Int = cameraView.height) {
        if (cameraManager == null || isConfiguringCamera) return
        isConfiguringCamera = true
        try {
            // The return at the end of this loop is a non-local return from openCamera, so only
            // the first camera that passes every check is opened; a camera missing a stream map or
            // sensor orientation is skipped.
            cameraManager.cameraIdList.forEach {
                val characteristics = cameraManager.getCameraCharacteristics(it)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                // Skip cameras facing away from the requested side
                if (facing == if (cameraType == CameraType.FRONT) 1 else 0) return@forEach
                val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                        ?: return@forEach
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: return@forEach

                previewSize =
                        CameraHelper.chooseOptimalSize(map.getOutputSizes(SurfaceTexture::class.java), width, height,
                                CameraHelper.chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java)))

                // For a 1080x1920 view, scale = min(480/1920, 480/1080) = 0.25, giving a requested
                // video size of 270x480 before chooseOptimalSize picks a supported one.
                val resolutionScale = min(maxDimension / height, maxDimension / width)
                val videoWidth = (width * resolutionScale).toInt()
                val videoHeight = (height * resolutionScale).toInt()
                videoSize =
                        CameraHelper.chooseOptimalSize(map.getOutputSizes(SurfaceTexture::class.java), videoWidth,
                                videoHeight,
                                CameraHelper.chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java)))

                // We fit the aspect ratio of TextureView to the size of preview we picked.
                val orientation = cameraView.orientation()
                // The preview size is given in sensor orientation, so its width and height are
                // swapped for a portrait view.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                    (cameraView as AutoFitTextureView).setAspectRatio(previewSize.width, previewSize.height)
                else (cameraView as AutoFitTextureView).setAspectRatio(previewSize.height, previewSize.width)

                configureTransform(width, height)
                mediaRecorder = MediaRecorder()

                // Waits at most 2.5 seconds for a previous open or close to finish; the timeout
                // exception lands in the outer catch, which clears isConfiguringCamera.
                if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS))
                    throw RuntimeException("Time out waiting to lock camera opening.")

                try {
                    cameraManager.openCamera(it, this, null)
                } catch (e: Exception) {
                    // The device callbacks will never run if openCamera throws, so the lock is
                    // handed back here before rethrowing.
                    cameraOpenCloseLock.release()
                    throw e
                }
                return
            }
        } catch (e: Exception) {
            isConfiguringCamera = false
        }
    }

    private fun startPreview() {
        startPreviewOrRecordingVideo(null)
    }

    /**
     * A null filePath builds a preview-only session; a non-null path prepares the recorder, adds
     * its surface and uses the record template.
     */
    private fun startPreviewOrRecordingVideo(filePath: String?) {
        if (cameraDevice == null || !cameraView.isAvailable || isConfiguringRecording) return
        try {
            isConfiguringRecording = true
            videoAbsolutePath = filePath
            // Closing the old session first is needed because a device runs one capture session at
            // a time.
            closePreviewSession()
            if (filePath != null) setUpMediaRecorder()
            val surfaceTexture = cameraView.surfaceTexture
            surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)

            val surfaces = ArrayList<Surface>()
            val previewSurface = Surface(surfaceTexture)
            surfaces.add(previewSurface)

            if (filePath != null) {
                val recorderSurface = mediaRecorder!!.surface
                surfaces.add(recorderSurface)
                previewRequestBuilder =
                        cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
                            addTarget(previewSurface)
                            addTarget(recorderSurface)
                        }
            } else {
                previewRequestBuilder =
                        cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                            addTarget(previewSurface)
                        }
            }

            // Create capture session
            cameraDevice?.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                // This callback runs on backgroundHandler; the recorder is started on the main
                // thread, and isConfiguringRecording stays set until then, so a second start
                // cannot slip in.
                override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                    captureSession = cameraCaptureSession
                    updatePreview()
                    if (filePath != null) mainHandler.post {
                        isConfiguringRecording = false
                        try {
                            mediaRecorder?.start()
                            isRecordingVideo = true
                        } catch (_: Exception) {
                            onVideoError()
                        }
                        // onVideoStart fires only if start() succeeded; on failure onVideoError
                        // has already been reported.
                        if (isRecordingVideo) onVideoStart()
                    } else isConfiguringRecording = false
                }

                override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                    isConfiguringRecording = false
                }

                override fun onClosed(session: CameraCaptureSession) {
                    isConfiguringRecording = false
                }
            }, backgroundHandler)

        } catch (e: Exception) {
            // The flag is cleared before startPreview so that call is not rejected; a failed
            // recording setup reports the error and falls back to plain preview.
            isConfiguringRecording = false
            if (filePath != null) {
                onVideoError()
                startPreview()
            }
        }
    }

    private fun updatePreview() {
        if (cameraDevice == null || previewRequestBuilder == null) return
        try {
            setUpCaptureRequestBuilder()
            // The repeating request keeps frames flowing to every target of the builder. Failures
            // are swallowed, so a session that closed meanwhile leaves the preview stopped.
            captureSession?.setRepeatingRequest(previewRequestBuilder!!.build(), null, backgroundHandler)
        } catch (_: Exception) {
            // Ignored
        }
    }

    private fun setUpCaptureRequestBuilder() {
        previewRequestBuilder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    private fun closePreviewSession() {
        captureSession?.close()
        captureSession = null
    }

    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraBackground")
        backgroundThread?.start()
        backgroundThread?.looper?.let { backgroundHandler = Handler(it) }
    }

    private fun stopBackgroundThread() {
        // quitSafely lets already queued messages run; join then waits for the thread to end
        // before the handler is dropped.
        backgroundThread?.quitSafely()
        try {
            backgroundThread?.join()
            backgroundThread = null
            backgroundHandler = null
        } catch (_: Exception) {
            // Ignored
        }
    }

    /**
     * The recorder is released before stopRecordingVideo runs, so that call finds no recorder to
     * stop. Its closing startPreview returns early because cameraDevice is already null.
     */
    private fun closeCamera() {
        try {
            cameraOpenCloseLock.acquire()
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            mediaRecorder?.release()
            mediaRecorder = null
            stopRecordingVideo()
        } catch (_: Exception) {
            // Ignored
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    private fun stopRecordingVideo() {
        // The recorder is stopped and reset rather than released, so the same instance can be
        // prepared again for the next clip.
        isRecordingVideo = false
        mediaRecorder?.apply {
            try {
                stop()
            } catch (_: Exception) {
                // Ignored
            }
            reset()
        }

        // When not interrupted, the temporary file is moved to videoAbsolutePath first, and the
        // listener is told after. Both steps do nothing when no destination path is set.
        if (!wasVideoInterrupted) {
            fixVideo()
            onVideoRecorded()
        }
        // The temporary file is deleted in every case, so each recording starts from an empty
        // videoPath.
        FileUtil.deleteFile(videoPath)
        videoAbsolutePath = null
        startPreview()
    }

    @Throws(IOException::class)
    private fun setUpMediaRecorder() {
        if (windowManager == null) return
        val rotation = windowManager.defaultDisplay.rotation
        // An orientation hint is set only for sensors mounted at 90 or 270 degrees; any other
        // value leaves the recorder's default.
        when (sensorOrientation) {
            90 -> mediaRecorder?.setOrientationHint(CameraHelper.DEFAULT_ORIENTATIONS[rotation])
            270 -> mediaRecorder?.setOrientationHint(CameraHelper.INVERSE_ORIENTATIONS[rotation])
        }
        try {
            // MediaRecorder needs this order: sources before the output format, the format before
            // the file, size and encoders, and prepare last.
            mediaRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setOutputFile(videoPath)
                setVideoEncodingBitRate(1300000)
                setVideoFrameRate(16)
                setVideoSize(videoSize.width, videoSize.height)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                setAudioEncodingBitRate(128000)
                setAudioSamplingRate(44100)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                prepare()
            }
        } catch (e: Exception) {
            // The recorder is reset so it can be configured again, and the exception is rethrown
            // so startPreviewOrRecordingVideo reports the error and falls back to preview.
            mediaRecorder?.reset()
            throw e
        }
    }

    /**
     * Only a display rotation of 90 or 270 gets a real transform; any other rotation sets the
     * identity matrix, which also clears an earlier transform.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int, contentSize: Size = previewSize) {
        if (windowManager == null) return
        // Consider obtaining from [orientation] in CameraView as well
        val rotation = windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // Width and height are swapped here, so the buffer rectangle matches the view's
        // orientation.
        val bufferRect = RectF(0f, 0f, contentSize.height.toFloat(), contentSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // For a 1920x1080 view and a 1280x720 preview, scale = max(1080/720, 1920/1280) = 1.5,
            // so the preview fills the view and is cropped rather than letterboxed.
            val scale =
                    max(viewHeight.toFloat() / contentSize.height, viewWidth.toFloat() / contentSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            // For ROTATION_90 (1) this rotates by -90 degrees; for ROTATION_270 (3) it rotates by
            // 90.
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }
        cameraView.setTransform(matrix)
    }

    private fun onVideoRecorded() {
        FileUtil.deleteFile(videoPath)
        // Without a destination path the listener is not called.
        cameraListener.onRecordStop?.onStop(videoAbsolutePath ?: return)
    }

    private fun onVideoStart() {
        cameraListener.onRecordStart?.onStart()
    }

    private fun onVideoError() {
        cameraListener.onRecordError?.onError()
    }

    /**
     * Copies the temporary clip to videoAbsolutePath. If any track's first time-to-sample entry
     * has a delta above 10000, that delta is set to 3000 and the movie is rebuilt instead of
     * copied.
     */
    private fun fixVideo() {
        val videoAbsolutePath = videoAbsolutePath ?: return
        val videoFile = File(videoPath)
        val context = cameraView.context
        val duration = FileUtil.getVideoDuration(context, videoPath)
        // A clip with no readable duration is copied unchanged, without being parsed.
        if (duration <= 0) {
            videoFile.copyTo(File(videoAbsolutePath), true)
            return
        }

        val dataSource = FileDataSourceImpl(videoFile)
        val isoFile = IsoFile(dataSource)
        val trackBoxes: List<TrackBox> = isoFile.movieBox.getBoxes(TrackBox::class.java)
        var fixed = false
        for (box: TrackBox in trackBoxes) {
            // Only the first entry of each track is checked; later entries keep their values.
            val entry = box.mediaBox.mediaInformationBox.sampleTableBox.timeToSampleBox.entries[0]
            if (entry.delta > 10000) {
                entry.delta = 3000
                fixed = true
            }
        }

        // No track was changed, so the parsed file is closed and the original bytes are copied
        // across.
        if (!fixed) {
            try {
                dataSource.close()
                isoFile.close()
            } catch (ignored: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "CameraControllerV21.kt fixVideo() resources cleanup fail!")
            }
            videoFile.copyTo(File(videoAbsolutePath), true)
            return
        }

        val movie = Movie()
        for (box: TrackBox in trackBoxes) {
            val trackId = box.trackHeaderBox.trackId
            // Each track is rebuilt from its edited TrackBox; the string built from the data
            // source and track id only names the track.
            movie.addTrack(Mp4TrackImpl("$dataSource[$trackId]", box))
        }
        // Carrying over the movie header matrix keeps the orientation recorded by
        // setOrientationHint.
        movie.matrix = isoFile.movieBox.movieHeaderBox.matrix
        val container = DefaultMp4Builder().build(movie)
        val fileChannel = RandomAccessFile(videoAbsolutePath, "rw").channel
        try {
            container.writeContainer(fileChannel)
        } finally {
            fileChannel.close()
            dataSource.close()
            isoFile.close()
        }
    }
}
