/*
 * Lets a caller cancel an in-progress device pairing. The token counts as done once its own flag
 * is set or the manager's current pairing id no longer matches, and after that cancel does
 * nothing.
 */
package com.belsavex.devicekit;

public class DeviceAddingCancellationToken {
    private int pairingId;
    private boolean cancelled = false;
    private boolean done = false;

    DeviceAddingCancellationToken(int pairingId) {
        this.pairingId = pairingId;
    }

    DeviceAddingCancellationToken(boolean done) {
        this.done = done;
    }

    public void cancel() {
        if (!isCancelled() && !isDone()) {
            MedMDeviceManager.stopPairing();
            cancelled = true;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDone() {
        return done || MedMDeviceManager.getCurrentPairingIdN() != pairingId;
    }
}
