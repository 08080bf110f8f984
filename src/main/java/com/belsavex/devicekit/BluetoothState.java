/*
 * Tracks the Bluetooth adapter state and passes on/off changes to registered listeners. The
 * Context constructor registers a receiver for adapter state broadcasts. When the app does not
 * manage Bluetooth itself, the receiver notifies each Listener on every transition into ON or OFF,
 * and on ON it also runs the one-shot TurnOnListeners and then drops them. The listener lists are
 * guarded by locking on the list objects themselves.
 */
package com.belsavex.devicekit;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.belsavex.bluetooth.BtMan;

import java.util.ArrayList;

public class BluetoothState {
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private final ArrayList<TurnOnListener> turnOnListeners = new ArrayList<>();
    private final StateReceiver stateReceiver = new StateReceiver();
    /**
     * No receiver is registered here, so broadcasts never reach the listeners of an instance built
     * this way.
     */
    BluetoothState(){
    }
    BluetoothState(Context context) {
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void addListener(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public Value getValue() {
        // Both conditions must hold for this result. If either fails, the adapter's real state is
        // read instead.
        if (BtMan.CanManageBluetoothState() && MedMDeviceKit.getConfig().controlBluetoothState) {
            return Value.ManagedAutomatically;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter.getState() == BluetoothAdapter.STATE_ON || adapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {
            return Value.On;
        } else {
            return Value.Off;
        }
    }

    public boolean hasPermissionsToTurnOnBluetooth(Context context) {
        final String permission;
        final int targetSdk = context.getApplicationInfo().targetSdkVersion;
        // BLUETOOTH_CONNECT is checked only when the app targets API 31 or higher and the device
        // also runs API 31 or higher. For example, targetSdk 30 on an API 33 device still checks
        // the legacy BLUETOOTH permission.
        if (targetSdk >= 31 && Build.VERSION.SDK_INT >= 31) {
            permission = Manifest.permission.BLUETOOTH_CONNECT;
        } else {
            permission = Manifest.permission.BLUETOOTH;
        }
        int success = PackageManager.PERMISSION_GRANTED;
        return ActivityCompat.checkSelfPermission(context, permission) == success;
    }

    /**
     * Each listener added here fires at most once, on the next broadcast transition into ON, and
     * is then removed.
     */
    public void onBluetoothTurnedOn(TurnOnListener listener) {
        synchronized (turnOnListeners) {
            turnOnListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);

            if (!MedMDeviceKit.getConfig().controlBluetoothState || !BtMan.CanManageBluetoothState()) {
                boolean isOn;
                // Only transitions into ON or OFF notify. Intermediate states and repeats of the
                // same state return early.
                if (newState == BluetoothAdapter.STATE_ON && prevState != BluetoothAdapter.STATE_ON) {
                    isOn = true;
                } else if (newState == BluetoothAdapter.STATE_OFF && prevState != BluetoothAdapter.STATE_OFF) {
                    isOn = false; // clearly turned OFF
                } else {
                    return;
                }
                final ArrayList<Listener> listenersCopy;
                synchronized (listeners) {
                    // Listeners are copied under the lock and called outside it, so a callback can
                    // add or remove listeners without hitting a ConcurrentModificationException.
                    listenersCopy = new ArrayList<>(listeners);
                }
                for (Listener listener : listenersCopy) {
                    listener.onStateChanged(isOn);
                }
                if (isOn) {
                    ArrayList<TurnOnListener> turnOnListenersCopy;
                    synchronized (turnOnListeners) {
                        turnOnListenersCopy = new ArrayList<>(turnOnListeners);
                        // The list is cleared under the same lock as the copy. A TurnOnListener
                        // added during this dispatch therefore waits for the next ON transition.
                        turnOnListeners.clear();
                    }
                    for (TurnOnListener listener : turnOnListenersCopy) {
                        listener.onBluetoothOn();
                    }
                }
            }
        }
    }

    public static enum Value {
        /**
         * Bluetooth is turned on
         */
        On,
        /**
         * Bluetooth is turned off
         */
        Off,
        /**
         * Bluetooth turns on and off automatically
         */
        ManagedAutomatically,
    }
    public static interface TurnOnListener {
        void onBluetoothOn();
    }
    public static interface Listener {
        void onStateChanged(boolean isOn);
    }
}
