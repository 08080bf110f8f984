// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

import java.net.InetAddress;

/** Resolves one host name on a background thread and hands the addresses to the callback. */
class DnsRequest {
    private final String hostName;
    private final DoubleAction<String[], Object> callback;
    private final Object userToken;

    DnsRequest(String hostName, DoubleAction<String[], Object> callback, Object userToken) {
        this.hostName = hostName;
        this.callback = callback;
        this.userToken = userToken;
    }

    void resolve() {
        new Thread(() -> {
            String[] result;
            try {
                InetAddress[] addresses = InetAddress.getAllByName(hostName);
                result = new String[addresses.length];
                for (int i = 0; i < addresses.length; i++) result[i] = addresses[i].getHostAddress();
            } catch (Exception e) {
                Log.error("Could not resolve DNS name '" + hostName + "'.", e);
                result = new String[0];
            }
            callback.invoke(result, userToken);
        }).start();
    }
}
