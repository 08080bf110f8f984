// Part of the Robolectric host, which plays the device: what a device has before the app starts. Its system installs
// the "AndroidKeyStore" security provider (here HostKeyStore), and its Activities have contexts bound to a display
// (Robolectric's robolectric.createActivityContexts). Robolectric runs this plugin (named in
// META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin) as it sets up each test's application.
package stubs.host;

import java.security.Security;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class HostDevice implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        System.setProperty("robolectric.createActivityContexts", "true");
        if (Security.getProvider(HostKeyStore.NAME) == null) {
            Security.addProvider(new HostKeyStore());
        }
    }
}
