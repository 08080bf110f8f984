/*
 * Pairs a string value with display text and a last flag that defaults to false.
 */
package com.torbevik.ui.widget.gallery

data class BodyItem(val value: String, val text: CharSequence, val last: Boolean = false)
