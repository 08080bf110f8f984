/*
 * Holds an arbitrary, mutable content value as the concrete AnyProxyObject used by the proxy
 * helpers.
 */
package com.torbevik.core.parser

import com.torbevik.domain.interfaces.AnyProxyObject

data class KotlinAnyProxyObject(var content: Any?) : AnyProxyObject()
