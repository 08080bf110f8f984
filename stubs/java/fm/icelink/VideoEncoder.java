// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** A video encoder with a target bitrate (kbps) and quality (0..1). */
public abstract class VideoEncoder extends VideoPipe {
    private int bitrate;
    private double quality = 1.0;

    public int getBitrate() { return bitrate; }
    public void setBitrate(int value) { bitrate = value; }
    public double getQuality() { return quality; }
    public void setQuality(double value) { quality = value; }
}
