/*
 * Listener bound to a service name. It creates an insecure RFCOMM server socket with an SDP record
 * for that name and the SPP UUID, so clients find it by service lookup instead of by a fixed
 * channel.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;

import com.belsavex.logger.Logger;

import java.io.IOException;

class NamedAcceptorThread extends AcceptorThread {
	private final String serviceName;

	NamedAcceptorThread(BtServer s, String serviceName) {
		super(s);
		this.serviceName = serviceName;
		setName("NamedAcceptorThread_" + serviceName);

	}

	@Override
	protected BluetoothServerSocket createServerSocket(BluetoothAdapter adapter) {
		Logger.logVerbose("NamedAcceptor::initSocket()");

		BluetoothServerSocket ss = null;
		try {
			Logger.logVerbose("NamedAcceptor::initSocket(): trying to create server socket "
					+ serviceName);
			ss = adapter.listenUsingInsecureRfcommWithServiceRecord(serviceName,
					BtRCTransport.SPP_UUID);
			Logger.logVerbose(ss != null ? "NamedAcceptor::initSocket(): server socket create succeeded: "
					+ ss
					: "[E]NamedAcceptor::initSocket(): server socket create failed (returned null)");
		} catch (IOException se) {
			Logger.logVerbose("[E]NamedAcceptor::initSocket() failed, exception " + se.getMessage());
			// Null on failure leaves the acceptor with no socket, so its run loop exits at once.
			ss = null;
		}

		return ss;
	}
}
