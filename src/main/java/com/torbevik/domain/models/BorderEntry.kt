/*
 * Holds an optional border colour, radius and width, each of which may be null.
 */
package com.torbevik.domain.models

data class BorderEntry(
    var color: String? = null,
    var radius: Int? = null,
    var width: Int? = null
)
