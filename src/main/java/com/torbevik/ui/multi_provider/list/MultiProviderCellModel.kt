/*
 * Holds a provider row's id, texts and linked state.
 */
package com.torbevik.ui.multi_provider.list

data class MultiProviderCellModel(
    val id: Any? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val isLinked: Boolean
)
