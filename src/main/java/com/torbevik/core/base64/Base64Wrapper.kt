/*
 * Hides Base64 encoding and decoding behind an interface; the decodeSafe variants return null when
 * decoding fails.
 */
package com.torbevik.core.base64

interface Base64Wrapper {
    fun encode(byteArray: ByteArray, flags: Int): ByteArray

    fun decode(str: String, flags: Int): ByteArray

    fun decodeSafe(str: String): String?

    fun decodeToString(str: String, flags: Int): String

    fun decodeSafe(str: String, flags: Int): String?

    fun encodeToString(byteArray: ByteArray, flags: Int): String
}
