/*
 * Forwards each call to android.util.Base64; the string variants decode bytes as UTF-8, and
 * decodeSafe turns any decoding exception into null.
 */
package com.torbevik.core.base64

import android.util.Base64
import java.nio.charset.StandardCharsets

class Base64WrapperImpl : Base64Wrapper {

    override fun encode(byteArray: ByteArray, flags: Int): ByteArray {
        return Base64.encode(byteArray, flags)
    }

    override fun decode(str: String, flags: Int): ByteArray {
        return Base64.decode(str, flags)
    }

    override fun encodeToString(byteArray: ByteArray, flags: Int): String {
        return Base64.encodeToString(byteArray, flags)
    }

    override fun decodeToString(str: String, flags: Int): String {
        // Invalid UTF-8 byte sequences are replaced by the String constructor, not rejected, so
        // this never fails on content.
        return String(Base64.decode(str, flags), StandardCharsets.UTF_8)
    }

    override fun decodeSafe(str: String, flags: Int): String? {
        return try {
            decodeToString(str, flags)
        } catch (ignored: Exception) {
            //should not throw exception
            null
        }
    }

    override fun decodeSafe(str: String): String? {
        // Uses the URL-safe alphabet, where '-' and '_' replace '+' and '/'.
        return decodeSafe(str, Base64.NO_PADDING or Base64.URL_SAFE)
    }
}
