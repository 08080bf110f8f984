// Stand-in for the native library tyto-native-lib, which can't be had: a Robolectric shadow that gives
// TytoNativeLibBridge's native methods a plain Java body. It is not the real algorithm: the TOTP is the 30-second
// time step as six digits, and the session token is stored hex-encoded, so that a stored token reads back as itself.
package stubs.host;

import com.torbevik.domain.jni.TytoNativeLibBridge;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TytoNativeLibBridge.class)
public class ShadowTytoNativeLibBridge {

    @Implementation
    protected String getTOTPJNI(long unixTime) {
        return String.format("%06d", (System.currentTimeMillis() / 1000 + unixTime) / 30 % 1_000_000);
    }

    @Implementation
    protected String encryptSessionTokenJNI(String token) {
        StringBuilder hex = new StringBuilder();
        for (byte b : token.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Implementation
    protected String decryptSessionTokenJNI(String encryptedToken) {
        byte[] bytes = new byte[encryptedToken.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(encryptedToken.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
