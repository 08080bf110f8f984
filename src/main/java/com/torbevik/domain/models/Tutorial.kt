/*
 * Pairs a tutorial's integer title id with its URL.
 */
package com.torbevik.domain.models

data class Tutorial(val titleId: Int, val url: String)
