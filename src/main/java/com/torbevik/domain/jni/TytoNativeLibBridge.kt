/*
 * Wraps three native routines, a TOTP generator and session-token encryption and decryption, in
 * open methods that subclasses can override. Only the TOTP wrapper reads shared state from the
 * data store.
 */
package com.torbevik.domain.jni

import com.torbevik.domain.data_store.DataStore

open class TytoNativeLibBridge(val dataStore: DataStore) {

    private external fun getTOTPJNI(unixTime: Long): String
    private external fun encryptSessionTokenJNI(token: String): String
    private external fun decryptSessionTokenJNI(encryptedToken: String): String

    open fun getTOTP(): String {
        // A missing server time offset counts as 0, and the stored value is divided by 1000 before
        // the native call, so 5000 becomes 5.
        return getTOTPJNI((dataStore.serverTimeOffset ?: 0L) / 1000)
    }

    open fun encryptSessionToken(token: String): String {
        return encryptSessionTokenJNI(token)
    }

    open fun decryptSessionToken(encryptedToken: String): String {
        return decryptSessionTokenJNI(encryptedToken)
    }

    companion object {
        const val LOG_JNI_CALL_RESULT = false
    }
}
