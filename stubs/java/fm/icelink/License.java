// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/**
 * Holds the licence key that the application sets. The stand-in cannot verify a vendor key, so it
 * accepts none: every key is refused, and connections fail as with an invalid licence (see Connection).
 */
public class License {
    private static volatile String key;

    public static void setKey(String value) {
        key = value;
        Log.error("The IceLink licence key is not valid.");
    }

    /** Always false: no key can be verified here. */
    static boolean isValid() {
        return false;
    }
}
