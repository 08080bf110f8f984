package com.torbevik.data.processor

import java.lang.annotation.Annotation

/**
 * Implementations find their own settings in annotations and params by type and skip unrelated
 * entries.
 */
interface TytoHttpErrorProcessor {
    fun process(
        throwable: Throwable,
        annotations: Array<Annotation>,
        params: List<Any>,
        errorBody: String?
    ): Boolean
}
