/*
 * Both methods run Uri.parse on the string; getPathSegments then returns that Uri's decoded path
 * segments.
 */
package com.torbevik.core.uri

import android.net.Uri

/**
 * [UriParser] on android.net.Uri.
 */
class UriParserImpl : UriParser {
    override fun parse(uriString: String): Uri = Uri.parse(uriString)

    override fun getPathSegments(uriString: String): List<String> = Uri.parse(uriString).pathSegments
}
