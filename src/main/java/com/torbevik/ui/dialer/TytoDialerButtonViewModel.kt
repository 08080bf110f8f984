/*
 * Holds a dialer key's main label and an optional extra label.
 */
package com.torbevik.ui.dialer

data class TytoDialerButtonViewModel(
        val main: String,
        val extra: String?
)
