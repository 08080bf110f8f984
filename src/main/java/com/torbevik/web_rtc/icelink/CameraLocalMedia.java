/*
 * Builds local camera media for an IceLink connection. It picks a video config per camera and
 * creates a CameraPreview that serves as the capture target and as the view returned by getView.
 * It also supplies the camera source, VP8 encoder and image converter to the LocalMedia base. The
 * encoder and converter may be created in either order, and each factory method links the new
 * object to the other if it exists, so the encoder ends up holding the converter. Only
 * frontVideoConfig reaches the CameraSource; backVideoConfig is computed but only stored.
 */
package com.torbevik.web_rtc.icelink;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;

import com.torbevik.di.module.WebRtcModule;
import com.torbevik.domain.models.VP8Params;
import com.torbevik.web_rtc.codec.Vp8Encoder;

import java.util.List;

import fm.icelink.LayoutScale;
import fm.icelink.VideoConfig;
import fm.icelink.VideoEncoder;
import fm.icelink.VideoFormat;
import fm.icelink.VideoPipe;
import fm.icelink.VideoSource;
import fm.icelink.ViewSink;
import fm.icelink.android.CameraPreview;
import fm.icelink.android.CameraSource;
import fm.icelink.yuv.ImageConverter;

public class CameraLocalMedia extends LocalMedia<View> {
    private static final int DEFAULT_CAMERA_WIDTH = 640;
    private static final int DEFAULT_CAMERA_HEIGHT = 480;
    private static final int DEFAULT_CAMERA_FPS = 30;
    private CameraPreview viewSink;

    private ImageConverter myImageConverter;

    /**
     * Both configs start at 640x480 at 30 fps, and initConfig may replace them.
     */
    private VideoConfig backVideoConfig = new VideoConfig(DEFAULT_CAMERA_WIDTH, DEFAULT_CAMERA_HEIGHT, (double) DEFAULT_CAMERA_FPS);
    private VideoConfig frontVideoConfig = new VideoConfig(DEFAULT_CAMERA_WIDTH, DEFAULT_CAMERA_HEIGHT, (double) DEFAULT_CAMERA_FPS);
    private Vp8Encoder vp8Encoder;
    private WebRtcModule.Companion.RemoteType remoteType;
    private VP8Params vp8Params;

    public CameraLocalMedia(Context context, boolean enableH264, boolean disableAudio, boolean disableVideo, AecContext aecContext, WebRtcModule.Companion.RemoteType remoteType, VP8Params vp8Params) {
        super(context, enableH264, disableAudio, disableVideo, aecContext);
        this.context = context;
        this.remoteType = remoteType;
        this.vp8Params = vp8Params;
        // createVideoSource reads viewSink and frontVideoConfig, so both are set before
        // super.initialize().
        initConfig();
        viewSink = new CameraPreview(context, LayoutScale.Cover);
        super.initialize();
    }

    @Override
    protected VideoSource createVideoSource() {
        return new CameraSource(viewSink, frontVideoConfig);
    }

    @Override
    protected ViewSink<View> createViewSink() {
        // No separate view sink is made. The preview view comes from viewSink through getView.
        return null;
    }

    @Override
    protected VideoEncoder createVp8Encoder() {
        vp8Encoder = new Vp8Encoder(remoteType, vp8Params, true);
        // Covers the case where the converter was created first. createImageConverter covers the
        // reverse order.
        if(myImageConverter != null){
            vp8Encoder.setImageConverter(myImageConverter);
        }
       return vp8Encoder;
    }

    @Override
    protected  VideoPipe createImageConverter(VideoFormat format){
        myImageConverter = new ImageConverter(format);
        if(vp8Encoder!=null) {
            vp8Encoder.setImageConverter(myImageConverter);
        }
        return myImageConverter;
    }

    @Override
    public View getView() {
        return viewSink.getView();
    }

    // Cameras whose first picture size is not 4:3 get their own config instead of the 640x480 default.
    private void initConfig(){
        try{
            Camera.Size cameraSize = getCameraResolution(true);
            double cameraRatio = (double) cameraSize.width / ((double) cameraSize.height * 1.0);
            // The literal equals 4.0/3.0 as a double. For example, 640x480 or 1920x1440 gives
            // exactly that ratio and keeps the 640x480 default, while 1280x720 gives 1.777… and
            // sets the config to 1280x720 at 30 fps.
            if(cameraRatio!=1.3333333333333333) {
                frontVideoConfig = new VideoConfig(cameraSize.width, cameraSize.height, (double) DEFAULT_CAMERA_FPS);
            }

        } catch(Exception ignored){}

        try{
            Camera.Size cameraSize = getCameraResolution(false);
            double cameraRatio = (double) cameraSize.width / ((double) cameraSize.height * 1.0);
            if(cameraRatio!=1.3333333333333333) {
                backVideoConfig = new VideoConfig(cameraSize.width, cameraSize.height, (double) DEFAULT_CAMERA_FPS);
            }

        } catch(Exception ignored){}


    }

    private Camera.Size getCameraResolution(boolean isFront) {
        Camera.Size max = null;
        int cameraNumber = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraNumber; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // Facing value 1 is CAMERA_FACING_FRONT and 0 is CAMERA_FACING_BACK.
            if (info.facing == (isFront ? 1 : 0)) {
                Camera cam = Camera.open(i);
                Camera.Parameters param = cam.getParameters();
                List<Camera.Size> pictureSize = param.getSupportedPictureSizes();
                // Takes the first listed picture size without comparing sizes. When several
                // cameras share a facing, the last one checked determines the result.
                max = pictureSize.get(0);
                // Releases the camera right after reading its parameters, before checking the next
                // camera.
                cam.release();
            }
        }

        return max;
    }



}
