/*
 * Plain title text, or a parameterized template with its key list.
 */
package com.torbevik.ui.wizard.core.model

data class Title(
    val title: String?,
    val parameterizedTitle: String?,
    val parameterizedKeys: List<String>?
)
