// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

public class PathUtility {
    public static String combinePaths(String path1, String path2) {
        return new java.io.File(path1, path2).getPath();
    }
}
