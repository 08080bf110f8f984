package com.torbevik.ui.device.recommended_checkups

/**
 * Matches the -1 that indexOf returns when nothing is found.
 */
private const val INDEX_OF_NOT_FOUND = -1
