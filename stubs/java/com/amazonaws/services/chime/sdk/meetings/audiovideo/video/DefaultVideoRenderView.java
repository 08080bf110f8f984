// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: the view shows nothing; it keeps the render settings that the app gives it.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger;

public class DefaultVideoRenderView extends View {
    private VideoScalingType scalingType = VideoScalingType.AspectFit;
    private boolean mirror;
    private boolean hardwareScaling = true;
    private Logger logger;

    public DefaultVideoRenderView(Context context) {
        super(context);
    }

    public DefaultVideoRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoScalingType getScalingType() { return scalingType; }
    public void setScalingType(VideoScalingType value) { scalingType = value; }
    public boolean getMirror() { return mirror; }
    public void setMirror(boolean value) { mirror = value; }
    public boolean getHardwareScaling() { return hardwareScaling; }
    public void setHardwareScaling(boolean value) { hardwareScaling = value; }
    public Logger getLogger() { return logger; }
    public void setLogger(Logger value) { logger = value; }
}
