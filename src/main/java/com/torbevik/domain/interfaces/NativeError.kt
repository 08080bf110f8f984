/*
 * Exception that pairs a NativeMessage with an ErrorType and an optional JSON payload.
 */
package com.torbevik.domain.interfaces

import com.torbevik.core.parser.AnyMapJson

class NativeError(
    val error: NativeMessage,
    val type: ErrorType,
    val payload: AnyMapJson? = null
) : Exception()
