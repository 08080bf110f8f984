/*
 * Static controller that turns the Bluetooth adapter on and off through a one-at-a-time operation
 * queue and reports the outcome to registered listeners. TurnBluetooth either reports a result at
 * once or queues a StartOperation or StopOperation. Each operation runs on a single-thread
 * executor and finishes in one of three ways: StateReceiver sees the adapter reach the operation's
 * target state, the operation itself finds nothing to do or the platform call fails, or a
 * 10-second timeout fires. Finishing pops the head and starts the next operation. Events pass
 * through handleEvent to notifyListeners, which runs the callbacks off the caller's thread. init
 * must run first, and stop undoes its receiver, queue and headset proxy.
 */
package com.belsavex.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;

import com.belsavex.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("MissingPermission")
public class BtMan {
	/**
	 * Delay in milliseconds between handleEvent starting the LE scan and LeScanTimeoutTask
	 * stopping it and reporting TURN_ON.
	 */
	static private final int SCAN_TIMEOUT_MS = 1000;
	
	/**
	 * Set by init; loadPorts, savePorts, handleEvent and stop all read it, so they depend on init
	 * having run.
	 */
	static private Context appContext;
	/**
	 * Filled by registerBtActivity; isAnyActivity is true while at least one object is registered.
	 */
	static private final HashSet<Object> activities = new HashSet<>();
	public static volatile boolean suspended = false;
	static private StateReceiver stateReceiver = null;    
	static private OperationQueue operationQueue = null;
	/**
	 * Headset proxy, delivered asynchronously after init asks for it and cleared on disconnect or
	 * by stop; it may still be null shortly after init.
	 */
	static private BluetoothHeadset headset = null;
	/**
	 * True when Bluetooth was on at init, was switched on outside the queue, or external use was
	 * found at turn-off. While it is true, a non-forced turn-off returns early.
	 */
	static private volatile boolean userEnabled;
	
	/**
	 * Guarded by its own monitor. TurnBluetooth adds each listener at most once, and it stays
	 * registered until unregisterListener.
	 */
	static private final ArrayList<Listener> listeners = new ArrayList<>();
	
	/**
	 * Static LE-scan objects, created together the first time handleEvent takes the API 26 scan
	 * branch. The local btAdapter variables in other methods shadow this field.
	 */
	private static BluetoothAdapter btAdapter = null;
	private static BtScanCallback leCallback = null;
	private static Timer leScanTimer = null;
	private static LeScanTimeoutTask leScanTimeoutTask = null;
	
	/**
	 * All callbacks default to no-ops and are invoked on an AsyncTask background thread, never on
	 * the thread that triggered the event.
	 */
	public static abstract class Listener {
		public void onTurnOn() {}
		
		public void onTurnOff() {}
		
		public void onError() {}
		
		public void onTimeout() {}
	}
	
	/**
	 * notifyListeners maps each value one to one onto a Listener callback.
	 */
	enum BtEvent {
		TURN_ON,
		TURN_OFF,
		ERROR,
		TIMEOUT
	}
	
	
	/**
	 * Marks an empty slot in the three-slot port history.
	 */
	static final int NO_PORT = -1;
	
	/**
	 * Preference keys: BT_CHANNEL_KEY holds the current port, _1 the previous one and _2 the older
	 * one.
	 */
	static final String BT_CHANNEL_KEY_1 = "BTChannel_1";
	static final String BT_CHANNEL_KEY_2 = "BTChannel_2";
	static final String BT_CHANNEL_KEY = "BTChannel";
	
	/**
	 * Port history, newest first; pushPort shifts it and savePorts persists it.
	 */
	static private int currentPort = NO_PORT;
	static private int previousPort = NO_PORT;
	static private int olderPort = NO_PORT;
	
	public static void AttachHealthService() {}
	
