/*
 * Implementations inspect a failed request's throwable, annotations, call params and raw error
 * body, then return a Boolean.
 */
package com.torbevik.data.processor

interface TytoHttpErrorProcessor {
    fun process(
        throwable: Throwable,
        annotations: Array<Annotation>,
        params: List<Any>,
        errorBody: String?
    ): Boolean
}
