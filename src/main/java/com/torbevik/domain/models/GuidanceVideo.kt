/*
 * Names a guidance video and tracks whether it was seen; it starts unseen.
 */
package com.torbevik.domain.models

data class GuidanceVideo(val name: String, var hasSeen: Boolean = false)
