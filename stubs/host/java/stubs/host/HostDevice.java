// Part of the Robolectric host, which plays the device: what a device has before the app starts. Its system installs
// the "AndroidKeyStore" security provider (here HostKeyStore), and its Activities have contexts bound to a display
// (Robolectric's robolectric.createActivityContexts). Its push service hands each data message that the backend sends
// (stubs.backend.Pushes) to the app's messaging service, the one whose intent filter takes
// com.google.firebase.MESSAGING_EVENT, on the main thread. Robolectric runs this plugin (named in
// META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin) as it sets up each test's application.
package stubs.host;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.security.Security;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import stubs.backend.Pushes;

public class HostDevice implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        System.setProperty("robolectric.createActivityContexts", "true");
        if (Security.getProvider(HostKeyStore.NAME) == null) {
            Security.addProvider(new HostKeyStore());
        }
        Pushes.device = data -> new Handler(Looper.getMainLooper()).post(() -> deliver(data));
    }

    private static void deliver(Map<String, String> data) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name;
        Bundle message = new Bundle();
        data.forEach(message::putString);
        try {
            @SuppressWarnings("unchecked")
            Class<FirebaseMessagingService> type = (Class<FirebaseMessagingService>) Class.forName(service);
            Robolectric.buildService(type).create().get().onMessageReceived(new RemoteMessage(message));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
