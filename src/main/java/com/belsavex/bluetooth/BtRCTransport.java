/*
 * Manages one RFCOMM link to a remote device and reports each outcome to native code through
 * listenerHandle. connect and pair first ask BtMan to switch Bluetooth on; its onTurnOn callback
 * then starts a ConnectorThread, which bonds for pair, or bonds and opens a socket for connect.
 * attach adopts a socket that is already connected. Once connected, the same thread reads chunks
 * and forwards them through onRead, while write sends data on the caller's thread. disconnect
 * closes the socket and reports once, guarded by disconnecting. stopPairing sets cancelRequested,
 * which ends the bond and unpair waits and stops new connect attempts.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.belsavex.logger.Logger;
import com.belsavex.logger.Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class BtRCTransport {
    /**
     * Limit on waiting for BOND_BONDED after createBond; polling every 50 ms gives about 800
     * checks.
     */
    static final int BOND_TIMEOUT_MS = 40000;
    /**
     * Limit on waiting for BOND_NONE after removeBond; about 300 checks at 50 ms each.
     */
    static final int UNPAIR_TIMEOUT_MS = 15000;

    /**
     * Standard Serial Port Profile UUID, tried first by connectAnyUuid.
     */
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"); // SPP
    /**
     * Tried second, and only when the device's cached UUID list contains it.
     */
    static final UUID FALLBACK_UUID = UUID.fromString("00000000-deca-fade-deca-deafdecacaff");

    /**
     * Written only under lock, but disconnect reads it without lock so that it can close the
     * socket while connectSocket holds lock inside a blocking connect.
     */
    private volatile BluetoothSocket socket = null;
    private volatile InputStream inputStream = null;
    private volatile OutputStream outputStream = null;

    /**
     * True for the whole of disconnect. connectSocket refuses to start while it is set, and the
     * read loop uses it to tell a requested close from a failure.
     */
    private volatile boolean disconnecting = false;
    /**
     * Native listener; 0 means none, and all notify helpers except notifyUnpaired skip the
     * callback in that case.
     */
    private volatile long listenerHandle = 0;
    /**
     * Cleared at the start of attach, connect and pair, and again after an addressed
     * ConnectorThread attempt, so a cancel affects only the current operation.
     */
    private volatile boolean cancelRequested = false;

    private volatile Context context = null;
    /**
     * Target address for the ConnectorThread that connect or pair starts later, and for
     * unregister.
     */
    private volatile String address = null;

    /**
     * Listener from the last connect or pair; disconnect unregisters it from BtMan.
     */
    private BtMan.Listener listener = null;

    private final Object lock = new Object();
    /**
     * Kept apart from lock, so the first-caller check in disconnect does not wait behind a connect
     * that holds lock.
     */
    private final Object disconnectLock = new Object();

    private BtRCTransport(Context context) {
        this.context = context;
    }

    private void clearStreams() {
        synchronized (lock) {
            socket = null;
            inputStream = null;
            outputStream = null;
        }
    }

    private void notifyPairResult(Utils.OperationResult result) {
        if (listenerHandle != 0)
            onPairResult(listenerHandle, result.ordinal());
    }

    /**
     * Unregisters from BtMan even when notify is false, so a silent disconnect still ends the
     * activity.
     */
    private void notifyDisconnected(boolean notify, Utils.OperationResult result) {
        if (listenerHandle != 0 && notify)
            onDisconnected(listenerHandle, result.ordinal(), "");

        BtMan.unregisterBtActivity(this);
    }

    private void notifyRead(byte[] data, int length) {
        if (listenerHandle != 0)
            onRead(listenerHandle, data, length);
    }

    private void notifyConnected() {
        if (listenerHandle != 0)
            onConnected(listenerHandle);
    }

    /**
     * Calls native even when listenerHandle is 0, and always ends the BtMan activity.
     */
    private void notifyUnpaired() {
        onUnpair(listenerHandle);

        BtMan.unregisterBtActivity(this);
    }

    static public BtRCTransport create(Context context) {
        return new BtRCTransport(context);
    }

    private static native void onConnected(long listenerHandle);

    private static native void onRead(long listenerHandle, byte[] buffer, int count);

    private static native void onPairResult(long listenerHandle, int result);

    private static native void onDisconnected(long listenerHandle, int result, String info);

    private static native void onUnpair(long listenerHandle);

    /**
     * With a null socket no streams are set, so the thread reports connected, finds no stream, and
     * ends through disconnect(false).
     */
    public void attach (BluetoothSocket s) {
        synchronized (lock) {
            BluetoothDevice device = (s != null ? s.getRemoteDevice() : null);

            Logger.logVerbose("BT attach, address = " + (device != null ? device.getAddress() : "NULL"));

            socket = s;
            cancelRequested = false;

            if (socket != null)
                try {
                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();
                } catch (Exception e) {
                    Logger.logVerbose("[E]BT no streams");
                    // Registers before disconnect so that the unregister in notifyDisconnected
                    // pairs with a registration.
                    BtMan.registerBtActivity(this);
                    disconnect(true);
                    return;
                }

            BtMan.registerBtActivity(this);

            // A null address makes the thread skip bonding and go straight to notifyConnected and
            // the read loop.
            new ConnectorThread(null, false).start();
        }
    }

    /**
     * One thread per operation. With an address it bonds, and it also connects unless pairing;
     * after connecting it stays on as the reader.
     */
    class ConnectorThread extends Thread {
        private final boolean pairing;
        private final String address;

        public ConnectorThread(String address, boolean pairing) {
            super("ConnectorThread_" + (address != null ? address : "Incoming"));

            this.address = address;
            this.pairing = pairing;
        }

        /**
         * SPP is tried insecure, then secure. Only if both fail and the device lists FALLBACK_UUID
         * is that UUID tried the same way; with no fallback listed, two SPP failures give false.
         */
        private boolean connectAnyUuid(BluetoothDevice device) {
            UUID uuid = SPP_UUID;

            if (!connectSocket(device, false, uuid) && !connectSocket(device, true, uuid)) {
                uuid = FALLBACK_UUID;

                if (hasUuid(device, uuid)) {
                    if (!connectSocket(device, false, uuid)) {
                        return connectSocket(device, true, uuid);
                    }
                }
                else {
                    return false;
                }
            }

            return true;
        }

        private boolean hasUuid(BluetoothDevice device, UUID uuid) {
            ParcelUuid[] list = device.getUuids();

            if (list != null)
                for (ParcelUuid one: list) {
                    if (one != null && uuid.equals(one.getUuid()))
                        return true;
                }

            return false;
        }

        /**
         * In pairing mode any existing bond is removed first, so bonding starts fresh. A failed
         * createBond is only logged; the loop still runs, so a device that is already bonded
         * returns true on the first check.
         */
        private boolean pairDevice(BluetoothDevice device, boolean unpair) {
            boolean ret = false;

            if (device != null && !cancelRequested) {
                if (unpair && device.getBondState() != BluetoothDevice.BOND_NONE) {
                    Logger.logVerbose("BTRCTransport::doPair: going to unpair device, address = " + device.getAddress());

                    if (!unpairDevice(device)) {
                        Logger.logVerbose("[E]BTRCTransport::doPair: unpair failed, exiting, address = " + device.getAddress());
                        return false;
                    }
                }

                String result = "";

                Logger.logVerbose("BT before bond loop, address = " + device.getAddress());

                long start = System.currentTimeMillis();

                try {
                    Method method = device.getClass().getMethod("createBond");

                    method.invoke(device);
                }
                catch (Exception e) {
                    Logger.logVerbose("[E]BT create bond exception, address = " + device.getAddress() + ": " + e.toString());
                }

                while (true) {
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        Logger.logVerbose("BT bond ok");
                        ret = true;

                        break;
                    }

                    // On cancel the bond attempt is aborted and ret stays false.
                    if (cancelRequested) {
                        try {
                            Method method = device.getClass().getMethod("cancelBondProcess");

                            method.invoke(device);
                        } catch (Exception e) {
                            Logger.logVerbose("BT cancel bond exception: " + e.toString());
                        }

                        result = "BT bond cancelled";

                        break;
                    }

                    if (System.currentTimeMillis() > start + BOND_TIMEOUT_MS) {
                        result = "BT bond timeout";
                        break;
                    }

                    SystemClock.sleep(50);
                }

                if (result.length() > 0)
                    Logger.logVerbose(result);
            }

            return ret;
        }

        private boolean connectSocket(BluetoothDevice device, boolean secure, UUID uuid) {
            // Holds lock for the whole attempt, including the blocking connect, so attach and
            // clearStreams wait until it finishes.
            synchronized (lock) {
                Logger.logVerbose("doConnect, secure: " + secure + ", uuid: " + uuid + ", address = " + (device != null ? device.getAddress() : "NULL"));

                if (device == null || cancelRequested || disconnecting) {
                    return false;
                }

                try {
                    socket = (secure ? device.createRfcommSocketToServiceRecord(uuid) : device.createInsecureRfcommSocketToServiceRecord(uuid));
                } catch (Exception e) {
                    Logger.logVerbose("BT create socket exception (secure = " + secure + ", address = " + device.getAddress() + "): " + e.toString());
                }

                if (socket == null)
                    return false;

                String result = "";

                try {
                    socket.connect();
                }
                catch (Exception e) {
                    Logger.logVerbose("BT connect exception, address = " + device.getAddress() + ": " + e.toString());

                    result = "BT connect exception, address = " + device.getAddress() + ": " + e.toString();

                    try {
                        if (socket != null) {
                            socket.close();
                            socket = null;
                        }
                    } catch (Exception e1) {
                        Logger.logVerbose("BT connect secondary exception on close attempt: " + e1.toString());
                    }
                }

                // A non-empty result here means connect threw; the socket has already been closed
                // and cleared.
                if (result.length() > 0)
                    return false;

                if (socket == null)
                    return false;

                // If the streams cannot be obtained, the socket is closed and the method returns
                // false.
                try {
                    inputStream = socket.getInputStream();
                    outputStream = socket.getOutputStream();
                }
                catch (Exception e) {
                    result = "BT no streams: " + e.toString();
                    Logger.logVerbose(result);
                    try {
                        socket.close();
                    } catch (Exception e1) {
                        Logger.logVerbose("BT no streams secondary exception on close attempt: " + e1.toString());
                    }
                }

                return (result.length() == 0);
            }
        }

        /**
         * Polls until BOND_NONE. It returns false on cancel, on timeout, or when it is called with
         * a null device or after a cancel.
         */
        private boolean unpairDevice(BluetoothDevice device) {
            if (device != null && !cancelRequested) {
                boolean ret = true;
                Logger.logVerbose("BTRCTransport::unPair: invoking removeBond, address = " + device.getAddress());

                long start = System.currentTimeMillis();

                try {
                    Method method = device.getClass().getMethod("removeBond");

                    method.invoke(device);
                }
                catch (Exception ex) {
                    Logger.logVerbose("BTRCTransport::unPair: remove bond exception, address = " + device.getAddress() + ": " + ex.toString());
                }

                String result = "";

                while (true) {
                    if (device.getBondState() == BluetoothDevice.BOND_NONE)
                        break;

                    if (cancelRequested) {
                        result = "BTRCTransport::unPair: pairing cancelled, stop waiting for unPair";
                        ret = false;

                        break;
                    }

                    if (System.currentTimeMillis() > start + UNPAIR_TIMEOUT_MS) {
                        result = "BTRCTransport::unPair: timeout";
                        ret = false;

                        break;
                    }

                    SystemClock.sleep(50);
                }

                if (result.length() > 0)
                    Logger.logVerbose(result);
                else
                    Logger.logVerbose("BTRCTransport::unPair: ok");

                return ret;
            }

            return false;
        }


        @Override
        public void run() {
            // With no adapter the thread ends through disconnect(true), which reports the result
            // as OK.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            if (adapter == null) {
                Logger.logVerbose("[E]BT no adapter");
                BtRCTransport.this.disconnect(true);
                return;
            }

            boolean ok = false;

            if (address != null && !address.equals("")) {
                BluetoothDevice device = adapter.getRemoteDevice(address);

                if (!BtRCTransport.this.cancelRequested) {
                    // The && short-circuits: a failed bond skips the connect. In pairing mode no
                    // connect is made at all, and outside it the bond is kept rather than removed
                    // first.
                    if (pairDevice(device, pairing) && (pairing || connectAnyUuid(device)))
                        ok = true;

                    Logger.logVerbose("Connection attempt result, address = " + address + ": " + ok);

                    // Waits 500 ms after a failed attempt before reporting it.
                    if (!ok)
                        SystemClock.sleep(500);
                }

                // Reset so that the next operation does not start out cancelled.
                BtRCTransport.this.cancelRequested = false;

                if (pairing) { // in case of pairing we just pair and exit
                    BtRCTransport.this.notifyPairResult(ok ? Utils.OperationResult.OK : Utils.OperationResult.ERROR);
                    return;
                }

                if (!ok) { // in case of no pairing and connection failed we do disconnect
                    BtRCTransport.this.disconnect(true);
                    return;
                }
            }

            // Reached after a successful connect or from attach, where address is null.
            BtRCTransport.this.notifyConnected();

            // Each read delivers at most 128 bytes, so a 300-byte message arrives in at least
            // three onRead calls; the same array is reused for every read.
            byte[] buffer = new byte[128];

            while (BtRCTransport.this.socket != null && BtRCTransport.this.inputStream != null) {
                try {
                    int count = BtRCTransport.this.inputStream.read(buffer);

                    if (count > 0)
                        BtRCTransport.this.notifyRead(buffer, count);
                } catch (Exception ex) {
                    // When disconnect closed the socket itself, the streams are only cleared, so
                    // the disconnect is not reported twice.
                    if (!BtRCTransport.this.disconnecting) {
                        Logger.logVerbose("BT read exception, address = " + address + ": " + ex.toString());

                        BtRCTransport.this.disconnect(true);
                    }
                    else {
                        BtRCTransport.this.clearStreams();
                    }

                    return;
                }
            }

            // The loop ends once the socket or stream fields are null; the cleanup then runs
            // without notifying native code.
            if (!BtRCTransport.this.disconnecting) {
                Logger.logVerbose("ConnectorThread ended, cleaning up");

                BtRCTransport.this.disconnect(false);
            }
        }
    }

    /**
     * Nothing connects until BtMan reports Bluetooth on; the ConnectorThread starts only in
     * onTurnOn, while an error or timeout is reported as a disconnect.
     */
    public void connect(final String address) {
        Logger.logVerbose("BT connect, address = " + address);

        cancelRequested = false;
        BtRCTransport.this.address = address;

        BtMan.registerBtActivity(this);

        listener = new BtMan.Listener() {
            @Override
            public void onTurnOn() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onBluetoothTurnedOn()");

                BtMan.unregisterListener(this);

                if (BluetoothAdapter.getDefaultAdapter() != null) {
                    new ConnectorThread(BtRCTransport.this.address, false).start();
                }
            }

            @Override
            public void onError() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onError()");

                BtMan.unregisterListener(this);
                BtRCTransport.this.notifyDisconnected(true, Utils.OperationResult.BLUETOOTH_OPERATION_ERROR);
            }

            @Override
            public void onTimeout() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onTimeout()");

                BtMan.unregisterListener(this);
                BtRCTransport.this.notifyDisconnected(true, Utils.OperationResult.BLUETOOTH_OPERATION_TIMEOUT);
            }
        };

        BtMan.TurnBluetooth(true, false, listener);
    }

    /**
     * Only the first of several concurrent callers runs the body; the others return at once. The
     * socket is closed outside lock so a blocked connect or read is released, and only then are
     * the streams cleared and the result reported, always as OK, under lock.
     */
    public void disconnect(boolean notify) {
        boolean first;
        synchronized (disconnectLock) {
            first = !disconnecting;
            disconnecting = true;
        }

        if (first) {

            Logger.logVerbose("BT disconnect begin");

            try {
                if (socket != null) {
                    Logger.logVerbose("BT before closing socket");
                    socket.close();
                    Logger.logVerbose("BT after closing socket");
                }
            } catch (Exception e) {
                Logger.logVerbose("BT cleanup socket exception: " + e.toString());
            }

            synchronized (lock) {
                BtMan.unregisterListener(listener);
                clearStreams();

                Logger.logVerbose("BT disconnect end");

                notifyDisconnected(notify, Utils.OperationResult.OK);

                // Cleared last, so a later disconnect can run again.
                disconnecting = false;
            }
        }
    }

    /**
     * Works like connect, but the thread only bonds, and every outcome goes to onPairResult
     * instead of onConnected or onDisconnected.
     */
    public void pair(final String address) {
        Logger.logVerbose("BT pair, address = " + address);

        cancelRequested = false;
        BtRCTransport.this.address = address;

        BtMan.registerBtActivity(this);

        listener = new BtMan.Listener() {
            @Override
            public void onTurnOn() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onBluetoothTurnedOn()");

                BtMan.unregisterListener(this);

                if (BluetoothAdapter.getDefaultAdapter() != null) {
                    new ConnectorThread(BtRCTransport.this.address, true).start();
                }
            }

            @Override
            public void onError() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onError()");

                BtMan.unregisterListener(this);
                BtRCTransport.this.notifyPairResult(Utils.OperationResult.BLUETOOTH_OPERATION_ERROR);
            }

            @Override
            public void onTimeout() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onTimeout()");

                BtMan.unregisterListener(this);
                BtRCTransport.this.notifyPairResult(Utils.OperationResult.BLUETOOTH_OPERATION_TIMEOUT);
            }
        };

        BtMan.TurnBluetooth(true, false, listener);
    }

    /**
     * Handle passed back to every native callback; set it before starting an operation so its
     * results are not dropped.
     */
    public void setListener(long listenerHandle) {
        BtRCTransport.this.listenerHandle = listenerHandle;
    }

    /**
     * Only sets the flag. Bond and unpair loops notice it within one 50 ms poll, but a connect
     * that has already started is not interrupted.
     */
    public void stopPairing() {
        Logger.logVerbose("BT stop pairing");

        cancelRequested = true;
    }

    /**
     * onUnpair is reported on all three outcomes, including error and timeout, but
     * BtMan.UnpairDevice is called only when Bluetooth turned on.
     */
    public void unregister(String address) {
        Logger.logVerbose("BtRCtransport::unregister()");

        BtRCTransport.this.address = address;

        BtMan.TurnBluetooth(true, false, new BtMan.Listener() {
            @Override
            public void onTurnOn() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onBluetoothTurnedOn()");

                BtMan.unregisterListener(this);
                BtMan.UnpairDevice(BtRCTransport.this.address);
                BtRCTransport.this.notifyUnpaired();
            }

            @Override
            public void onError() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onError()");

                BtMan.unregisterListener(this);
                BtRCTransport.this.notifyUnpaired();
            }

            @Override
            public void onTimeout() {
                Logger.logVerbose("BtRCTransport::BtMan.Listener::onTimeout()");

                BtMan.unregisterListener(this);
                BtRCTransport.this.notifyUnpaired();
            }
        });
    }

    /**
     * Runs on the caller's thread and sleeps 100 ms after each write, so ten writes take at least
     * a second. A failed write is only logged.
     */
    public void write(byte[] data) {
        try {
            if (data != null && outputStream != null) {
                outputStream.write(data);
                SystemClock.sleep(100);
            }
        }
        catch (Exception e) {
            Logger.logVerbose("[E]BT write exception: " + e.toString());
        }
    }
}
