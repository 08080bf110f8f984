/*
 * One optionally titled group of provider cells shown as a screen section.
 */
package com.torbevik.ui.multi_provider.list

data class MultiProvidersUISection(
    val title: String? = null,
    val items: List<MultiProviderCellModel>
)
