// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink.yuv;

import fm.icelink.VideoFormat;
import fm.icelink.VideoPipe;

/** Converts frames to the given format, scaled by targetScale. */
public class ImageConverter extends VideoPipe {
    private final VideoFormat outputFormat;
    private double targetScale = 1.0;

    public ImageConverter(VideoFormat outputFormat) { this.outputFormat = outputFormat; }

    public VideoFormat getOutputFormat() { return outputFormat; }
    public double getTargetScale() { return targetScale; }
    public void setTargetScale(double value) { targetScale = value; }
}
