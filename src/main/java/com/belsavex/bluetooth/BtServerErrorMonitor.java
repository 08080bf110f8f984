/*
 * Counts Bluetooth links from devices the native side recognises that drop without ever becoming
 * an accepted server connection, and restarts the server after too many. An ACL connect from a
 * recognised address marks that address. BtServer.OnConnection clears the mark through
 * forgetDevice. An ACL disconnect that still finds the mark counts as a failure.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belsavex.logger.Logger;

import java.util.HashMap;

public class BtServerErrorMonitor extends BroadcastReceiver {
	/**
	 * Example: the fifth unmatched disconnect takes failureCount to 5, which clears all marks,
	 * sets the count back to 0 and restarts the server.
	 */
	private static final int MAX_FAILURES = 5;

	private Context context = null;
	private HashMap<String, Boolean> knownDevices = new HashMap<String, Boolean>();
	private int failureCount = 0;

	BtServerErrorMonitor(Context ctx) {
		Logger.logVerbose("BtServerErrorMonitor::BtServerErrorMonitor()");
		context = ctx;

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		// Registered on the application context, the same context unregister uses to remove it.
		ctx.getApplicationContext().registerReceiver(this, filter);
	}

	private void recordFailure() {
		failureCount++;
		Logger.logVerbose("BtServerErrorMonitor::IncreaseAndCheckFailsNumber(" + failureCount + ")");
		if (failureCount >= MAX_FAILURES) {
			resetMonitor();
		}
	}

	private void resetMonitor() {
		Logger.logVerbose("BtServerErrorMonitor::resetMonitor()");
		knownDevices.clear();
		failureCount = 0;
		BtMan.RestartServer();
	}

	void forgetDevice(String address) {
		Logger.logVerbose("BtServerErrorMonitor::OnIncomingConnection");
		knownDevices.remove(address);
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();

		if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
			Logger.logVerbose("BtServerErrorMonitor::onReceive::ACTION_ACL_CONNECTED");
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			// Only addresses the native check accepts are tracked, so disconnects from other
			// devices never count.
			boolean isKnownBeaconDevice = IsKnownIncoming(device.getAddress());
			Logger.logVerbose("Device is known incoming ? " + isKnownBeaconDevice);
			if (isKnownBeaconDevice) {
				knownDevices.put(device.getAddress(), true);
			}
		} else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
			Logger.logVerbose("BtServerErrorMonitor::onReceive::ACTION_ACL_DISCONNECTED");
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

			if (knownDevices.containsKey(device.getAddress())) {
				recordFailure();
				knownDevices.remove(device.getAddress());
			}
		}

	}

	public void unregister() {
		if (null != context) {
			context.getApplicationContext().unregisterReceiver(this);
		}
		context = null;
	}

	private native boolean IsKnownIncoming(String deviceAddress);
}
