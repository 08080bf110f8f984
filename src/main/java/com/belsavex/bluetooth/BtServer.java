/*
 * Singleton Bluetooth server that listens for incoming RFCOMM connections and forwards them to
 * native callbacks. create builds the instance, which asks BtMan to turn Bluetooth on. Once it is
 * on, initialize runs on a single-thread executor, starts a named acceptor plus one acceptor per
 * configured channel, and registers for scan-mode changes. Acceptor threads report through the
 * static OnConnection and OnConnectionError. terminate sets the terminated flag under the executor
 * lock and stops every acceptor, so an initialize still waiting in the queue does nothing.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belsavex.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BtServer extends BroadcastReceiver {
	/**
	 * Service name published in the SDP record of the named listener.
	 */
	private static final String SERVICE_NAME = "PWAccessP";

	private final Context context;
	private static BtServer instance = null;

	private AcceptorThread namedAcceptor;
	private ArrayList<AcceptorThread> portAcceptors = new ArrayList<AcceptorThread>();
	private boolean discoverable = false;
	private boolean receiverRegistered = false;
	private boolean terminated = false;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Seconds of discoverability requested from the system, passed as EXTRA_DISCOVERABLE_DURATION.
	 */
	private final int discoverableDuration = 300;
	private BtServerErrorMonitor errorMonitor = null;

	private BtServer(Context ctx) {
		Logger.logVerbose("BtServer::BtServer()");
		context = ctx;
		errorMonitor = new BtServerErrorMonitor(context);

		if (null != context) {
			Logger.logVerbose("BtServer:register BtMan receiver");

			final BroadcastReceiver server = this;

			BtMan.TurnBluetooth(true, false, new BtMan.Listener() {
				@Override
				public void onTurnOn() {
					Logger.logVerbose("BtRCServer::BtMan.Listener::onBluetoothTurnedOn()");
					// Each callback unregisters the listener, so only the first outcome is acted
					// on.
					BtMan.unregisterListener(this);

					// terminated is checked both before submitting and inside the task, under the
					// same lock terminate takes, so initialize never starts after terminate has
					// stopped the server.
					synchronized (executor) {
						if (terminated) {
							return;
						}
						executor.submit(new Runnable() {
							@Override
							public void run() {
								synchronized (executor) {
									if (terminated) {
										return;
									}
									Logger.logVerbose("BtRCServer::BtMan.Listener::onBluetoothTurnedOn() initialize server");
									initialize();

									// receiverRegistered stops a second registration and lets stop
									// unregister only what was registered.
									if (null != context && !receiverRegistered) {
										Logger.logVerbose("BtRCServer::register receiver");
										receiverRegistered = true;
										context.registerReceiver(server, new IntentFilter(
												BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
									}
								}
							}
						});
					}
				}

				@Override
				public void onError() {
					Logger.logVerbose("BtRCServer::BtMan.Listener::onError()");
					BtMan.unregisterListener(this);
					BtServer.onIncomingConnectionError();
				}

				@Override
				public void onTimeout() {
					Logger.logVerbose("BtRCServer::BtMan.Listener::onTimeout()");
					BtMan.unregisterListener(this);
					BtServer.onIncomingConnectionError();
				}
			});

		}
	}

	// called by the acceptor threads on an incoming connection
	public static boolean OnConnection(BluetoothSocket btSocket, String name, String address) {
		Logger.logVerbose("BtServer::OnConnection()");

		if (null != instance) {
			// Drops the address from the error monitor, so its later ACL disconnect is not counted
			// as a failed connection.
			BtServerErrorMonitor m = instance.errorMonitor;
			if (m != null) {
				m.forgetDevice(address);
			}
		}

		return onIncomingConnection(btSocket, name, address);
	}

	public static void OnConnectionError() {
		Logger.logVerbose("BtServer::OnConnectionError()");
		onIncomingConnectionError();
	}

	private void stop() {
		Logger.logVerbose("BtServer.stop");
		if (null != namedAcceptor) {
			namedAcceptor.terminate();
			namedAcceptor = null;
		}

		synchronized (portAcceptors) {
			// The list is swapped before terminating. Each terminate calls back into
			// removeAcceptor, which then searches the new, empty list instead of changing the one
			// being iterated.
			ArrayList<AcceptorThread> ap = portAcceptors;
			portAcceptors = new ArrayList<AcceptorThread>();

			for (AcceptorThread at : ap) {
				at.terminate();
			}

			ap.clear();

			if (null != context && receiverRegistered) {
				Logger.logVerbose("BtServer:unregister receiver");
				receiverRegistered = false;
				context.unregisterReceiver(this);
			}
		}
	}

	static native void onIncomingConnectionError();

	static native boolean onIncomingConnection(BluetoothSocket btSocket, String name,
			String address);

	private void applyDiscoverable(boolean discoverable) {
		this.discoverable = discoverable;

		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		if (null != ba) {
			Logger.logVerbose("BT scan mode is " + ba.getScanMode() + ", setDiscoverable("
					+ discoverable + ")");
			// A request is made only when discoverability is wanted and the adapter is not already
			// connectable and discoverable. FLAG_ACTIVITY_NEW_TASK is needed because the activity
			// is started from the application context, not from an activity.
			if (null != context && discoverable && ba.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
				Logger.logVerbose("BT making discoverable");

				Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
				intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, discoverableDuration);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.getApplicationContext().startActivity(intent);
			}
		}
	}

	public static void create(Context ctx) {
		Logger.logVerbose("BtServer.create");
		if (null == instance) {
			instance = new BtServer(ctx);
			BtMan.registerBtActivity(instance);
		}
	}

	public static BtServer getInstance() {
		return instance;
	}

	public static void setDiscoverable(boolean discoverable) {
		if (null != instance) {
			instance.applyDiscoverable(discoverable);
		}
	}

	public static void terminate() {
		Logger.logVerbose("BtServer.terminate");
		if (null != instance) {
			BtMan.unregisterBtActivity(instance);
			synchronized (instance.executor) {
				instance.terminated = true;
				instance.stop();
			}
			// Tasks still queued may run after shutdown, but they return early because terminated
			// is already true.
			instance.executor.shutdown();
			instance.errorMonitor.unregister();
		}

		// Clearing the reference lets a later create build a fresh server.
		instance = null;
	}

	synchronized void removeAcceptor(AcceptorThread accThread) {
		Logger.logVerbose("BtServer::notifyTerminate()");
		if (namedAcceptor == accThread) {
			namedAcceptor = null;
		}

		synchronized (portAcceptors) {
			if (portAcceptors.contains(accThread)) {
				portAcceptors.remove(accThread);
			}
		}

	}

	public void initialize() {
		Logger.logVerbose("BtServer::initialize()");
		if (null == namedAcceptor) {
			namedAcceptor = new NamedAcceptorThread(this, SERVICE_NAME);
			namedAcceptor.initSocket();
			namedAcceptor.start();
		}

		// A configured channel equal to the named listener's own channel, or equal to NO_PORT, is
		// skipped. Example: named port 5 with config ports {5, 7} starts one extra acceptor, on
		// channel 7.
		int namedPort = namedAcceptor.getPort();
		int[] ports = BtMan.getPorts();
		Logger.logVerbose(String.format("named port = %d, config ports = %s", namedPort,
				Arrays.toString(ports)));

		synchronized (portAcceptors) {
			for (int port : ports) {
				if (port == BtMan.NO_PORT || port == namedPort) {
					continue;
				}
				AcceptorThread p = new PortAcceptorThread(this, port);
				p.initSocket();
				p.start();
				portAcceptors.add(p);
			}
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED.equals(action)) {
			// Re apply discoverable if necessary
			setDiscoverable(discoverable);
		}
	}

}
