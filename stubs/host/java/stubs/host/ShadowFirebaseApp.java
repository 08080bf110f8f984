// Part of the Robolectric host, which plays the device: Android creates the providers of the app's manifest before the
// Application starts, so FirebaseInitProvider sets up the default FirebaseApp. Robolectric creates a provider only when
// something asks for it; this shadow has the host start that provider the first time the default app is asked for.
package stubs.host;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseApp.class)
public class ShadowFirebaseApp {

    @Implementation
    protected static FirebaseApp getInstance() {
        for (int attempt = 0; attempt < 2; attempt++) {
            for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) {
                if (FirebaseApp.DEFAULT_APP_NAME.equals(app.getName())) {
                    return app;
                }
            }
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.torbevik.firebaseinitprovider");
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized");
    }
}
