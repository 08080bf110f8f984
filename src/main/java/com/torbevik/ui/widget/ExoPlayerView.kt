package com.torbevik.ui.widget

/**
 * ISO 639 language code for Arabic.
 */
private const val ARABIC_LANG_TAG = "ar"
