package com.torbevik.utils

import com.torbevik.domain.models.Branding
import com.torbevik.domain.models.Language
import com.torbevik.domain.models.Languages

/**
 * Branding of an organization that sends none: no logo or video, and every colour is the
 * 0xFFFFFF "not set" value that BrandingHelper falls back from.
 */
val defaultBranding: Branding
    get() = Branding(
        logoSource = "",
        brandingColor = 0xFFFFFF,
        backgroundColor = 0xFFFFFF,
        headerColor = 0xFFFFFF,
        videoSource = ""
    )

/**
 * Languages when the server sends none: English only.
 */
val defaultLanguages: Languages
    get() {
        val english = Language("English", 1, "en-US", "English (United States)", "LTR")
        return Languages(listOf(english), english)
    }
