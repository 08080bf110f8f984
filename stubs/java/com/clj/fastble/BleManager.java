// Stand-in for the FastBle library, which no registry serves: scans, connects, enables
// notifications, sets the MTU and writes through android.bluetooth. GATT operations of one
// connection run one at a time, each bounded by the operate timeout; callbacks arrive on the main
// thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings({"MissingPermission", "deprecation"})
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private boolean logEnabled;
    private int maxConnectCount = 7;
    private int reConnectCount;
    private long reConnectInterval;
    private int operateTimeout = 5000;
    private int splitWriteNum = 20;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::cancelScan;

    private final LinkedHashMap<String, Connection> connections = new LinkedHashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        maxConnectCount = count;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        splitWriteNum = num;
        return this;
    }

    public int getSplitWriteNum() {
        return splitWriteNum;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        scanResults.clear();
        bleScanCallback = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                main.post(() -> found(this, result.getDevice()));
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
                main.post(() -> {
                    if (scanCallback == this) cancelScan();
                });
            }
        };
        scanner.startScan(scanCallback);
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
    }

    private void found(ScanCallback from, BluetoothDevice device) {
        if (scanCallback != from) return;
        for (BleDevice known : scanResults) {
            if (known.getMac().equals(device.getAddress())) return;
        }
        BleDevice bleDevice = new BleDevice(device);
        scanResults.add(bleDevice);
        bleScanCallback.onScanning(bleDevice);
    }

    /** Stops a running scan; its callback then gets onScanFinished with what it found. */
    public void cancelScan() {
        if (scanCallback == null) return;
        main.removeCallbacks(scanTimeout);
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) scanner.stopScan(scanCallback);
        BleScanCallback callback = bleScanCallback;
        List<BleDevice> results = new ArrayList<>(scanResults);
        scanCallback = null;
        bleScanCallback = null;
        main.post(() -> callback.onScanFinished(results));
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        if (!isBlueEnable()) {
            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth is not enabled"));
            return;
        }
        new Connection(device, callback).open();
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        // Unlike FastBle, which reports onSetMTUFailure without asking the device when the MTU is
        // above 512 or below 23, this stub passes any value on to requestMtu.
        Connection connection = connections.get(device.getMac());
        if (connection == null) {
            callback.onSetMTUFailure(notConnected());
            return;
        }
        connection.run(new Op() {
            @Override
            boolean start(BluetoothGatt gatt) {
                return gatt.requestMtu(mtu);
            }

            @Override
            boolean finish(int status, int value) {
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onMtuChanged(value);
                else callback.onSetMTUFailure(gattError(status));
                return true;
            }

            @Override
            void fail(BleException exception) {
                callback.onSetMTUFailure(exception);
            }
        });
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Connection connection = connections.get(device.getMac());
        if (connection == null) {
            callback.onNotifyFailure(notConnected());
            return;
        }
        connection.run(new Op() {
            private BluetoothGattCharacteristic characteristic;

            @Override
            boolean start(BluetoothGatt gatt) {
                characteristic = connection.characteristic(serviceUuid, notifyUuid);
                if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) return false;
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor == null) return false;
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                return gatt.writeDescriptor(descriptor);
            }

            @Override
            boolean finish(int status, int value) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connection.notifyCallbacks.put(characteristic.getUuid(), callback);
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(gattError(status));
                }
                return true;
            }

            @Override
            void fail(BleException exception) {
                callback.onNotifyFailure(exception);
            }
        });
    }

    /** Writes data in packets of at most splitWriteNum bytes, reporting each packet. */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Connection connection = connections.get(device.getMac());
        if (connection == null) {
            callback.onWriteFailure(notConnected());
            return;
        }
        int total = Math.max(1, (data.length + splitWriteNum - 1) / splitWriteNum);
        connection.run(new Op() {
            private BluetoothGatt gatt;
            private BluetoothGattCharacteristic characteristic;
            private int index;
            private byte[] packet;

            @Override
            boolean start(BluetoothGatt gatt) {
                this.gatt = gatt;
                characteristic = connection.characteristic(serviceUuid, writeUuid);
                return characteristic != null && writePacket();
            }

            private boolean writePacket() {
                int from = index * splitWriteNum;
                packet = Arrays.copyOfRange(data, from, Math.min(data.length, from + splitWriteNum));
                characteristic.setValue(packet);
                return gatt.writeCharacteristic(characteristic);
            }

            @Override
            boolean finish(int status, int value) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    callback.onWriteFailure(gattError(status));
                    return true;
                }
                callback.onWriteSuccess(++index, total, packet);
                if (index == total) return true;
                if (writePacket()) return false;
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write could not start"));
                return true;
            }

            @Override
            void fail(BleException exception) {
                callback.onWriteFailure(exception);
            }
        });
    }

    public void disconnect(BleDevice device) {
        Connection connection = connections.get(device.getMac());
        if (connection != null) connection.disconnect();
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.disconnect();
        }
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            devices.add(connection.device);
        }
        return devices;
    }

    private static BleException notConnected() {
        return new BleException(BleException.ERROR_CODE_OTHER, "device is not connected");
    }

    private static BleException gattError(int status) {
        return new BleException(BleException.ERROR_CODE_GATT, "GATT status " + status);
    }

    private void log(String message) {
        if (logEnabled) Log.d(TAG, message);
    }

    /** One GATT operation; finish returns false while the operation has more steps to run. */
    private abstract static class Op {
        abstract boolean start(BluetoothGatt gatt);

        abstract boolean finish(int status, int value);

        abstract void fail(BleException exception);
    }

    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        private final ArrayDeque<Op> ops = new ArrayDeque<>();
        private BluetoothGatt gatt;
        private Op current;
        private boolean connected;
        private boolean activeDisconnect;
        private int retriesLeft = reConnectCount;
        private final Runnable connectTimeout = () -> connectFailed(
                new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timed out"));
        private final Runnable opTimeout = () -> {
            Op op = current;
            current = null;
            if (op != null) op.fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "operation timed out"));
            next();
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            log("connect " + device.getMac());
            main.postDelayed(connectTimeout, operateTimeout);
            gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        }

        private void connectFailed(BleException exception) {
            main.removeCallbacks(connectTimeout);
            gatt.close();
            if (retriesLeft-- > 0) {
                main.postDelayed(this::open, reConnectInterval);
            } else {
                callback.onConnectFail(device, exception);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) connectFailed(gattError(status));
                } else if (connected) {
                    connected = false;
                    connections.remove(device.getMac());
                    failAll(new BleException(BleException.ERROR_CODE_OTHER, "disconnected"));
                    callback.onDisConnected(activeDisconnect, device, g, status);
                    g.close();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    connectFailed(gattError(status));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt || connected) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    connectFailed(gattError(status));
                    return;
                }
                main.removeCallbacks(connectTimeout);
                if (connections.size() >= maxConnectCount && !connections.isEmpty()) {
                    connections.values().iterator().next().disconnect();
                }
                connected = true;
                connections.put(device.getMac(), this);
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> finish(status, mtu));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> finish(status, 0));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            main.post(() -> finish(status, 0));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue().clone();
            main.post(() -> {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(characteristic.getUuid());
                if (notifyCallback != null) notifyCallback.onCharacteristicChanged(value);
            });
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        }

        void run(Op op) {
            ops.add(op);
            if (current == null) next();
        }

        private void next() {
            main.removeCallbacks(opTimeout);
            current = ops.poll();
            if (current == null) return;
            if (!connected || !current.start(gatt)) {
                Op op = current;
                current = null;
                op.fail(new BleException(BleException.ERROR_CODE_GATT, "operation could not start"));
                next();
                return;
            }
            main.postDelayed(opTimeout, operateTimeout);
        }

        private void finish(int status, int value) {
            Op op = current;
            if (op == null) return;
            main.removeCallbacks(opTimeout);
            if (op.finish(status, value)) {
                current = null;
                next();
            } else {
                main.postDelayed(opTimeout, operateTimeout);
            }
        }

        private void failAll(BleException exception) {
            main.removeCallbacks(opTimeout);
            List<Op> pending = new ArrayList<>(ops);
            if (current != null) pending.add(0, current);
            current = null;
            ops.clear();
            for (Op op : pending) op.fail(exception);
        }

        void disconnect() {
            activeDisconnect = true;
            gatt.disconnect();
        }
    }
}
