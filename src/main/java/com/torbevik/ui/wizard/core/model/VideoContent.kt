/*
 * Identifies one video by name, URL and key, each of which may be null.
 */
package com.torbevik.ui.wizard.core.model

data class VideoContent(
    val videoName: String?,
    val videoUrl: String?,
    val videoKey: String?
)
