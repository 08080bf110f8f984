// Part of the Robolectric host, which plays the device: what a device has before the app starts. Its system installs
// the "AndroidKeyStore" security provider (here HostKeyStore), and its Activities have contexts bound to a display
// (Robolectric's robolectric.createActivityContexts). Its push service hands each data message that the backend sends
// (stubs.backend.Pushes) to the app's messaging service, the one whose intent filter takes
// com.google.firebase.MESSAGING_EVENT, on the main thread. It has a back camera (a camera2 device, Robolectric's
// camera manager), with the output sizes that a preview and an image analysis take. Robolectric runs this plugin (named in
// META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin) as it sets up each test's application.
package stubs.host;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.security.Security;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import stubs.backend.Pushes;

public class HostDevice implements TestEnvironmentLifecyclePlugin {

    private static final int HAL_PIXEL_FORMAT_BLOB = 0x21;

    @Override
    public void onSetupApplicationState() {
        System.setProperty("robolectric.createActivityContexts", "true");
        if (Security.getProvider(HostKeyStore.NAME) == null) {
            Security.addProvider(new HostKeyStore());
        }
        Pushes.device = data -> new Handler(Looper.getMainLooper()).post(() -> deliver(data));
        new ShadowCameraManager().addCamera("0", backCamera());
    }

    private static CameraCharacteristics backCamera() {
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics characteristics = Shadow.extract(camera);
        characteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        characteristics.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        characteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // The formats as the camera service gives them: the private (preview) stream, YUV (analysis) and BLOB (JPEG).
        for (int format : new int[] {ImageFormat.PRIVATE, ImageFormat.YUV_420_888, HAL_PIXEL_FORMAT_BLOB}) {
            for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 960), new Size(640, 480), new Size(320, 240)}) {
                sizes.addOutputSize(format, size);
            }
        }
        characteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        return camera;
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
