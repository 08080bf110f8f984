/*
 * Wraps Retrofit's RxJava2 call adapter so that any error an adapted stream emits reaches
 * subscribers as a TytoHttpError. get asks the stock factory for an adapter and wraps it in
 * RxCallAdapterWrapper, whose adapt switches on the type of stream produced. Observable, Maybe,
 * Flowable and Completable have their errors mapped through handleError with no error body, so no
 * parsed error is produced for them. A Single is handed to TytoHttpSingle instead, which reads the
 * body, runs the error processors, and then calls handleError with that body.
 */
package com.torbevik.data.adapter

import com.torbevik.data.api.model.ErrorType
import com.torbevik.data.api.model.TytoHttpError
import com.torbevik.data.processor.TytoHttpErrorProcessor

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.Type

import kotlin.reflect.KClass

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The processor set is shared by every Single adapted through this factory.
 */
class RxJavaWrapperAdapterFactory(
    private val rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
    private val errorProcessors: Set<TytoHttpErrorProcessor>
) : CallAdapter.Factory() {

    companion object {
        /**
         * Builds the stock RxJava2CallAdapterFactory.create() and pairs it with the given
         * processors.
         */
        fun create(
            errorProcessors: Set<TytoHttpErrorProcessor>
        ): RxJavaWrapperAdapterFactory {
            val rxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
            return RxJavaWrapperAdapterFactory(rxJava2CallAdapterFactory, errorProcessors)
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // A null from the stock factory means it can't adapt this return type, and returning null
        // lets Retrofit try the next registered factory.
        val rxCallAdapter =
            rxJava2CallAdapterFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>?
                ?: return null
        return RxCallAdapterWrapper(annotations, retrofit, rxCallAdapter)
    }

    private inner class RxCallAdapterWrapper(
        private val annotations: Array<Annotation>,
        private val retrofit: Retrofit,
        private val callAdapter: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type {
            return callAdapter.responseType()
        }

        override fun adapt(call: Call<Any>): Any {
            val adapt = callAdapter.adapt(call)
            // Completable is matched without a type argument because it has none; any other
            // adapted value falls through unchanged.
            return when (adapt) {
                is Observable<*> -> {
                    (adapt as Observable<Any>).onErrorResumeNext(io.reactivex.functions.Function {
                        Observable.error(handleError(annotations, retrofit, it, null))
                    })
                }

                is Maybe<*> -> {
                    (adapt as Maybe<Any>).onErrorResumeNext(io.reactivex.functions.Function {
                        Maybe.error(handleError(annotations, retrofit, it, null))
                    })
                }

                is Single<*> -> {
                    handleSingle(adapt as Single<Any>, annotations, retrofit)
                }

                is Flowable<*> -> {
                    (adapt as Flowable<Any>).onErrorResumeNext(io.reactivex.functions.Function {
                        Flowable.error(handleError(annotations, retrofit, it, null))
                    })
                }

                is Completable -> {
                    adapt.onErrorResumeNext(io.reactivex.functions.Function {
                        Completable.error(handleError(annotations, retrofit, it, null))
                    })
                }

                else -> {
                    // Types not listed above are returned as the stock adapter produced them, with
                    // no error mapping.
                    adapt!!
                }
            }
        }
    }

    private fun handleSingle(
        original: Single<Any>, annotations: Array<Annotation>, retrofit: Retrofit
    ): Single<Any> {
        // The processor set is copied into a fresh list for each adapted call, so clearing it on
        // one Single leaves others intact.
        return TytoHttpSingle(original, annotations, errorProcessors.toList()) { throwable, errorBody ->
            handleError(annotations, retrofit, throwable, errorBody)
        }
    }

    private fun handleError(
        annotations: Array<Annotation>,
        retrofit: Retrofit,
        throwable: Throwable,
        errorBody: String?
    ): Throwable {
        // Only the first ErrorType annotation on the service method is used.
        val errorType = annotations.find { it is ErrorType } as ErrorType?
        return if (errorType != null && throwable is HttpException) {
            val parsedError = parseError(retrofit, errorBody, errorType.type)
            // The parsed body, HTTP status and raw body are kept together with the original
            // exception as the cause.
            TytoHttpError(parsedError, throwable.code(), errorBody, throwable.message(), throwable)
        } else {
            // Without an ErrorType annotation, or for a non-HTTP failure such as an IO error, only
            // the message and cause are kept.
            TytoHttpError(null, null, null, throwable.message, throwable)
        }
    }

    private fun parseError(retrofit: Retrofit, errorBody: String?, type: KClass<*>): Any? {
        try {
            errorBody?.let {
                val responseBody: ResponseBody = errorBody.toResponseBody() ?: return null
                // The converter is looked up for the annotated class with no extra annotations, so
                // Retrofit picks whatever converter handles that class.
                val converter =
                    retrofit.responseBodyConverter<Any>(type.java, arrayOf())
                // A conversion exception is caught below, so a malformed body yields null rather
                // than failing the stream.
                return converter.convert(responseBody)
            }
        } catch (exception: Exception) {
            // An error body that can't be converted leaves the parsed error empty
        }
        return null
    }
}
