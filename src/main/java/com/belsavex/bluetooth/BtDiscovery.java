/*
 * Runs a classic Bluetooth device scan and reports each found device and the end of the scan to
 * native code through the handle held in discoveryPtr. start registers this object with BtMan and
 * as a broadcast receiver, then asks BtMan to turn Bluetooth on. The listener's onTurnOn starts
 * discovery on a single-thread executor and arms a timeout on the shared scheduler. Found-device
 * broadcasts are forwarded to onDeviceFound, while the finish broadcast, listener errors or
 * timeouts, the timeout task and stop all end in finishDiscovery. timeoutTask is shared between
 * these threads under lock.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.belsavex.logger.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BtDiscovery extends BroadcastReceiver {

	/**
	 * Zero means no native consumer; finishDiscovery zeroes it, so later broadcasts and repeated
	 * finishes reach no native callback.
	 */
	private long discoveryPtr = 0;
	/**
	 * The timeout is cancelled as soon as a STARTED or FOUND broadcast arrives, so it fires only
	 * if startDiscovery succeeded but no broadcast followed within these 60 seconds.
	 */
	private final long timeoutSeconds = 60;
	/**
	 * Static, so one scheduler thread serves the timeouts of every instance.
	 */
	private static ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
	/**
	 * onTurnOn shuts this down after each submission and replaces it when it is already shut down.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Guarded by lock; the timeout runnable acts only if it still finds this non-null, so a
	 * cancelTimeout that clears it first prevents the Bluetooth reset.
	 */
	private ScheduledFuture timeoutTask = null;
	private final Object lock = new Object();
	private Context context = null;
	private BtDiscoveryErrorMonitor notifier = new BtDiscoveryErrorMonitor();
	private BtMan.Listener listener = null;

	public static native void onDeviceFound(long discoveryPtr, String name, String address, int rssi);

	public static native void onDiscoveryFinished(long discoveryPtr);

	/**
	 * Undoes the registrations made by start without telling native code; each caller follows it
	 * with finishDiscovery.
	 */
	private void performStop() {
		Logger.logVerbose("BtDiscovery PerformStop()");
		BtMan.unregisterListener(listener);

		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

		if (btAdapter != null && btAdapter.isDiscovering()) {
			btAdapter.cancelDiscovery();
		}

		try {
			if (context != null)
				context.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			/* already unregistered */
		} catch (Exception e) {
			Logger.logVerbose("BT unregistering receiver exception: " + e.toString());
		}

		BtMan.unregisterBtActivity(this);
	}

	private void handleFoundDevice(BluetoothDevice device, int rssi) {
		if (device == null) {
			Logger.logVerbose("BtDiscovery: BT device found: null (ERROR)");
			return;
		}

		int device_type = device.getType();
		String type_string = device_type == BluetoothDevice.DEVICE_TYPE_CLASSIC ? "DEVICE_TYPE_CLASSIC" : device_type == BluetoothDevice.DEVICE_TYPE_DUAL ? "DEVICE_TYPE_DUAL" : device_type == BluetoothDevice.DEVICE_TYPE_LE ? "DEVICE_TYPE_LE" : "DEVICE_TYPE_UNKNOWN";
		// The scan is classic, so only classic and dual devices are forwarded; LE-only and unknown
		// types are logged and dropped.
		boolean supports_classic = device_type == BluetoothDevice.DEVICE_TYPE_CLASSIC || device_type == BluetoothDevice.DEVICE_TYPE_DUAL;

		BluetoothClass c = device.getBluetoothClass();
		Logger.logVerbose("BtDiscovery: BT device found: " + device.getName() + "(" + device.getAddress() + "), CoD: " + (c != null ? c.toString() : "null") + "; rssi = " + rssi + "; type = " + type_string);

		// Broadcasts arriving after finishDiscovery are still logged but no longer forwarded.
		if (discoveryPtr != 0) {
			if (supports_classic)
				onDeviceFound(discoveryPtr, device.getName(), device.getAddress(), rssi);
			else
				Logger.logVerbose("BtDiscovery: BLE device found in Classic scan, ignoring");
		}
	}

	private void cancelTimeout() {
		synchronized (lock) {
			if (timeoutTask != null) {
				// false lets an already running timeout finish, and purge removes the cancelled
				// task from the scheduler queue.
				boolean cancel_result = timeoutTask.cancel(false);
				Logger.logVerbose("BtDiscovery: canceling timeout task, result = " + cancel_result);
				timeoutTask = null;
				scheduler.purge();
			}
		}
	}

	public static BtDiscovery create(Context parentActivity) {
		return new BtDiscovery(parentActivity);
	}

	/**
	 * Can be reached several times for one scan, for example from performStop callers and then the
	 * finish broadcast.
	 */
	private void finishDiscovery() {
		Logger.logVerbose("BtDiscovery finished");

		cancelTimeout();

		try {
			if (context != null)
				context.unregisterReceiver(this);
		} catch (Exception e) {
			Logger.logVerbose("BtDiscovery unregistering receiver exception: " + e.toString());
		}

		// The handle is copied and cleared before the native call, so only the first finish with a
		// nonzero handle reports completion.
		long discovery_ptr = discoveryPtr;
		discoveryPtr = 0;

		BtMan.unregisterBtActivity(this);

		if (discovery_ptr != 0) {
			onDiscoveryFinished(discovery_ptr);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.logVerbose("BtDiscovery::onReceive action = \"" + action + "\"");
		if (BluetoothDevice.ACTION_FOUND.equals(action)) {
			// Any such broadcast shows the scan is running, so the timeout is no longer needed.
			cancelTimeout();
			// Discovery has found a device. Get the BluetoothDevice
			// object and its info from the Intent.
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			// Defaults to 0 when the broadcast carries no RSSI.
			short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
			handleFoundDevice(device, rssi);
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			notifier.onClassicDiscoveryStop();
			finishDiscovery();
		} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			Logger.logVerbose("BtDiscovery: actually started");
			cancelTimeout();
		}
	}

	public BtDiscovery(Context ctx) {
		super();

		context = ctx;
	}

	public void registerListener() {
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);

		/* Register for broadcasts when a device is discovered. */
		if (Build.VERSION.SDK_INT >= 33 /* Build.VERSION_CODES.TIRAMISU */)
			context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			context.registerReceiver(this, filter);
	}

	/**
	 * Returns false only when there is no adapter; true means the scan was requested and results
	 * arrive later through the native callbacks.
	 */
	public boolean start(long discoveryPtr, boolean forceReset) {
		Logger.logVerbose("BtDiscovery start");

		BtMan.registerBtActivity(this);

		registerListener();

		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter == null) {
			// Reverses the two registrations made above before giving up.
			context.unregisterReceiver(this);
			BtMan.unregisterBtActivity(this);
			return false;
		}

		this.discoveryPtr = discoveryPtr;
		listener = new BtMan.Listener() {
			@Override
			public void onTurnOn() {
				BtMan.unregisterListener(this);

				if (executor.isShutdown())
					executor = Executors.newSingleThreadExecutor();
				executor.submit(new Runnable() {
					@Override
					public void run() {
						Logger.logVerbose("BtDiscovery: attempting to start discovery");
						BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

						boolean started = false;
						// stop may have cleared the handle while Bluetooth was turning on, in
						// which case no scan is started.
						if (btAdapter != null && BtDiscovery.this.discoveryPtr != 0) {
							if (btAdapter.isDiscovering()) {
								// A scan already in progress is cancelled so this one starts
								// fresh.
								btAdapter.cancelDiscovery();
							}
							started = btAdapter.startDiscovery();
						}

						if (!started) {
							Logger.logVerbose("[E]BtDiscovery: failed to start discovery, btAdapter=" + btAdapter + ", m_nNativeDiscoveryPtr=" + BtDiscovery.this.discoveryPtr);
							finishDiscovery();
						} else {
							Logger.logVerbose("BtDiscovery: started");

							notifier.onClassicDiscoveryStart();

							cancelTimeout();

							timeoutTask = scheduler.schedule(new Runnable() {
								@Override
								public void run() {
									synchronized (lock) {
										if (timeoutTask != null) {
											timeoutTask = null;

											Logger.logVerbose("[E]BtDiscovery: discovery timed out, aborting");
											Logger.logVerbose("[E]BtDiscovery: if you see this error frequently reset bluetooth");
											// forceReset chooses which BtMan reset is used when
											// the scan stalls.
											if (forceReset)
												BtMan.ForceResetBluetooth();
											else
												BtMan.ResetBluetooth();

											finishDiscovery();
										}
									}
								}
							}, timeoutSeconds, TimeUnit.SECONDS);
						}
					}
				});
				// The submitted task still runs; only new submissions are refused.
				executor.shutdown();
			}

			@Override
			public void onError() {
				Logger.logVerbose("BtDiscovery::BtMan.Listener.onError()");
				BtMan.unregisterListener(this);
				performStop();
				finishDiscovery();
			}

			@Override
			public void onTimeout() {
				Logger.logVerbose("BtDiscovery::BtMan.Listener.onTimeout()");
				BtMan.unregisterListener(this);
				performStop();
				finishDiscovery();
			}
		};

		BtMan.TurnBluetooth(true, false, listener);

		return true;
	}

	/**
	 * Cancels the timeout first so it cannot fire and reset Bluetooth while the scan is being torn
	 * down.
	 */
	public void stop() {
		Logger.logVerbose("BtDiscovery stop");

		cancelTimeout();
		performStop();
		finishDiscovery();
	}
}
