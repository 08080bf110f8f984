/*
 * Answers Bluetooth pairing requests automatically once enabled; the other connection and
 * bond-state broadcasts it receives are only logged. register creates the single receiver and
 * registers it on the application context, and ChangeState switches its enabled flag, so register
 * must run before ChangeState. For a PIN request the PIN comes from the native onPinRequest
 * callback and is set through reflection. For consent and passkey-confirmation requests,
 * confirmation is sent later from a single-thread executor after CONFIRMATION_DELAY_MS.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import com.belsavex.logger.Logger;
import com.belsavex.logger.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class BtPinRequestReceiver extends BroadcastReceiver {
    /**
     * Intent extra keys, spelled as the platform strings; EXTRA_PAIRING_VARIANT decides which
     * reply onReceive sends.
     */
    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";
    public static final String EXTRA_PAIRING_KEY = "android.bluetooth.device.extra.PAIRING_KEY";
    public static final String EXTRA_REASON = "android.bluetooth.device.extra.REASON";
    /**
     * Consent requests are handled the same way as passkey confirmation: both get a delayed
     * setPairingConfirmation(true).
     */
    static final int PAIRING_VARIANT_CONSENT = 3;
    /**
     * Wait before confirming, so the confirmation runs after onReceive has returned rather than
     * inside it.
     */
    static final int CONFIRMATION_DELAY_MS = 1000;

    private static final String PAIRING_REQUEST_ACTION = "android.bluetooth.device.action.PAIRING_REQUEST";
    /**
     * The one registered receiver; ChangeState writes its flag through this reference.
     */
    private static BtPinRequestReceiver instance;
    /**
     * One worker thread, so delayed confirmations run one after another and off the broadcast
     * thread.
     */
    private static ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    /**
     * False until ChangeState(true), so by default pairing requests are only logged and never
     * answered.
     */
    private boolean enabled = false;

    /**
     * Dereferences instance without a check, so calling this before register throws
     * NullPointerException.
     */
    public static void ChangeState(boolean enabled) {
        Logger.logVerbose("BtPinRequestReceiver::" + (enabled ? "Enable()" : "Disable()"));

        instance.enabled = enabled;
    }

    /**
     * The filter is built on every call, but the receiver is registered only once; later calls
     * skip the null check and change nothing.
     */
    public static void register(Context context) {
        Logger.logVerbose("BtPinRequestReceiver::create");

        IntentFilter filter = new IntentFilter(PAIRING_REQUEST_ACTION);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);

        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        if (instance == null) {
            instance = new BtPinRequestReceiver();

            context.getApplicationContext().registerReceiver(instance, filter);
        }
    }

    /**
     * Native callback that supplies the PIN for the device; a null result leaves the request
     * unanswered.
     */
    static native String onPinRequest(String name, String address);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The actions are checked in order and each logging branch returns, so only
        // PAIRING_REQUEST_ACTION reaches the pairing code below.
        String action = intent.getAction();

        if (action != null) {
            Logger.logVerbose("BtPinRequestReceiver::onReceive(), action = " + action);

            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                ParcelUuid[] uuids = device.getUuids();

                Logger.logVerbose("ACTION_ACL_CONNECTED " + device.getName() + ", state: " + Utils.bondStateToString(device.getBondState()));

                // The UUIDs are only logged; a null array is reported instead of being iterated.
                if (uuids != null)
                    for (ParcelUuid uuid: uuids)
                        Logger.logVerbose("UUID found: " + uuid.toString());
                else
                    Logger.logVerbose("UUIDs are null");

                return;
            }

            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Logger.logVerbose("ACTION_ACL_DISCONNECTED " + device.getName() + ", state: " + Utils.bondStateToString(device.getBondState()));
                return;
            }

            if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Logger.logVerbose("ACTION_ACL_DISCONNECT_REQUESTED " + device.getName() + ", state: " + Utils.bondStateToString(device.getBondState()));
                return;
            }

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Logger.logVerbose("ACTION_BOND_STATE_CHANGED " + device.getName() + ", state: " + Utils.bondStateToString(device.getBondState()));
                return;
            }

            // register's filter lists only actions matched above, so this branch just logs any
            // other action that arrives.
            if (!PAIRING_REQUEST_ACTION.equals(action)) {
                Logger.logVerbose(action);
                return;
            }
        }
        else {
            Logger.logVerbose("BtPinRequestReceiver::onReceive(), action = NULL");
            return;
        }

        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // -1 matches none of the three variants, so a missing extra is logged as unknown and no
        // reply is sent.
        int pairingVariant = intent.getIntExtra(EXTRA_PAIRING_VARIANT, -1); // default value, which is obviously wrong

        Logger.logVerbose("BtPinRequestReceiver::pairing request: " + (pairingVariant == BluetoothDevice.PAIRING_VARIANT_PIN ? "PAIRING_VARIANT_PIN" : (pairingVariant == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION ? "PAIRING_VARIANT_PASSKEY_CONFIRMATION" : (pairingVariant == PAIRING_VARIANT_CONSENT ? "PAIRING_VARIANT_CONSENT" : "Unknown pairing variant " +  pairingVariant))));

        // A null device ends handling after the variant has been logged.
        if (device == null)
            return;

        Logger.logVerbose("name = \"" + device.getName() + "\" address = \"" + device.getAddress() + "\"");

        if (enabled) {
            try {
                if (pairingVariant == BluetoothDevice.PAIRING_VARIANT_PIN) {
                    // The native call blocks the broadcast thread until the PIN is returned.
                    String pin = onPinRequest(device.getName(), device.getAddress());

                    if (pin != null) {
                        Logger.logVerbose("pin received");

                        // setPin is looked up on the device's runtime class; the PIN is passed as
                        // UTF-8 bytes, so "1234" becomes four bytes.
                        Method method = device.getClass().getMethod("setPin", byte[].class);

                        Logger.logVerbose("BtPinRequestReceiver: after setPin getMethod");

                        Boolean result = (Boolean) method.invoke(device, pin.getBytes("UTF-8"));

                        Logger.logVerbose("BtPinRequestReceiver: after setPin invoke, result = " + result);

                    }
                    else
                        return;
                }

                // This is not an else: the PIN variant never equals these values, so at most one
                // branch runs for a request.
                if (pairingVariant == PAIRING_VARIANT_CONSENT ||
                        pairingVariant == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {

                    // The delayed task catches its own reflection errors, because the outer catch
                    // blocks no longer apply once onReceive has returned.
                    executor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Method method = device.getClass().getMethod("setPairingConfirmation", boolean.class);

                                Logger.logVerbose("BtPinRequestReceiver: after setPairingConfirmation getMethod");

                                method.invoke(device, true);

                                Logger.logVerbose("BtPinRequestReceiver: after setPairingConfirmation invoke");
                            }
                            catch (NoSuchMethodException e) {
                                Logger.logVerbose("[E]BtPinRequestReceiver: NoSuchMethodException " + e.getMessage());
                                e.printStackTrace();
                            }
                            catch (InvocationTargetException e) {
                                // Reflection wraps what the target method threw; the cause carries
                                // the real message, and the wrapper is logged only when there is
                                // no cause.
                                if (e.getCause() != null) {
                                    Logger.logVerbose("[E]BtPinRequestReceiver: InvocationTargetException " + e.getCause().getMessage());
                                    e.getCause().printStackTrace();
                                }
                                else {
                                    Logger.logVerbose("[E]BtPinRequestReceiver: InvocationTargetException " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                            catch (IllegalAccessException e) {
                                Logger.logVerbose("[E]BtPinRequestReceiver: IllegalAccessException " + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    }, CONFIRMATION_DELAY_MS, TimeUnit.MILLISECONDS);
                }
            }
            catch (UnsupportedEncodingException e) {
                // Failures in the PIN path end here and are only logged; nothing is retried.
                Logger.logException("BtPinRequestReceiver: UnsupportedEncodingException", e);
            }
            catch (NoSuchMethodException e) {
                Logger.logException("BtPinRequestReceiver: NoSuchMethodException", e);
            }
            catch (InvocationTargetException e) {
                if (e.getCause() != null)
                    Logger.logError("BtPinRequestReceiver: InvocationTargetException" + e.getCause().getMessage());
                else
                    Logger.logError("BtPinRequestReceiver: InvocationTargetException" + e);
            }
            catch (IllegalAccessException e) {
                Logger.logException("BtPinRequestReceiver: IllegalAccessException", e);
            }
        }
        else
            Logger.logVerbose("BtPinRequestReceiver::Not enabled");
    }
}