	/**
	 * False on API 33 and above for every device, and on API 28 and above when the manufacturer
	 * string matches case-insensitively. For example, API 30 with another manufacturer gives true,
	 * while API 33 gives false.
	 */
	public static boolean CanManageBluetoothState() {
		return !(Build.VERSION.SDK_INT >= 28 && "huawei".equalsIgnoreCase(Build.MANUFACTURER)) &&
			!(Build.VERSION.SDK_INT >= 33) ;
	}
	
	/**
	 * Both calls are forced, so userEnabled, keepBluetoothTurnedOn and external usage cannot block
	 * the turn-off. With the adapter on and the queue idle, a StopOperation is queued. The turn-on
	 * then sees a busy queue and queues a StartOperation, which runs only after the stop
	 * completes.
	 */
	public static void ForceResetBluetooth() {
		Logger.logVerbose("BtMan::ForceResetBluetooth()");
		
		TurnBluetooth(false, true);
		TurnBluetooth(true, true);
	}
	
	/**
	 * Returns 1 for off, 2 for turning on, 3 for on and 4 for turning off. It returns 0 when there
	 * is no adapter or the state is unrecognised. TurnBluetooth compares the result with 3.
	 */
	public static int GetBluetoothAdapterState() {
		int luniState = 0;
		
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null) {
			switch (btAdapter.getState()) {
				case BluetoothAdapter.STATE_ON:
					luniState = 3;
					break;

				case BluetoothAdapter.STATE_OFF:
					luniState = 1;
					break;

				case BluetoothAdapter.STATE_TURNING_ON:
					luniState = 2;
					break;

				case BluetoothAdapter.STATE_TURNING_OFF:
					luniState = 4;
					break;

				default:
					Logger.logVerbose("Unknown btAdapter state " + btAdapter.getState());
					break;
			}
		}
		return luniState;
	}
	
	/**
	 * Non-forced, so the turn-off returns early while userEnabled or keepBluetoothTurnedOn holds.
	 * For example, with userEnabled true and the queue idle, only the turn-on acts and reports
	 * TURN_ON at once.
	 */
	public static void ResetBluetooth() {
		Logger.logVerbose("BtMan::ResetBluetooth()");
		
		TurnBluetooth(false, false);
		TurnBluetooth(true, false);
	}
	
	/**
	 * Queues an OutsideStopOperation, which disables the adapter like StopOperation. Its OFF
	 * broadcast is treated as an outside change, setting userEnabled to false and calling
	 * onOutsideBluetoothChange, rather than reporting TURN_OFF. It needs init to have created the
	 * queue.
	 */
	public static void RestartServer() {
		Logger.logVerbose("BtMan::RestartServer()");
		
		operationQueue.add(new OutsideStopOperation());
	}
	
	public static void TurnBluetooth(boolean turn, boolean force) {
		TurnBluetooth(turn, force, null);
	}
	
	/**
	 * A listener passed here stays registered afterwards, so it also receives later events that
	 * other callers trigger.
	 */
	public static void TurnBluetooth(boolean turn, boolean force, BtMan.Listener l) {
		Logger.logVerbose("BtMan::ChangeBluetoothState: turn = " + Boolean.toString(turn) +
			", force = " + Boolean.toString(force));
		
		if (l != null) {
			synchronized (BtMan.listeners) {
				if (!BtMan.listeners.contains(l)) BtMan.listeners.add(l);
			}
		}
		
		// Proceeds only after init and when the state is manageable or the adapter is already on;
		// otherwise ERROR is reported. For example, on API 33 with the adapter off the result is
		// ERROR.
		if (operationQueue != null && (CanManageBluetoothState() || GetBluetoothAdapterState() == 3)) {
			BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
			
			// With no default adapter, nothing is queued and no event is reported.
			if (btAdapter != null) {
				if (turn) {
					// Reports TURN_ON immediately only when the adapter is on and nothing is
					// queued. While the queue is busy, a StartOperation is queued even if the
					// adapter is on, so it runs after the pending operations.
					if (btAdapter.isEnabled() && operationQueue.isEmpty())
						BtMan.handleEvent(BtMan.BtEvent.TURN_ON);
					else {
						Logger.logVerbose("BtMan: enabling bluetooth");
						operationQueue.add(new StartOperation());
					}
				} else {
					// An early return here notifies no listener.
					if (userEnabled || keepBluetoothTurnedOn()) {
						if (!force) {
							if (userEnabled)
								Logger.logVerbose("BtMan: Turned on by user, return");
							else
								Logger.logVerbose("BtMan: keeping Bluetooth turned on, return");
							
							return;
						}
					}
					
					// A stop is queued while the queue is busy even if the adapter is off, because
					// a queued start may still turn it on.
					if (btAdapter.isEnabled() || !operationQueue.isEmpty()) {
						Logger.logVerbose("BtMan: disabling bluetooth");
						
						// Instead of disabling the adapter, this marks Bluetooth as user-enabled
						// so later non-forced turn-offs also return at the keep-on check. No event
						// is reported.
						if (isExternalBluetoothUsage() && !force) {
							Logger.logVerbose("BtMan: Bluetooth activity registered, " +
								"set m_bBluetoothUserEnabled to true");
							userEnabled = true;
							return;
						}
						
						operationQueue.add(new StopOperation());
					}
					else {
						BtMan.handleEvent(BtMan.BtEvent.TURN_OFF);
					}
				}
			}
		} else  {
			// Also reached after stop only if the gate fails; once shut down, the queue stays
			// non-null.
			BtMan.handleEvent(BtMan.BtEvent.ERROR);
		}
	}
	
	/**
	 * Delete bond to the specified device
	 *
	 * @param btAddress
	 *            device address
	 */
	public static void UnpairDevice(String btAddress) {
		// removeBond is reached through reflection and is called only for a bonded device.
		// Exceptions, including an invalid address rejected by getRemoteDevice, are logged and
		// swallowed, and no result is returned.
		Logger.logVerbose("BtMan::UnpairDevice(" + btAddress + ")");
		
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter == null) return;
		
		Logger.logVerbose("Kitkat+, unpairing");
		try {
			BluetoothDevice btDevice = btAdapter.getRemoteDevice(btAddress);
			
			if (btDevice != null && btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
				Logger.logVerbose("Unpairing");
				Method m = btDevice.getClass().getMethod("removeBond");
				m.invoke(btDevice);
			}
		} catch (Exception ex) {
			Logger.logVerbose("BtMan::UnpairDevice: remove bond exception, address = " +
				btAddress + ": " + ex.toString());
		}
	}
	
	/**
	 * Other API levels, an idle queue and all non-TURN_ON events go straight to notifyListeners.
	 * In the scan branch, listeners hear TURN_ON only from LeScanTimeoutTask, SCAN_TIMEOUT_MS
	 * later. If no BluetoothManager is available, the event is dropped.
	 */
	private static void handleEvent(BtEvent event) {
        // on Android 8.0 a short LE scan is started before reporting TURN_ON of a queued operation
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) && (operationQueue != null) && (!operationQueue.isEmpty()) && (event == BtEvent.TURN_ON)) {
            Logger.logVerbose("TESTING: Inside BLUETOOTH_TURN_ON_INTENT");

            BluetoothManager bluetoothManager = (BluetoothManager)appContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                if (btAdapter == null) {
                    btAdapter = bluetoothManager.getAdapter();
                    leCallback = new BtScanCallback();
                    leScanTimer = new Timer();
                }

                Logger.logVerbose("TESTING: before start scan");
                // A failed start is only logged; the timer is still scheduled, so TURN_ON is still
                // reported.
                if (!btAdapter.startLeScan(leCallback)) {
                    Logger.logError("TESTING: starting le scan failed");
                }
                Logger.logVerbose("TESTING: after start scan");

                // Cancelling the previous timeout task means a burst of TURN_ON events produces
                // one notification, timed from the latest one.
                if (leScanTimeoutTask != null) {
                    Logger.logVerbose("TESTING: clear timer");
                    leScanTimeoutTask.cancel();
                    leScanTimeoutTask = null;
                    leScanTimer.purge();
                }
                Logger.logVerbose("TESTING: set timer");
                leScanTimeoutTask = new LeScanTimeoutTask();
                leScanTimer.schedule(leScanTimeoutTask, SCAN_TIMEOUT_MS);
            }
        }
        else
            BtMan.notifyListeners(event);
	}
	
	/**
	 * True if the health, A2DP, GATT or GATT server profile is in any state other than
	 * disconnected, so connecting also counts. The headset counts only when its profile is not
	 * disconnected and the proxy lists at least one connected device. For example, A2DP connecting
	 * alone gives true.
	 */
	static boolean isExternalBluetoothUsage() {
		boolean btActive = false;
		
		BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		if (btAdapter != null) {
			boolean bHealthConnected = btAdapter.getProfileConnectionState(BluetoothProfile.HEALTH) !=
				BluetoothProfile.STATE_DISCONNECTED;
			boolean bHeadsetConnected = btAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) !=
				BluetoothProfile.STATE_DISCONNECTED;
			boolean bA2DPConnected = btAdapter.getProfileConnectionState(BluetoothProfile.A2DP) !=
				BluetoothProfile.STATE_DISCONNECTED;
			boolean bGattConnected = btAdapter.getProfileConnectionState(BluetoothProfile.GATT) !=
				BluetoothProfile.STATE_DISCONNECTED;
			boolean bGattServerConnected = btAdapter.getProfileConnectionState(BluetoothProfile.GATT_SERVER) !=
				BluetoothProfile.STATE_DISCONNECTED;
			
			boolean bHeadsetDoubleCheck = bHeadsetConnected &&
				headset != null &&
				!headset.getConnectedDevices().isEmpty();
			
			Logger.logVerbose("BtMan::CheckExternalBluetoothUsage() : Health = " + bHealthConnected +
				"; Headset = " + bHeadsetConnected + "; A2PD = " + bA2DPConnected + "; Gatt = " + bGattConnected +
				"; GattServer = " + bGattServerConnected + "; HeadsetDevices = " + bHeadsetDoubleCheck);
			
			btActive = bHealthConnected || bHeadsetDoubleCheck ||
				bA2DPConnected || bGattConnected || bGattServerConnected;
		}
		
		return btActive;
	}
	
	/**
	 * The list is copied under its lock, so listeners can register or unregister while callbacks
	 * run. All callbacks for one event run in order inside a single task on AsyncTask's default
	 * executor.
	 */
	private static void notifyListeners(final BtEvent event) {
		final List<Listener> snapshot;
		synchronized (listeners) {
			snapshot = new ArrayList<>(listeners);
		}
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				for (Listener l : snapshot) {
					switch (event) {
						case TURN_ON:
							l.onTurnOn();
							break;
						case TURN_OFF:
							l.onTurnOff();
							break;
						case TIMEOUT:
							l.onTimeout();
							break;
						case ERROR:
							l.onError();
							break;
					}
				}
			}
		});
	}
	
	/**
	 * Implemented in native code; a true result blocks non-forced turn-offs in the same way as
	 * userEnabled.
	 */
	native static boolean keepBluetoothTurnedOn();
	
	/**
	 * StateReceiver calls this with true for ON and false for OFF on changes not caused by a
	 * non-outside queued operation.
	 */
	native static void onOutsideBluetoothChange(boolean on);
	
	/**
	 * Keys that are absent read as NO_PORT.
	 */
	private static void loadPorts() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		
		currentPort = prefs.getInt(BT_CHANNEL_KEY, NO_PORT);
		previousPort = prefs.getInt(BT_CHANNEL_KEY_1, NO_PORT);
		olderPort = prefs.getInt(BT_CHANNEL_KEY_2, NO_PORT);
	}
	
	/**
	 * commit writes synchronously, so the caller's thread waits for storage.
	 */
	private static void savePorts() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(BT_CHANNEL_KEY, currentPort);
		editor.putInt(BT_CHANNEL_KEY_1, previousPort);
		editor.putInt(BT_CHANNEL_KEY_2, olderPort);
		editor.commit();
	}
	
	/**
	 * Returns a fresh array ordered current, previous, older.
	 */
	public static int[] getPorts() {
		return new int[]{currentPort, previousPort, olderPort};
	}
	
	/**
	 * The order matters: the context must be set before loadPorts, and the queue must exist before
	 * the receiver can deliver broadcasts that read it.
	 */
	public static void init(Context context) {
		appContext = context;
		
		loadPorts();
		
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		userEnabled = false;
		// An exception from the adapter is treated as Bluetooth being off.
		try {
			userEnabled = defaultAdapter != null && defaultAdapter.isEnabled();
		}
		catch (final Exception ex) {
			Logger.logVerbose("BtMan::init: BT adapter is unavailable");
		}
		
		Logger.logVerbose("BtMan::init: BT was " + (userEnabled ? "enabled" : "disabled"));
		BtPinRequestReceiver.register(context);
		
		operationQueue = new OperationQueue();
		stateReceiver = new StateReceiver();
		IntentFilter adapterFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.registerReceiver(stateReceiver, adapterFilter);
		
		// The proxy arrives later through the listener, so isExternalBluetoothUsage may run with
		// headset still null.
		if (defaultAdapter != null) {
			defaultAdapter.getProfileProxy(
				context,
				new BluetoothProfile.ServiceListener() {
					public void onServiceConnected(int profile, BluetoothProfile proxy) {
						headset = (BluetoothHeadset) proxy;
					}
					public void onServiceDisconnected(int profile) {
						headset = null;
					}
				},
				BluetoothProfile.HEADSET
			);
		}
	}
	
	public static boolean isAnyActivity() {
		return !activities.isEmpty();
	}
	
	/**
	 * Returns false when there is no manager or adapter, when getRemoteDevice throws for a
	 * malformed address (the stack trace is printed), or when the device is not bonded.
	 */
	public static boolean isDeviceBonded(Context context, String deviceAddress) {
		BluetoothManager btManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		if (btManager == null) return false;
		
		BluetoothAdapter btAdapter = btManager.getAdapter();
		if (btAdapter == null) return false;
		
		try {
			final BluetoothDevice dev = btAdapter.getRemoteDevice(deviceAddress);
			return dev != null && dev.getBondState() == BluetoothDevice.BOND_BONDED;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}
	
	/**
	 * After a push, current never equals previous, and older is cleared when it duplicates either
	 * slot. For example, with current 5, previous 3 and older unset, pushPort(7) gives 7, 5, 3. A
	 * following pushPort(5) gives 5, 7, and 5 as older, and older is then cleared because it
	 * equals the new value.
	 */
	public static void pushPort(int newValue) {
		// The same value returns without shifting or saving.
		if (currentPort == newValue) {
			return;
		}
		
		Logger.logVerbose("BtMan.pushPort: new value: " + newValue);
		
		olderPort = previousPort;
		previousPort = currentPort;
		currentPort = newValue;
		
		if ((olderPort == previousPort) || (olderPort == newValue)) {
			olderPort = NO_PORT;
		}
		
		savePorts();
	}
	
	/**
	 * Null is ignored, and the HashSet keeps one entry per object.
	 */
	public static void registerBtActivity(Object activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}
	
	public static void resume() {
		resume(true);
	}
	
	/**
	 * The suspended flag changes only when bChangeAppState is true; resume() passes true.
	 */
	public static void resume(boolean bChangeAppState) {
		Logger.logVerbose("BtMan::resume: bChangeAppState = " + bChangeAppState);
		
		if (bChangeAppState) {
			suspended = false;
		}
	}
	
	/**
	 * Once the queue is shut down, its add is ignored and isEmpty returns true. A later
	 * TurnBluetooth then reports at once when no operation is needed and otherwise does nothing.
	 */
	public static void stop() {
		try {
			appContext.unregisterReceiver(stateReceiver);
		} catch (IllegalArgumentException ex) {
			// ignore this one
			Logger.logVerbose("BtMan::stop: failed to unregister listener, ignoring");
		}
		if (operationQueue != null) {
			operationQueue.shutdown();
		}
		BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
		if (defaultAdapter != null && headset != null) {
			defaultAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
			headset = null;
		}
	}
	
	public static void suspend() {
		suspend(true);
	}
	
	/**
	 * The suspended flag changes only when bChangeAppState is true; suspend() passes true.
	 */
	public static void suspend(boolean bChangeAppState) {
		Logger.logVerbose("BtMan::suspend: bChangeAppState = " + bChangeAppState);
		
		if (bChangeAppState) {
			suspended = true;
		}
	}
	
	public static void unregisterBtActivity(Object activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}
	
	public static void unregisterListener(Listener l) {
		synchronized (BtMan.listeners) {
			BtMan.listeners.remove(l);
		}
	}
	
	/**
	 * Runs Bluetooth operations one at a time. The head stays in pending while it runs and is
	 * removed only by onOperationComplete, so isEmpty is false for the whole time an operation
	 * is in flight, not just while it waits.
	 */
	private static class OperationQueue {
		private static final int OP_TIMEOUT_MS = 10000; // wait about ten seconds for adapter handling, then manually return resources and cancel operation
		
		/**
		 * Operation.run sets this under notifyLock, and onOperationComplete clears it and wakes
		 * any thread waiting on notifyLock.
		 */
		private boolean busy = false;
		private Timer timer = null;
		private TimerTask timeoutTask = null;
		
		/**
		 * queueLock guards only timeoutTask cancellation; the other methods use the queue's own
		 * monitor.
		 */
		private final Object queueLock = new Object();
		private final Object notifyLock = new Object();
		
		/**
		 * Set to null by shutdown, and every method checks for that.
		 */
		private Queue<Operation> pending = new LinkedList<>();
		/**
		 * A single thread, so two execute() bodies never overlap.
		 */
		private ExecutorService executor = Executors.newSingleThreadExecutor();
        
        private void cancelTimeout() {
            synchronized (queueLock) {
                if (timeoutTask != null) {
					// прерываем таймер
					timeoutTask.cancel();
					// обнуляем ссылку
					timeoutTask = null;
					// удаляем задачу из очереди таймера
					timer.purge();
				}
            }
        }
        
        /**
         * Called only by add, when the new operation is the sole entry, and by onOperationComplete
         * after the head is removed. It arms the timeout before submitting, and the head stays in
         * pending.
         */
        private synchronized void proceed() {
            if ((pending == null) || (executor == null)) {
                Logger.logVerbose("BluetoothEventsQueue::proceed: ignore as queue is shutting down");
                return;
            }
            
            Operation op = pending.peek();
            if (op != null) {
                Logger.logVerbose("BluetoothEventsQueue::proceed: submitting BtOperation: " + op);

                // start timeout
                if (timer == null) {
					timer = new Timer();
				}
				cancelTimeout();
				// Runs on the Timer thread and synchronizes on the queue, so it cannot interleave
				// with add or completion. It reports TIMEOUT and then pops the head so the next
				// operation can start.
				timeoutTask = new TimerTask() {
					public void run() {
						synchronized (OperationQueue.this) {
							timeoutTask = null;
							
							handleEvent(BtEvent.TIMEOUT);
							operationQueue.onOperationComplete();
						}
					}
					
					
				};
				
				timer.schedule(timeoutTask, OP_TIMEOUT_MS);
				
				// submit
				executor.submit(op);
            }
        }
        
        public synchronized Operation peek() {
            return pending == null ? null : pending.peek();
        }
        
        /**
         * Only the first entry starts at once. For example, adding Stop and then Start submits
         * Stop, and Start waits until Stop completes.
         */
        public synchronized void add(Operation op) {
            Logger.logVerbose("BluetoothEventsQueue::addBtOperation: " + op);
            
            if ((pending == null) || (executor == null)) {
                Logger.logVerbose("BluetoothEventsQueue::addBtOperation: add ignored due to queue shutdown");
                return;
            }
            
            if (op == null) return;
            
            pending.add(op);
            if (pending.size() == 1) {
                proceed();
            }
        }
        
        public synchronized boolean isEmpty() {
            return pending == null || pending.isEmpty();
        }
        
        /**
         * It may be called from the executor, the receiver or the timer thread, and it pops the
         * head whichever caller reports completion.
         */
        public synchronized void onOperationComplete() {
            synchronized (notifyLock) {
                busy = false;
                notifyLock.notifyAll();
            }
            
            cancelTimeout();
            
            if (pending != null) {
                //here call can raise duplicate completion event because of mimic operations
                pending.poll();
                proceed();
            }
        }
        
        /**
         * shutdownNow interrupts a running execute(). Afterwards peek returns null, isEmpty
         * returns true, and add and proceed are ignored.
         */
        public synchronized void shutdown() {
            cancelTimeout();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
			if (pending != null) {
				pending.clear();
				pending = null;
			}
		}
	}
	
	/**
	 * Acts only on a transition into ON or OFF from a different state; the turning states are
	 * ignored. Missing extras default to OFF, so an ON broadcast without a previous state still
	 * counts as a transition.
	 */
	private static class StateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
				int prevState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE,
					BluetoothAdapter.STATE_OFF);
				
				Logger.logVerbose("BtMan::BluetoothAdapterStateListener received bluetoothAdapter state change: " +
					"old state = " + prevState + "; new state = " + newState);
				
				if ((newState == BluetoothAdapter.STATE_ON && prevState != BluetoothAdapter.STATE_ON) ||
					(newState == BluetoothAdapter.STATE_OFF && prevState != BluetoothAdapter.STATE_OFF)) {
					// check previous bluetooth operation sync
					boolean isOutsideOperation = false;
					if (operationQueue.peek() != null) {
						Logger.logVerbose("Check mimic: IsOutsideCheck result = " +
							Boolean.toString(operationQueue.peek().isOutside()));
						
						isOutsideOperation = operationQueue.peek().isOutside();
					}
					
					// A change is the queue's own only when an operation is pending and it is not
					// an outside one. Anything else is treated as a user or third-party change and
					// updates userEnabled.
					if (!operationQueue.isEmpty() && !isOutsideOperation) {
						Logger.logVerbose("Inside bluetooth change");
						
						if (newState == BluetoothAdapter.STATE_ON) {
							BtMan.handleEvent(BtEvent.TURN_ON);
						}
						else if (newState == BluetoothAdapter.STATE_OFF) {
							BtMan.handleEvent(BtEvent.TURN_OFF);
						}
					} else {
						// we got change by user or some third party
						// user state
						if (newState == BluetoothAdapter.STATE_ON) {
							userEnabled = true;
						} else if (newState == BluetoothAdapter.STATE_OFF) {
							userEnabled = false;
						}
						
						Logger.logVerbose("Outside bluetooth change: m_bBluetoothUserEnabled = " + userEnabled);
						
						BtMan.onOutsideBluetoothChange(newState == BluetoothAdapter.STATE_ON);
					}
					
					Logger.logVerbose("BtMan::BluetoothAdapterStateListener::onOperationComplete()");
					
					// Completes the head only when the new state matches its target. For example,
					// an OFF broadcast while a StartOperation is pending leaves it waiting for ON
					// or for the timeout.
					if (operationQueue.peek() != null && operationQueue.peek().getTargetState() == newState) {
						operationQueue.onOperationComplete();
					}
				}
			}
		}
	}
	
	/**
	 * Each subclass either waits for the state broadcast or completes itself when no broadcast
	 * will come.
	 */
	private static abstract class Operation implements Runnable {
		/**
		 * The adapter state whose broadcast lets StateReceiver complete this operation.
		 */
		public abstract int getTargetState();
		
		boolean isOutside() {
			return false;
		}
		
		protected abstract void execute();
		
		/**
		 * busy stays true from here until onOperationComplete clears it.
		 */
		public void run() {
			synchronized (operationQueue.notifyLock) {
				operationQueue.busy = true;
			}
			execute();
		}
	}
	
	/**
	 * Only its isOutside differs from StopOperation; it changes how StateReceiver classifies the
	 * resulting OFF broadcast.
	 */
	private static class OutsideStopOperation extends StopOperation {
		boolean isOutside()
		{
			return true;
		}
		
		public String toString()
		{
			return "BluetoothOutsideStopOperation";
		}
	}
	
	private static class StartOperation extends Operation {
		
		public int getTargetState() {
			return BluetoothAdapter.STATE_ON;
		}
		
		/**
		 * If the adapter is already on, it completes and reports TURN_ON. If enable() succeeds, it
		 * waits for the broadcast. If enable() fails, it completes and reports ERROR. With no
		 * adapter, only the timeout completes it.
		 */
		@Override
		protected void execute() {
			final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
			if (defaultAdapter != null) {
				if (!defaultAdapter.isEnabled()) {
					if (!defaultAdapter.enable()) {
						// When the state cannot be managed but the adapter is already turning on,
						// it leaves completion to the broadcast or the timeout instead of
						// reporting ERROR.
						if ((!CanManageBluetoothState() && defaultAdapter.getState() ==
							BluetoothAdapter.STATE_TURNING_ON)) {
							return;
						}
						operationQueue.onOperationComplete();
						BtMan.handleEvent(BtEvent.ERROR);
					}
				} else {
					operationQueue.onOperationComplete();
					BtMan.handleEvent(BtEvent.TURN_ON);
				}
			}
		}
		
		public String toString() {
			return "BluetoothStartOperation";
		}
	}
	
	private static class StopOperation extends Operation {
		
		public int getTargetState() {
			return BluetoothAdapter.STATE_OFF;
		}
		
		/**
		 * If the adapter is on, it calls disable() and waits for the broadcast; a false result
		 * completes the operation with ERROR. If the adapter is already off, it completes and
		 * reports TURN_OFF.
		 */
		@Override
		protected void execute() {
			final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
			if (defaultAdapter != null) {
				boolean result = true;
				
				if (defaultAdapter.isEnabled()) {
					result = defaultAdapter.disable();
				} else {
					operationQueue.onOperationComplete();
					BtMan.handleEvent(BtEvent.TURN_OFF);
				}
				
				if (!result) {
					operationQueue.onOperationComplete();
					BtMan.handleEvent(BtEvent.ERROR);
				}
			}
		}
		
		public String toString() {
			return "BluetoothStopOperation";
		}
	}

	/**
	 * Runs on leScanTimer's thread and calls notifyListeners directly, so the scan is not
	 * restarted. It does not complete a queue operation; that is left to StateReceiver or the
	 * timeout.
	 */
	static private class LeScanTimeoutTask extends TimerTask {
		@Override
		public void run() {
			Logger.logVerbose("TESTING: timer !");
			btAdapter.stopLeScan(leCallback);
			Logger.logVerbose("TESTING: cancel discovery");
			BtMan.notifyListeners(BtEvent.TURN_ON);
		}
	}

	/**
	 * Scan results are discarded.
	 */
	static private class BtScanCallback implements BluetoothAdapter.LeScanCallback {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// dummy implementation - we need only scan trigger
		}
	}
}
