/*
 * Wraps any value in a proxy object and reads it back with an unchecked cast.
 */
package com.torbevik.core.parser

import com.torbevik.domain.interfaces.AnyProxyObject

fun Any.toAnyProxyObject(): AnyProxyObject = KotlinAnyProxyObject(this)

@Suppress("UNCHECKED_CAST")
fun <T> AnyProxyObject.getContent(): T? {
    val content = (this as? KotlinAnyProxyObject)?.content
    return content as? T
}
