/*
 * Overrides every bridge wrapper to return an empty string, so no native routine is ever called.
 */
package com.torbevik.domain.jni

import com.torbevik.domain.data_store.DataStore

class TytoNativeLibBridgeStub(dataStore: DataStore) : TytoNativeLibBridge(dataStore) {

    override fun getTOTP(): String = ""

    override fun encryptSessionToken(token: String): String = ""

    override fun decryptSessionToken(encryptedToken: String): String = ""

}
