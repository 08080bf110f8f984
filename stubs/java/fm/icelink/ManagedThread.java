// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** A thread that runs its loop with itself as argument. */
public class ManagedThread {
    private final Thread thread;

    public ManagedThread(final IAction1<ManagedThread> loop) {
        final ManagedThread self = this;
        thread = new Thread(() -> loop.invoke(self));
        thread.setDaemon(true);
    }

    public void start() {
        thread.start();
    }

    /** Marks the start and end of one loop cycle; nothing to do without thread pooling. */
    public void loopBegin() { }

    public void loopEnd() { }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
