/*
 * Holds an agreement text with a mutable flag marking whether it was accepted.
 */
package com.torbevik.ui.terms.model

data class Agree(
    val agreement: String,
    var agreed: Boolean
)
