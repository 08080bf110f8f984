/*
 * Computes digests: an MD5 of a file read in 1 KB chunks, a lowercase two-digit-per-byte hex
 * string of any byte array, and a SHA-256 hex string of a string's UTF-8 bytes.
 */
package com.torbevik.core.extensions

import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

fun createMD5Checksum(filename: String): ByteArray? {
    val fis: InputStream
    try {
        fis = FileInputStream(filename)
        val buffer = ByteArray(1024)
        val complete = MessageDigest.getInstance("MD5")
        var numRead: Int
        do {
            numRead = fis.read(buffer)
            if (numRead > 0) {
                complete.update(buffer, 0, numRead)
            }
        } while (numRead != -1)
        fis.close()
        return complete.digest()

    } catch (e:Exception){
        // Any failure to open or read the file yields null instead of a digest.
        return null
    }
}


fun ByteArray.toMD5HexString(): String?{
    try {
        val result = StringBuilder()
        for (b in this) {
            // Masking with 0xff turns a negative byte such as -1 into 255; adding 0x100 forces
            // three hex digits and substring(1) drops the leading 1, so 0x0A gives "10a" and then
            // "0a".
            result.append(Integer.toString((b.toInt() and 0xff) + 0x100, 16).substring(1))

        }
        return result.toString()
    } catch (e:Exception){
        return null
    }

}


fun String.sha256(): String {
    val bytes = this.toByteArray()
    val sha256 = MessageDigest.getInstance("SHA-256")
    val sha256Bytes = sha256.digest(bytes)
    return sha256Bytes.joinToString("") { "%02x".format(it) }
}
