// Stand-in for the push service (Firebase Cloud Messaging) between the backend and the app's device, which cannot be
// had: the backend sends a data message to an account, and it goes to the device that the account logged in from
// (the log-in's mobileDevice). The device side, here the Robolectric host (stubs/host HostDevice), registers its
// receiver; with none registered a push is only logged.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Consumer;

public final class Pushes {
    /** The device's receiver of data messages. */
    public static volatile Consumer<Map<String, String>> device;

    private Pushes() {}

    /** Sends the data message to the account's device, if it has logged in from one. */
    static void send(Store st, int accountId, Map<String, String> data) {
        JsonObject account = st.find("accounts", accountId);
        if (account == null || !account.has("mobileDevice")) return;
        BackendServer.log("push to account " + accountId + ": " + data);
        Consumer<Map<String, String>> receiver = device;
        if (receiver != null) receiver.accept(data);
    }
}
