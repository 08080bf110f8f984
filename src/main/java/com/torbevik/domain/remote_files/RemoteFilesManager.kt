/*
 * Builds remote URLs for static resources and visual assets.
 */
package com.torbevik.domain.remote_files

interface RemoteFilesManager {
    fun getStaticResourceUrl(resourceName: String): String
    fun buildVisualUrl(url: String?, relativePath: String?): String?
}
