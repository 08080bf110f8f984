package com.torbevik.data.api.model

import kotlin.reflect.KClass

/**
 * Annotation to describe the error type returned from a endpoint using [KClass]
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorType(
    val type: KClass<*>
)
