// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink.vp8;

import fm.icelink.VideoEncoder;

/** The VP8 encoder; no frames are encoded. */
public class Encoder extends VideoEncoder {
}
