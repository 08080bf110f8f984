// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

/** .NET-style string helpers: format replaces {0}, {1}... with the arguments. */
public class StringExtensions {
    public static String format(String format, Object... args) {
        return fm.icelink.StringExtensions.format(format, args);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
