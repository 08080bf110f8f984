/*
 * Wraps a string-keyed map of parsed JSON values that may be null.
 */
package com.torbevik.core.parser

data class AnyMapJson(val data: Map<String, Any?>)
