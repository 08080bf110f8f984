// Part of the Robolectric host, which plays the device: its camera's video. Robolectric gives a TextureView no surface
// (it draws no hardware frames), records nothing with MediaRecorder and reads no video file with MediaMetadataRetriever.
// Here a TextureView gets its surface texture on the frame after its listener is set, as a device's first draw gives it;
// the recorder writes a real MP4 file (its movie header only: no tracks, no media) whose duration is the time it
// recorded on the app's clock; the retriever reads that duration from the file. Shadows named in robolectric.properties.
package stubs.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.FileTypeBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.MovieHeaderBox;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Recorder and Retriever share only the file on disk: stop writes the header that extractMetadata
 * parses later, and Texture posts its surface so the listener fires only when the main looper
 * runs.
 */
public class HostVideo {

    @Implements(TextureView.class)
    public static class Texture extends ShadowTextureView {
        @RealObject private TextureView view;

        @Implementation
        protected void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener) {
            TextureReflector texture = reflector(TextureReflector.class, view);
            texture.setSurfaceTextureListener(listener);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (texture.getSurface() != null || listener == null) return;
                SurfaceTexture surface = new SurfaceTexture(false);
                texture.setSurface(surface);
                listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            });
        }
    }

    @ForType(TextureView.class)
    interface TextureReflector {
        @Direct
        void setSurfaceTextureListener(TextureView.SurfaceTextureListener listener);

        @Accessor("mSurface")
        SurfaceTexture getSurface();

        @Accessor("mSurface")
        void setSurface(SurfaceTexture surface);
    }

    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        private long started;

        @Override
        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            MovieHeaderBox header = new MovieHeaderBox();
            header.setCreationTime(new Date());
            header.setModificationTime(new Date());
            header.setTimescale(1000);
            // The duration counts uptime between start and stop on Robolectric's clock, so it
            // stays zero unless the test advances that clock.
            header.setDuration(SystemClock.uptimeMillis() - started);
            header.setNextTrackId(1);
            MovieBox movie = new MovieBox();
            movie.addBox(header);
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                new FileTypeBox("isom", 0, Arrays.asList("isom", "mp42")).getBox(out.getChannel());
                movie.getBox(out.getChannel());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private File file;

        @Override
        @Implementation
        protected void setDataSource(String path) {
            file = new File(path);
            super.setDataSource(path);
        }

        @Override
        @Implementation
        protected void setDataSource(Context context, Uri uri) {
            // Only file URIs are read back here; any other scheme falls through to Robolectric's
            // own retriever.
            file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
            super.setDataSource(context, uri);
        }

        @Override
        @Implementation
        protected String extractMetadata(int key) {
            if (key == MediaMetadataRetriever.METADATA_KEY_DURATION && file != null && file.isFile()) {
                try (IsoFile video = new IsoFile(file.getPath())) {
                    MovieHeaderBox header = video.getMovieBox() == null ? null : video.getMovieBox().getMovieHeaderBox();
                    if (header != null) return String.valueOf(header.getDuration() * 1000 / header.getTimescale());
                } catch (IOException e) {
                    return null;
                }
            }
            return super.extractMetadata(key);
        }
    }
}
