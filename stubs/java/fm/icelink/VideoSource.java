// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** A video source that is started and stopped; it produces no frames. */
public abstract class VideoSource {
    private volatile MediaSourceState state = MediaSourceState.New;

    public MediaSourceState getState() { return state; }

    public boolean getIsDestroyed() { return state == MediaSourceState.Destroyed; }

    public Future<Object> start() {
        if (getIsDestroyed()) return Promise.rejectNow(new Exception("Source is destroyed."));
        state = MediaSourceState.Started;
        return Promise.resolveNow(null);
    }

    public Future<Object> stop() {
        if (state == MediaSourceState.Started) state = MediaSourceState.Stopped;
        return Promise.resolveNow(null);
    }

    public void destroy() { state = MediaSourceState.Destroyed; }
}
