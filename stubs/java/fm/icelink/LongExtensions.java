// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class LongExtensions {
    public static String toString(long value) {
        return Long.toString(value);
    }
}
