/*
 * Contract for parsing URI strings into Uri objects and their path segments.
 */
package com.torbevik.core.uri

import android.net.Uri

interface UriParser {
    fun parse(uriString: String): Uri

    fun getPathSegments(uriString: String): List<String>
}
