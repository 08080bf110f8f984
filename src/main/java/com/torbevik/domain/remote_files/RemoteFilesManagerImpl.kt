/*
 * Builds URLs for static files from the general settings' staticFilesUrl and the stored
 * application version, and for visuals also from the stored language code, with "en-us" used when
 * none is stored.
 */
package com.torbevik.domain.remote_files

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.ui.base.localization.Localization

internal class RemoteFilesManagerImpl(
    private val settingsManager: SettingsManager,
    private val dataStore: DataStore
) : RemoteFilesManager {

    /**
     * Builds the url of a static resource for the current application version.
     */
    override fun getStaticResourceUrl(resourceName: String) = settingsManager.getGeneralParams().staticFilesUrl +
            "/${dataStore.applicationVersion}" +
            "/resources/$resourceName"

    /**
     * A non-empty url is returned unchanged. Otherwise a non-empty relativePath is appended to
     * staticFilesUrl and its placeholders are filled in. When both are null or empty, the result
     * is null.
     */
    override fun buildVisualUrl(url: String?, relativePath: String?): String? {
        if (!url.isNullOrEmpty()) return url
        if (!relativePath.isNullOrEmpty()) {
            val staticFilesUrl = settingsManager.getGeneralParams().staticFilesUrl
            // A missing version becomes an empty string, so {{version}} is removed rather than
            // left in the URL.
            val applicationVersion = dataStore.applicationVersion.orEmpty()
            val localeCode = Localization.normalizeLocaleToServerFormat(
                dataStore.languageCode ?: "en-us"
            )
            // E.g. relativePath "img/{{platform}}/{{version}}/{{locale}}/a.png" with version "3.2"
            // gives staticFilesUrl + "/img/android/3.2/" + the normalized locale + "/a.png".
            return "$staticFilesUrl/$relativePath"
                .replace("{{version}}", applicationVersion)
                .replace("{{platform}}", "android")
                .replace("{{locale}}", localeCode)
        }
        return null
    }
}
