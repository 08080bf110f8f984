// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink.android;

import android.content.Context;
import android.view.View;

import fm.icelink.LayoutScale;
import fm.icelink.ViewSink;

/** The camera preview: an empty view, as no camera frames are drawn. */
public class CameraPreview implements ViewSink<View> {
    private final View view;
    private LayoutScale scale;

    public CameraPreview(Context context, LayoutScale scale) {
        this.view = new View(context);
        this.scale = scale;
    }

    public View getView() { return view; }

    public void setViewScale(LayoutScale value) { scale = value; }
}
