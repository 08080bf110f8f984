package com.belsavex.devicekit;

public class CollectorStopToken {
    private final int startId;
    private boolean stopped = false;

    CollectorStopToken(int startId) {
        this.startId = startId;
    }

    private static native int getCurrentStartIdN();

    /**
     * @return Whether the current start id no longer matches this token's session
     */
    public boolean isCollectFinished() {
        // Each new collection start changes the native id, so every older token reports finished.
        return startId != getCurrentStartIdN();
    }

    /**
     * @return Whether this token has stopped its collection session
     */
    public boolean isStopped() {
        return stopped;
    }

    /**
     * Stops this token's collection session
     */
    public void stopCollect() {
        // A token whose session was superseded does nothing here. It cannot stop a newer session,
        // and stopped stays false.
        if (!isCollectFinished()) {
            MedMCollector.stop();
            stopped = true;
        }
    }
}
