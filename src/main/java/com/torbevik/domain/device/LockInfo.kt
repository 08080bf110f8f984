/*
 * Holds a lock flag with a title and message; only the flag has a default.
 */
package com.torbevik.domain.device

data class LockInfo(var isLock: Boolean = false, var title: String, var message: String) {
}
