/*
 * Subscribing passes the original Single a SingleElementObserver that forwards success as is. On
 * error, it reads the HTTP error body once, logs it, and runs every processor with that body. It
 * then converts the error and either sends it downstream or gives it to the fallback actions. The
 * processor, parameter and action lists are handed to each observer by reference. Changes made
 * through the extension helpers therefore take effect for any error that arrives after them, on
 * this and later subscriptions.
 */
package com.torbevik.data.adapter

import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.processor.TytoHttpErrorProcessor
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper

import retrofit2.HttpException

/**
 * Single that runs HTTP errors through the [TytoHttpErrorProcessor]s before passing
 * the converted error downstream, unless a processor reports it as handled.
 */
class TytoHttpSingle<T>(
    private val originalSingle: Single<T>,
    private val annotations: Array<Annotation>,
    errorProcessors: List<TytoHttpErrorProcessor>,
    private val errorConverter: (Throwable, String?) -> Throwable
) : Single<T>() {
    /**
     * Every entry is passed to every processor as its params list.
     */
    private val errorProcessorParams = mutableListOf<Any>()
    /**
     * Run with the converted error only when the processors report the error as handled, in place
     * of notifying downstream.
     */
    private val errorActionsWhenDownStreamIsNotCalled = mutableListOf<(Throwable) -> Unit>()
    /**
     * Copied into a list owned by this Single, so clearing it never touches the caller's list.
     */
    private val innerErrorProcessors = mutableListOf<TytoHttpErrorProcessor>().apply {
        this.addAll(errorProcessors)
    }

    /**
     * With no processors, isHandled stays false and every error goes downstream.
     */
    fun clearErrorProcessors(): TytoHttpSingle<T> {
        innerErrorProcessors.clear()
        return this
    }

    fun addErrorProcessorParams(params: Any) {
        errorProcessorParams.add(params)
    }

    fun addErrorActionWhenDownStreamIsNotCalled(action: (Throwable) -> Unit) {
        errorActionsWhenDownStreamIsNotCalled.add(action)
    }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        originalSingle.subscribe(
            SingleElementObserver(
                observer,
                innerErrorProcessors,
                annotations,
                errorProcessorParams,
                errorActionsWhenDownStreamIsNotCalled,
                errorConverter
            )
        )
    }

    private class SingleElementObserver<T>(
        private val downstream: SingleObserver<in T>,
        private val errorProcessors: List<TytoHttpErrorProcessor>,
        private val annotations: Array<Annotation>,
        private val errorProcessorParams: List<Any>,
        private val errorActionsWhenDownStreamIsNotCalled: List<(Throwable) -> Unit>,
        private val errorConverter: (Throwable, String?) -> Throwable
    ) : SingleObserver<T>, Disposable {
        private var upstream: Disposable? = null

        override fun onSubscribe(d: Disposable) {
            // validate rejects a second upstream, so onSubscribe takes effect only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d
                downstream.onSubscribe(this)
            }
        }

        /**
         * The finally block disposes upstream even if the downstream success callback throws.
         */
        override fun onSuccess(t: T & Any) {
            try {
                downstream.onSuccess(t)
            } finally {
                upstream?.safeDispose()
            }
        }

        override fun onError(t: Throwable) {
            try {
                var isHandled = false
                // The body can be read only once, so it is read here and the same string goes to
                // every processor and to the converter.
                val httpErrorBody: String? = (t as? HttpException)?.response()?.errorBody()?.string()

                TytoLogger.e(
                    TytoModule.TytoModuleNetwork,
                    "TytoHttpSingle::onError: Error while executing http request ${httpErrorBody ?: t.toString()}"
                )
                // Each result replaces the previous one, so the last processor decides; for
                // example, true then false sends the error downstream.
                for (errorProcessor in errorProcessors) {
                    isHandled = errorProcessor.process(
                        throwable = t,
                        annotations = annotations,
                        params = errorProcessorParams,
                        errorBody = httpErrorBody
                    )
                }
                // Converted whether or not it was handled, because the fallback actions also
                // receive the converted error.
                val convertedError = errorConverter(t, httpErrorBody)

                if (!isHandled) {
                    downstream.onError(convertedError)
                } else {
                    errorActionsWhenDownStreamIsNotCalled.forEach {
                        it.invoke(convertedError)
                    }
                }
            } finally {
                upstream?.safeDispose()
            }
        }

        override fun dispose() {
            upstream?.safeDispose()
        }

        override fun isDisposed(): Boolean {
            // Reports disposed before any upstream has arrived.
            return upstream?.isDisposed ?: true
        }
    }
}
