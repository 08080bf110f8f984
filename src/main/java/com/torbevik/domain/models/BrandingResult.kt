/*
 * Unparsed branding values: colors are still strings, every field except imageSource is nullable,
 * and imageSource defaults to empty.
 */
package com.torbevik.domain.models

data class BrandingResult(
    var brandingColor: String? = null,
    var brandingTitleColor: String? = null,
    var brandingBackgroundColor: String? = null,
    var logoSource: String? = null,
    var videoSource: String? = null,
    var imageSource: String = ""
)
