/*
 * Holds the two raw string fields Gson reads from exacerbation cell JSON.
 */
package com.torbevik.ui.main.feeds.cell

internal data class ExacerbationModelResponse(
    val checkupTypes:String?,
    val showFlareUpScreen:String?)
