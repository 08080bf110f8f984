@file:JvmName("BrandingResultKt")

package com.torbevik.domain.models

import android.graphics.Color
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

// Fallback color: white with zero alpha
fun String.parseColorString(): Int {
    return this.parseColorStringOrNull() ?: 0xFFFFFF
}

// Accepts "RRGGBB" (made opaque) or "AARRGGBB"; anything else gives null
fun String.parseColorStringOrNull(): Int? {
    try {
        // Length picks the format, and non-hex digits make parseColor throw.
        return when (this.count()) {
            // Prefixing ff makes six digits opaque, so "1A2B3C" gives 0xFF1A2B3C.
            6 -> Color.parseColor("#ff$this")
            8 -> Color.parseColor("#$this")
            else -> null
        }
    } catch (e: Exception) {
        // Parse errors are logged, then fall through to the null return below.
        TytoLogger.e(
            TytoModule.TytoModuleLogin,
            logLine = "BrandingResult.kt parseColorStringOrNull() Failed to parse color: $this; exception: $e;"
        )
    }
    return null
}

fun BrandingResult.toBranding(): Branding {
    return Branding(
        logoSource = this.logoSource ?: "",
        brandingColor = this.brandingColor?.parseColorString() ?: "".parseColorString(),
        backgroundColor = this.brandingBackgroundColor?.parseColorString()
            ?: "".parseColorString(),
        headerColor = this.brandingTitleColor?.parseColorString() ?: "".parseColorString(),
        videoSource = this.videoSource ?: ""
    )
}
