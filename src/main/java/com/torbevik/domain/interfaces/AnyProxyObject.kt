/*
 * Abstract base with no members; subclasses gain only a common supertype.
 */
package com.torbevik.domain.interfaces

abstract class AnyProxyObject {}
