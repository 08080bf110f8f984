@file:JvmName("JsonRpcKt")

package com.torbevik.domain.device

/**
 * Any non-empty method other than HTTP_RESPONSE is valid with no further checks.
 */
fun JsonRpc.isValid(): Boolean {
    if (method.isEmpty()) return false
    if (method != "HTTP_RESPONSE") return true
    // An HTTP response needs a url and must not be unauthorized
    return !params?.url.isNullOrEmpty() && params?.status != 401
}
