/*
 * Listener bound to one fixed RFCOMM channel, given at construction, that clients reach directly
 * without an SDP lookup.
 */
package com.belsavex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;

import com.belsavex.logger.Logger;

import java.lang.reflect.Method;

class PortAcceptorThread extends AcceptorThread {
	private final int port;

	PortAcceptorThread(BtServer s, int port) {
		super(s);
		this.port = port;
		this.setName("PortAcceptorThread_" + Integer.toString(this.port));
	}

	@Override
	protected BluetoothServerSocket createServerSocket(BluetoothAdapter adapter) {
		BluetoothServerSocket ss = null;
		try {
			Logger.logVerbose("PortAcceptor::initSocket(): calling listenUsingInsecureRfcommOn via reflection");
			// listenUsingInsecureRfcommOn is not public adapter API, so it is looked up and
			// invoked by reflection. Any failure, including a missing method, yields null, and the
			// acceptor then exits immediately.
			Method listener = adapter.getClass().getDeclaredMethod("listenUsingInsecureRfcommOn",
					new Class[] { int.class });
			ss = (BluetoothServerSocket) listener.invoke(adapter, new Object[] { port });
		} catch (Exception e) {
			Logger.logVerbose("[E]Failed to create socket at port " + Integer.toString(port)
					+ ", exception: " + e.getMessage());
		}

		return ss;
	}
}
