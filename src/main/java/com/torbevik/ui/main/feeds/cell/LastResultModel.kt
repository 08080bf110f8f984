/*
 * Status card for a latest checkup result, already formatted as text, with an optional date.
 */
package com.torbevik.ui.main.feeds.cell

data class LastResultModel(
    val checkupType: String,
    val results: String,
    val date: String? = null
) : BaseStatusModel()
