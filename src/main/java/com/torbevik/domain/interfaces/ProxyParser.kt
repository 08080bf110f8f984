/*
 * Parses a JSON string into an AnyProxyObject, or returns null.
 */
package com.torbevik.domain.interfaces

interface ProxyParser {
    fun parse(json: String): AnyProxyObject?
}
