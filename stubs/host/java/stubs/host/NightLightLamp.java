// Stand-in for the Bluetooth night light, a BLE lamp this host lacks: a peripheral on the Robolectric host's
// Bluetooth, under the FastBle stand-in. It is found by a scan as "Tyto Night Light", accepts a GATT connection,
// offers service FFE5 with the write characteristic FFE9 and the notify characteristic FFE8, and keeps its state in
// memory. Every frame written to it (55 AA, version, 06, DP section length, DPs, sum byte) is applied to that state and
// answered with a report frame (command 07) of the DP as the lamp now holds it; reads (temperature and humidity,
// firmware), routine changes and the time calibration are answered with a further report of what was asked.
package stubs.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class NightLightLamp {

    static final String NAME = "Tyto Night Light";
    private static final String ADDRESS = "C0:4E:26:50:00:01";
    private static final UUID SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe8-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int NOTIFY_PACKET = 20;

    private static final int TYPE_RAW = 0, TYPE_BOOL = 1, TYPE_VALUE = 2, TYPE_STRING = 3, TYPE_ENUM = 4;
    private static final int DP_COUNTDOWN = 0x05, DP_COUNTDOWN_LEFT = 0x06, DP_MUSIC_CONTROL = 0x03,
            DP_MUSIC_SELECTION = 0x0E, DP_TIME = 0x0F, DP_TRIPS = 0x12, DP_PREVIEW = 0x13, DP_DATA_OPERATION = 0x14,
            DP_HUMITURE = 0x15, DP_REMOVE_BINDING = 0x16, DP_FIRMWARE = 0x30;
    private static final int TRACKS = 36;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;

    /** The lamp's data points, each as it reports it: type and value. */
    private final Map<Integer, byte[]> state = new TreeMap<>();
    private final Map<Integer, Integer> types = new TreeMap<>();
    /** Routine slots 0..5, each its 21-byte itinerary; scenes 0..7, each its 14-byte body. */
    private final Map<Integer, byte[]> trips = new TreeMap<>();
    private final Map<Integer, byte[]> scenes = new TreeMap<>();

    NightLightLamp(BluetoothAdapter adapter) {
        device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(NAME);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadow.setGattConnectionInterceptor(this::accept);

        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);

        // Out of the box: light and music off, colour mode, mid brightness, volume 50, no countdown.
        set(0x01, TYPE_BOOL, new byte[]{1, 1, 0, 1, 0});
        set(0x02, TYPE_BOOL, new byte[]{0});
        set(DP_COUNTDOWN, TYPE_VALUE, value(0));
        set(DP_COUNTDOWN_LEFT, TYPE_VALUE, value(0));
        set(0x07, TYPE_BOOL, new byte[]{0});
        set(0x08, TYPE_BOOL, new byte[]{0});
        set(0x09, TYPE_ENUM, new byte[]{0});
        set(0x0A, TYPE_STRING, "001e03e801f9".getBytes());
        set(0x0B, TYPE_VALUE, value(505));
        set(0x0C, TYPE_VALUE, value(500));
        set(0x0D, TYPE_VALUE, value(50));
        set(DP_MUSIC_SELECTION, TYPE_VALUE, value(0));
    }

    /** Whether the lamp's light is on, as the lamp holds it. */
    public boolean lightOn() {
        return state.get(0x08)[0] == 1;
    }

    /** What a scan hears from the lamp's advertising. */
    ScanResult advertisement() {
        return new ScanResult(device, null, -52, System.nanoTime());
    }

    /** A central connects: the lamp shows its service and talks to that central through the link below. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Link(gatt, shadow.getGattCallback()));
        main.post(gatt::connect);
    }

    /** The central's side of one connection, with the lamp listening on its writes. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback central;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback central) {
            this.gatt = gatt;
            this.central = central;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            central.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            central.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            central.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getUuid().equals(CLIENT_CONFIG) && descriptor.getCharacteristic().getUuid().equals(NOTIFY)) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            central.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue().clone();
            central.onCharacteristicWrite(g, characteristic, status);
            if (characteristic.getUuid().equals(WRITE)) main.post(() -> receive(packet));
        }

        /** Packets of at most the MTU come in; each whole frame is applied and answered. */
        private void receive(byte[] packet) {
            received.write(packet, 0, packet.length);
            byte[] buffer = received.toByteArray();
            int offset = 0;
            while (buffer.length - offset >= 7) {
                if ((buffer[offset] & 0xFF) != 0x55 || (buffer[offset + 1] & 0xFF) != 0xAA) {
                    offset++;
                    continue;
                }
                int length = 7 + u16(buffer, offset + 4);
                if (buffer.length - offset < length) break;
                byte[] frame = Arrays.copyOfRange(buffer, offset, offset + length);
                offset += length;
                if ((frame[3] & 0xFF) == 0x06 && sum(frame, length - 1) == (frame[length - 1] & 0xFF)) answer(frame);
            }
            received.reset();
            received.write(buffer, offset, buffer.length - offset);
        }

        private void answer(byte[] frame) {
            for (int i = 6; i + 4 <= frame.length - 1; ) {
                int dp = frame[i] & 0xFF;
                int type = frame[i + 1] & 0xFF;
                int length = u16(frame, i + 2);
                byte[] data = Arrays.copyOfRange(frame, i + 4, i + 4 + length);
                i += 4 + length;
                byte[] followUp = apply(dp, type, data);
                send(report(frame[2], dp(dp, type, data)));
                if (followUp != null) send(report(frame[2], followUp));
            }
        }

        private void send(byte[] frame) {
            if (!notifying) return;
            for (int from = 0; from < frame.length; from += NOTIFY_PACKET) {
                notify.setValue(Arrays.copyOfRange(frame, from, Math.min(frame.length, from + NOTIFY_PACKET)));
                central.onCharacteristicChanged(gatt, notify);
            }
        }
    }

    /** Applies one written DP to the lamp's state; gives the DPs it reports after the echo, if any. */
    private byte[] apply(int dp, int type, byte[] data) {
        switch (dp) {
            case DP_MUSIC_CONTROL: {
                int track = number(state.get(DP_MUSIC_SELECTION));
                track = Math.floorMod(track + (data.length > 0 && data[0] == 1 ? 1 : -1), TRACKS);
                set(DP_MUSIC_SELECTION, TYPE_VALUE, value(track));
                return dp(DP_MUSIC_SELECTION, TYPE_VALUE, state.get(DP_MUSIC_SELECTION));
            }
            case DP_COUNTDOWN: {
                set(dp, type, data);
                set(DP_COUNTDOWN_LEFT, TYPE_VALUE, value(number(data) * 60));
                return dp(DP_COUNTDOWN_LEFT, TYPE_VALUE, state.get(DP_COUNTDOWN_LEFT));
            }
            case DP_TIME:
                return fullState();
            case DP_HUMITURE:
                // 23.1 °C and 45.6 % relative humidity, in tenths.
                return dp(DP_HUMITURE, TYPE_RAW, new byte[]{0x00, (byte) 0xE7, 0x01, (byte) 0xC8});
            case DP_FIRMWARE:
                return dp(DP_FIRMWARE, TYPE_VALUE, value(0x00010203));
            case DP_DATA_OPERATION: {
                if (data.length < 3) return null;
                Map<Integer, byte[]> list = data[1] == 2 ? trips : data[1] == 0 ? scenes : null;
                if (list == null) return null;
                if (data[0] == 1) list.put(data[2] & 0xFF, Arrays.copyOfRange(data, 3, data.length));
                else if (data[0] == 2) list.remove(data[2] & 0xFF);
                return list == trips ? tripsReport() : null;
            }
            case DP_PREVIEW:
            case DP_REMOVE_BINDING:
                return null;
            default:
                set(dp, type, data);
                return null;
        }
    }

    /** Every data point the lamp holds, and its routines, as one report. */
    private byte[] fullState() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> entry : state.entrySet()) {
            out.writeBytes(dp(entry.getKey(), types.get(entry.getKey()), entry.getValue()));
        }
        if (!trips.isEmpty()) out.writeBytes(tripsReport());
        return out.toByteArray();
    }

    private byte[] tripsReport() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        trips.values().forEach(out::writeBytes);
        return dp(DP_TRIPS, TYPE_RAW, out.toByteArray());
    }

    private void set(int dp, int type, byte[] data) {
        state.put(dp, data.clone());
        types.put(dp, type);
    }

    private static byte[] dp(int dp, int type, byte[] data) {
        return ByteBuffer.allocate(4 + data.length).put((byte) dp).put((byte) type).putShort((short) data.length)
                .put(data).array();
    }

    private static byte[] report(byte version, byte[] dps) {
        byte[] frame = ByteBuffer.allocate(7 + dps.length).put((byte) 0x55).put((byte) 0xAA).put(version)
                .put((byte) 0x07).putShort((short) dps.length).put(dps).array();
        frame[frame.length - 1] = (byte) sum(frame, frame.length - 1);
        return frame;
    }

    /** A big-endian value of up to 4 bytes. */
    private static int number(byte[] data) {
        int v = 0;
        for (byte b : data) v = (v << 8) | (b & 0xFF);
        return v;
    }

    private static byte[] value(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    private static int u16(byte[] b, int at) {
        return ((b[at] & 0xFF) << 8) | (b[at + 1] & 0xFF);
    }

    private static int sum(byte[] b, int length) {
        int s = 0;
        for (int i = 0; i < length; i++) s = (s + (b[i] & 0xFF)) & 0xFF;
        return s;
    }
}
