package com.torbevik.domain.settings.persistence

import com.torbevik.domain.models.UserParams

/**
 * Keeps the settings that must outlive a logout or a restart: the guide fields of the last user
 * params and the last server resources.
 */
interface SettingsPersistedManager {
    fun saveParams(params: UserParams)

    /**
     * The guide fields of the params saved last, or null when none were saved.
     */
    fun getPersistedParams(): PersistedUserParams?

    fun saveResources(resources: Map<String, String>)

    /**
     * The saved resource text for code, or null when there is none.
     */
    fun getServerResource(code: String): String?
}

/**
 * The user params fields that are kept across sessions. A null field was never saved.
 */
data class PersistedUserParams(
    val enableExternalInstructions: Boolean? = null,
    val setupGuideUrl: String? = null,
    val pairingGuideUrl: String? = null,
    val scheduleVisitGuideUrl: String? = null,
)
