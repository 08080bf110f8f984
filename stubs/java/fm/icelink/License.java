// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/**
 * Holds the licence key that the application sets. The stand-in cannot verify a vendor key, so it
 * only requires that one was set: without a key, connections fail (see Connection).
 */
public class License {
    private static volatile String key;

    public static void setKey(String value) {
        key = value;
        if (value == null || value.trim().isEmpty()) Log.error("No IceLink licence key was set.");
    }

    static boolean hasKey() {
        return key != null && !key.trim().isEmpty();
    }
}
