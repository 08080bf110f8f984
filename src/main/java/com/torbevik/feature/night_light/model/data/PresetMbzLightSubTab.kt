package com.torbevik.feature.night_light.model.data

/** Lamp section of a preset, stored by its lowercase wire key. */
enum class PresetMbzLightSubTab {
    NATURAL,
    SOLID,
    DYNAMIC,

    ;

    fun wireKey(): String = name.lowercase()

    companion object {
        // Matching ignores case; null or any unknown key falls back to DYNAMIC.
        fun fromStored(s: String?): PresetMbzLightSubTab = when (s?.lowercase()) {
            "natural" -> NATURAL
            "solid" -> SOLID
            else -> DYNAMIC
        }
    }
}
