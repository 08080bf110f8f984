package com.torbevik.firebase

/**
 * Push source labels. Only the first is visible outside this file.
 */
const val PUSH_UTM_SOURCE_CLEVERTAP = "CleverTap"
private const val PUSH_UTM_SOURCE_TYTO_ADMIN = "TytoAdmin"
private const val PUSH_UTM_SOURCE_TYTO = "Tyto"
