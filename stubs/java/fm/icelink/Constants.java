// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class Constants {
    /** Timestamps are in 100 ns ticks. */
    public static long getTicksPerMillisecond() {
        return 10000L;
    }
}
