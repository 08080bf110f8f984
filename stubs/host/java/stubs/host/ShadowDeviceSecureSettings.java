// Part of the Robolectric host, which plays the device: a device always has an ANDROID_ID, which Robolectric leaves
// unset. This shadow of Settings.Secure answers ANDROID_ID with a fixed id of this host device when nothing set one.
package stubs.host;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class ShadowDeviceSecureSettings extends ShadowSettings.ShadowSecure {

    static final String ANDROID_ID = "5eed0a11de71ce01";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
