// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink.openh264;

import fm.icelink.Future;
import fm.icelink.Promise;

/** The OpenH264 codec is a native download; the stand-in reports it as not supported. */
public class Utility {
    public static boolean isSupported() { return false; }

    public static Future<Object> downloadOpenH264(String directory) {
        return Promise.rejectNow(new Exception("OpenH264 is not supported."));
    }

    public static String getLoadLibraryName() { return "libopenh264.so"; }
}
