/*
 * Serializable holder for a text entry's color, branding flag, default text, URL and update event
 * names.
 */
package com.torbevik.domain.models

import java.io.Serializable

data class DynamicTextEntry(
    val textColor: String? = null,
    val textColorBranded : Boolean? = false,
    val defaultText: String? = null,
    val textUrl: String? = null,
    val updateTextEvents: List<String> = emptyList()
) : Serializable
