/*
 * Stores a credential encrypted with an AES/CBC/PKCS7 key kept in the Android keystore under one
 * fixed alias, and unlocks that key through a strong-biometric prompt. To encrypt, a caller takes
 * getCipherForEncrypt, which generates a new key under the alias, passes that cipher to
 * showBiometricPrompt and gets the unlocked cipher back in success. To decrypt, the caller decodes
 * the stored Base64 IV, builds a cipher with getCipherForDecrypt, prompts again and passes the
 * returned cipher to decodePassword. Because the key requires user authentication, a cipher can do
 * no work until the prompt succeeds. The same object also puts a fingerprint icon into a password
 * field and turns taps on it into a call that opens the dialog.
 */
package com.torbevik.utils

import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.pxToDp
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class BiometricUtils {

    companion object {
        /**
         * The key is generated and looked up under this one alias, so encrypting and decrypting
         * always meet the same keystore entry, and only one such key exists at a time.
         */
        private const val KEY_NAME = "tyto_user_credentials"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"

        /**
         * Turns the stored IV text back into bytes for getCipherForDecrypt. For AES/CBC the result
         * must be exactly 16 bytes, or cipher init fails and getCipherForDecrypt returns null.
         */
        fun decodeEncryptionIv(encryptionIvBase64: String): ByteArray {
            return Base64.decode(encryptionIvBase64, Base64.NO_WRAP)
        }

        /**
         * Expects a cipher that getCipherForDecrypt put in decrypt mode and the prompt then
         * unlocked. doFinal strips the PKCS7 padding, and Kotlin's String(ByteArray) reads the
         * bytes as UTF-8. A wrong key or corrupted data makes doFinal throw, and nothing here
         * catches it.
         */
        fun decodePassword(cipher: Cipher, encryptedPasswordBase64: String): String {
            val encryptedPassword = Base64.decode(encryptedPasswordBase64, Base64.NO_WRAP)
            return String(cipher.doFinal(encryptedPassword))
        }

        /**
         * @param invalidatedByBiometricEnrollment - Defines whether the generated key should be
         * invalidated when a new biometric is enrolled.
         * */

        private fun generateSecretKey(invalidatedByBiometricEnrollment: Boolean): SecretKey {
            // Encrypt and decrypt purposes with CBC and PKCS7 must match the transformation in
            // getCipher, or cipher init rejects the key. Requiring user authentication keeps the
            // key unusable until a biometric prompt unlocks the cipher. The keystore's default
            // randomized encryption means the cipher picks its own IV on encrypt, and the caller
            // has to save that IV for decryption.
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .apply { setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment) }
                .build()
            return generateSecretKey(keyGenParameterSpec)
        }

        /**
         * Generates a secret key with user security requirements
         */
        private fun generateSecretKey(keyGenParameterSpec: KeyGenParameterSpec): SecretKey {
            // Naming the AndroidKeyStore provider keeps the key material inside the keystore. The
            // SecretKey returned is only a handle to it.
            val keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
            keyGenerator.init(keyGenParameterSpec)
            return keyGenerator.generateKey()
        }

        /**
         * Gets secret key from Android keystore
         */
        private fun getSecretKey(keyName: String): SecretKey? {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            // The keystore has to be loaded before any lookup. AndroidKeyStore takes no stream,
            // hence the null.
            keyStore.load(null)
            // Keystore entries carry no password, so null is passed. getKey returns null when the
            // alias is absent.
            val secretKeyEntry = keyStore.getKey(keyName, null)
            // A missing entry, or one that is not a SecretKey, comes back as null, and callers
            // treat that as "no key stored".
            return if (secretKeyEntry is SecretKey) {
                secretKeyEntry
            } else null
        }

        /**
         * Returns instance of cipher initialized for encryption with a newly generated secret key
         * @see [generateSecretKey]
         */
        fun getCipherForEncrypt(): Cipher {
            val cipher = getCipher()
            // Each call generates a new key under the same alias and replaces the old one.
            // Anything encrypted before can no longer be decrypted, so the caller must re-encrypt
            // and store the result again.
            cipher.init(Cipher.ENCRYPT_MODE, generateSecretKey(true))
            return cipher
        }

        /**     @param encryptionIv - initialization vector that was used for encryption.
         * Returns null if the secret key is missing or the cipher can't be initialized.   **/
        fun getCipherForDecrypt(encryptionIv: ByteArray): Cipher? {
            return try {
                // The elvis return leaves the function at once with null when no key exists,
                // before any cipher is created.
                val secretKey = getSecretKey(KEY_NAME) ?: return null
                val cipher = getCipher()
                val ivParams = IvParameterSpec(encryptionIv)
                // Init throws when the key has been invalidated or the IV length is wrong. The
                // catch below turns every such failure into null.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParams)
                return cipher
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Gets cipher instance for crypto operations
         */
        private fun getCipher(): Cipher =
            Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )

        /**
         * Shows biometric prompt that confirms user identity and unlocks the given cipher.
         * Calls [fail] if the context is not a FragmentActivity or the cipher is missing.
         *
         */
        fun showBiometricPrompt(
                context: Context,
                cipher: Cipher?,
                title: String,
                subtitle: String,
                description: String,
                cancel: String,
                success: (Cipher) -> Unit,
                fail: (message: String) -> Unit
        ) {

            // BiometricPrompt can only be built from a FragmentActivity, so any other context is
            // reported through fail and no prompt is shown.
            if (context !is FragmentActivity) {
                fail("Passed context is not instance of FragmentActivity!")
                return
            }
            val authenticationCallback = getAuthenticationCallback(success, fail)
            // Callbacks run through a Handler on the main looper, so success and fail may touch
            // views directly.
            val biometricPrompt = BiometricPrompt(context, getMainThreadExecutor(), authenticationCallback)
            // The negative button text is mandatory for a biometric-only prompt; build throws if
            // it is missing.
            val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButtonText(cancel)
                .build()
            try {
                if (cipher != null) {
                    // Wrapping the cipher in a CryptoObject ties the authentication to it, and
                    // success receives that same cipher, now unlocked.
                    biometricPrompt.authenticate(
                        promptInfo,
                        BiometricPrompt.CryptoObject(cipher))
                } else {
                    fail("cipher is null!")
                }
            } catch (ex: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "BiometricPrompt.showBiometricPrompt failed: $ex")
                fail("cipher is null!")
            }
        }

        /**
         * Maps the prompt's three outcomes onto the two caller lambdas. Only a success that
         * carries a cipher reaches success.
         */
        private fun getAuthenticationCallback(
                success: (Cipher) -> Unit,
                fail: (message: String) -> Unit,
        ): BiometricPrompt.AuthenticationCallback {
            return object : BiometricPrompt.AuthenticationCallback() {
                /**
                 * Also called when the user presses the negative button or dismisses the prompt.
                 * errorCode tells these cases apart.
                 */
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    fail("An unrecoverable error has been encountered and the operation is complete.\n" +
                            "errorCode: $errorCode;\n" +
                            "errString: $errString;")
                }

                override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                ) {
                    TytoLogger.d(TytoModule.TytoModuleGeneral, "BiometricPrompt.AuthenticationCallback onAuthenticationSucceeded")
                    super.onAuthenticationSucceeded(result)
                    // The cipher comes back through the result's crypto object, which
                    // showBiometricPrompt always supplies. The null branch only guards against a
                    // missing object.
                    val cipher = result.cryptoObject?.cipher
                    if (cipher != null) {
                        success(cipher)
                    } else {
                        fail("onAuthenticationSucceeded, but cipher is null :(")
                    }
                }

                /**
                 * The platform calls this for each rejected attempt while the prompt stays open,
                 * so fail can fire several times and a later success or error can still follow.
                 */
                override fun onAuthenticationFailed() {
                    fail("Biometric is valid but not recognized!")
                }
            }
        }

        /**
         * Checks if biometric authentication is possible using strong biometrics
         *
         * @return true if it is possible to authenticate user using biometric, false otherwise (always false in kiosk mode)
         */
        fun canAuthenticateWithBiometrics(): Boolean {
            // Kiosk mode is checked first and turns biometrics off whatever the hardware reports.
            if (TorbeVikApplication.instance.storageHelper.getIsKioskMode()) {
                return false
            }
            val biometricManager = BiometricManager.from(TorbeVikApplication.instance)
            // Only strong (class 3) biometrics are queried, since keystore-bound crypto needs
            // them. Any result other than BIOMETRIC_SUCCESS, including unavailable hardware or a
            // pending security update, gives false.
            return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    false
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    false
                }
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    true
                }
                else -> false
            }
        }

        private fun getMainThreadExecutor(): Executor = MainThreadExecutor()

        /**
         * Posts each Runnable to the main looper's queue, so it runs later on the UI thread and
         * never inline on the caller's thread.
         */
        private class MainThreadExecutor : Executor {
            private val handler = Handler(Looper.getMainLooper())

            override fun execute(r: Runnable) {
                handler.post(r)
            }
        }



        fun checkBiometricIconVisibilityConditions(context: Context, textInputEditText: TextInputEditText, isLoginScreen: Boolean = false, openBiometricDialog: () -> Unit) {
            // setCompoundDrawables draws the icon only with explicit bounds, so this pixel size is
            // set as its bounds below.
            val size = context.resources.getDimensionPixelSize(R.dimen.biometric_icon_size_on_password)
            val fingerprintDrawable = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_fingerprint_black_64dp, null)
            val brandingInstance = BrandingHelper.getInstance()
            fingerprintDrawable?.apply {
                setBounds(0, 0, size, size)
                // On the login screen the branding colour is used only when branding is enabled
                // and differs from primary; otherwise the icon is black. Other screens always use
                // the branding or primary colour.
                setTint(if (isLoginScreen) {
                    if (brandingInstance.isBrandingColorEnabledAndNotPrimary()) brandingInstance.getBrandingOrPrimaryColor()
                    else ContextCompat.getColor(context, R.color.black_100)
                } else
                    brandingInstance.getBrandingOrPrimaryColor())
                setTintMode(PorterDuff.Mode.SRC_IN)
            }

            // Compound drawables are ordered left, top, right, bottom. For left-to-right layouts
            // the icon goes in slot 2 (right); for "rtl" it goes in slot 0 (left).
            if (context.getTytoString(R.string.layout_direction) != "rtl") {
                textInputEditText.setCompoundDrawables(null, null, fingerprintDrawable, null)
            } else {
                textInputEditText.setCompoundDrawables(fingerprintDrawable, null, null, null)
            }

            // Only a finger lift inside the icon area is consumed. Every other touch returns
            // false, so normal cursor placement and typing still work.
            textInputEditText.setOnTouchListener(View.OnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    // && binds tighter than ||, so the line tests two cases: LTR with a right
                    // icon, or RTL with a left icon. Example: field width 400 and icon width 48
                    // means a release counts when x ≥ 352 minus the pxToDp(5) margin in LTR, or
                    // when x ≤ 48 plus that margin in RTL.
                    if (context.getTytoString(R.string.layout_direction) != "rtl" && textInputEditText.compoundDrawables[2] != null && event.x >= textInputEditText.width - textInputEditText.compoundDrawables[2].bounds.width() - context.pxToDp(5) || context.getTytoString(R.string.layout_direction) == "rtl" && textInputEditText.compoundDrawables[0] != null && event.x <= textInputEditText.compoundDrawables[0].bounds.width() + context.pxToDp(5)) {
                        // touch released on the fingerprint icon
                        openBiometricDialog()
                        return@OnTouchListener true
                    }
                }
                return@OnTouchListener false
            })
        }
    }
}
