package com.torbevik.initializer

/**
 * One step of the application's start-up. TorbeVikApplication runs every injected initializer
 * once, after injection.
 */
interface Initializer {
    fun perform()
}
