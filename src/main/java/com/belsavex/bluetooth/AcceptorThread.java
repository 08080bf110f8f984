/*
 * Runs a blocking accept loop on one Bluetooth RFCOMM server socket and hands each accepted
 * connection to BtServer. A subclass supplies the socket through createServerSocket. initSocket
 * must run before start, because run loops only while serverSocket is non-null. terminate closes
 * and clears the socket, which ends the loop, and then removes the thread from its BtServer.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.belsavex.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Field;

abstract class AcceptorThread extends Thread {
	/**
	 * Volatile because terminate clears it from another thread while run keeps testing it.
	 */
	protected volatile BluetoothServerSocket serverSocket = null;
	private BtServer server;

	public AcceptorThread(BtServer s) {
		super("AcceptorThread");
		server = s;
		Logger.logVerbose("Acceptor()");
	}

	// reads the RFCOMM channel of the server socket via reflection, -1 if unavailable
	int getPort() {
		// Reads the private mSocket field of the server socket and then that object's mPort field;
		// any lookup or access failure leaves the -1 default.
		int port = -1;
		try {
			Field f2 = null;
			if (null != serverSocket) {
				f2 = serverSocket.getClass().getDeclaredField("mSocket");
				f2.setAccessible(true);
				Object reflectedNamedSocket;
				reflectedNamedSocket = f2.get(serverSocket);
				Class<?> res = reflectedNamedSocket.getClass();
				Field f3;
				f3 = res.getDeclaredField("mPort");
				f3.setAccessible(true);
				port = f3.getInt(reflectedNamedSocket);
			}
		} catch (Exception e) {
		}
		return port;
	}

	protected abstract BluetoothServerSocket createServerSocket(BluetoothAdapter adapter);

	public void initSocket() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		if (adapter == null) {
			return;
		}

		// Null when the subclass cannot create the socket, and run then exits at once.
		serverSocket = createServerSocket(adapter);
		Logger.logVerbose("created server socket " + serverSocket);
	}

	public void terminate() {
		Logger.logVerbose("Acceptor.terminate() on " + getName());
		if (null != serverSocket) {
			BluetoothServerSocket ss;
			// The field is cleared before close, so the loop test in run fails once the blocked
			// accept throws.
			ss = serverSocket;
			serverSocket = null;
			try {
				ss.close();
			} catch (Exception e) {
			}
		}
		server.removeAcceptor(this);
	}

	public void run() {
		Logger.logVerbose("AcceptThread.run on " + getName());
		BluetoothSocket sock = null;

		while (null != serverSocket) {
			sock = null;

			try {
				Logger.logVerbose("before accept on " + getName());
				if (null != serverSocket) {
					sock = serverSocket.accept();
				}
				Logger.logVerbose("after accept on " + getName());
			} catch (IOException e) {
				Logger.logVerbose("[E]AcceptThread.run(): exception on " + getName() + ": "
						+ e.getMessage());
				// These two messages are taken to mean a dead listener, so the thread stops and
				// the native side is told; any other IOException just retries the accept.
				if (e.getMessage().startsWith("[JSR82] accept: Connection is not created")
						|| e.getMessage().contains("socket might closed")) {
					terminate();
					BtServer.OnConnectionError();
				}
			}

			if (sock == null) {
				Logger.logVerbose("[E]AcceptThread.run(): socket == null on " + getName());
				continue;
			}

			BluetoothDevice device = sock.getRemoteDevice();

			String name = "[E]device is null";
			if (device != null) {
				name = "got device: name = \"" + device.getName() + "\", address = "
						+ device.getAddress();
			}

			Logger.logVerbose(name);
			BtMan.pushPort(getPort());
			// If OnConnection returns true the socket is left open for the receiver; a rejected
			// socket, or one with no remote device, is closed here.
			if (device != null
					&& BtServer.OnConnection(sock, device.getName(), device.getAddress())) {
			} else {
				try {
					sock.close();
				} catch (Exception e) {
				}
			}

		}

		Logger.logVerbose("[E]AcceptThread.run: exiting due to m_serverSocket == null on "
				+ getName());
	}

}
