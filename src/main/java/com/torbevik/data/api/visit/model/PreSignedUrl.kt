/*
 * Holds a single url string, which may be null and has no default.
 */
package com.torbevik.data.api.visit.model

data class PreSignedUrl(val url: String?)
