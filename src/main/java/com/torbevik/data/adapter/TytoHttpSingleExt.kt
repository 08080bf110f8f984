/*
 * Chainable helpers that configure a Single only when it is itself a TytoHttpSingle; any other
 * Single is returned untouched. Each returns the receiver, so call them on the Single Retrofit
 * returned, before operators such as map wrap it.
 */
package com.torbevik.data.adapter

import com.torbevik.data.processor.GeneralErrorProcessorParams

import io.reactivex.Single

fun <T> Single<T>.clearTytoHttpErrorProcessors(): Single<T> {
    this.findTytoHttpSingle()?.clearErrorProcessors()
    return this
}

fun <T> Single<T>.addErrorProcessorParameters(params: Any): Single<T> {
    this.findTytoHttpSingle()?.addErrorProcessorParams(params)
    return this
}

/**
 * General parameters are simply added to the processor parameter list.
 */
fun <T> Single<T>.setGeneralErrorProcessorParams(params: GeneralErrorProcessorParams): Single<T> {
    return this.addErrorProcessorParameters(params)
}

fun <T> Single<T>.addErrorProcessorActionWhenDownStreamIsNotCalled(action: (Throwable) -> Unit): Single<T> {
    this.findTytoHttpSingle()?.addErrorActionWhenDownStreamIsNotCalled(action)
    return this
}

/**
 * Only the receiver itself is checked, not any Single it was built from.
 */
fun <T> Single<T>.findTytoHttpSingle(): TytoHttpSingle<T>? {
    return if (this is TytoHttpSingle<T>) {
        this
    } else {
        null
    }
}
