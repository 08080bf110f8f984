// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class Unhandled {
    /** Logs an exception thrown by an application handler, with where it came from. */
    public static void logException(Exception exception, String location) {
        Log.error(StringExtensions.format("Unhandled exception in {0}.", location), exception);
    }
}
