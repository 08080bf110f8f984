// Stand-in for the BLE devices around the Robolectric host: its Bluetooth LE scanner hears the night light
// (NightLightLamp) advertising, so a scan finds it; otherwise Robolectric's scanner as it is.
package stubs.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

@Implements(BluetoothLeScanner.class)
public class ShadowNightLightScanner extends ShadowBluetoothLeScanner {

    private NightLightLamp lamp;

    /** The lamp this scanner hears, once a scan has started. */
    public NightLightLamp lamp() {
        return lamp;
    }

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        if (lamp == null) {
            lamp = new NightLightLamp(BluetoothAdapter.getDefaultAdapter());
            addScanResult(lamp.advertisement());
        }
        super.startScan(filters, settings, callback);
    }
}
