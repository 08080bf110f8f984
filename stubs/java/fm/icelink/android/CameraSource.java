// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink.android;

import fm.icelink.Future;
import fm.icelink.Promise;
import fm.icelink.VideoConfig;
import fm.icelink.VideoSource;

/** A camera as video source, with a front and a back input; the camera is not opened. */
public class CameraSource extends VideoSource {
    private final CameraPreview preview;
    private final VideoConfig config;
    private String input = "front";

    public CameraSource(CameraPreview preview, VideoConfig config) {
        this.preview = preview;
        this.config = config;
    }

    public VideoConfig getConfig() { return config; }
    public String getFrontInput() { return "front"; }
    public String getBackInput() { return "back"; }
    public String getInput() { return input; }

    public Future<Object> changeInput(String value) {
        input = value;
        return Promise.resolveNow(null);
    }
}
