// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class ManagedStopwatch {
    /** A monotonic timestamp in ticks (see Constants.getTicksPerMillisecond). */
    public static long getTimestamp() {
        return System.nanoTime() / 100L;
    }
}
