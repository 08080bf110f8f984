package com.torbevik.initializer

import androidx.appcompat.app.AppCompatDelegate

/**
 * Lets vector drawables be inflated from resources in places where the platform would not load
 * them itself (compound drawables, selectors).
 */
class VectorResourceInitializer : Initializer {
    override fun perform() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
