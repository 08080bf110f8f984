/*
 * Resolved branding: logo and video sources plus three colors as color ints.
 */
package com.torbevik.domain.models

data class Branding(
    var logoSource: String,
    var brandingColor: Int,
    var backgroundColor: Int,
    var headerColor: Int,
    var videoSource: String
)
