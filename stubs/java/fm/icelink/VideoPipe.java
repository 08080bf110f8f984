// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

/** A step of the video pipeline; frames pass through doProcessFrame. */
public abstract class VideoPipe {
    protected void doProcessFrame(VideoFrame frame, VideoBuffer inputBuffer) { }

    protected void raiseControlFrames(MediaControlFrame[] controlFrames) { }
}
