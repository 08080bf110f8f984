/*
 * Builders for single-value or failing Rx sources, plus presets of subscribeOn and observeOn
 * schedulers. subscribeOn picks where upstream work runs and observeOn picks where downstream
 * items are delivered. The default presets therefore work on the io pool and deliver on the
 * Android main thread, and the network presets only delegate to them.
 */
package com.torbevik.core.extensions

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Emits value exactly once, then completes.
 */
fun <T : Any> createEmptyObservable(value: T): Observable<T> =
    Observable.create { emitter: ObservableEmitter<T> ->
        emitter.onNext(value)
        emitter.onComplete()
    }

fun <T : Any> createEmptySingle(value: T): Single<T> =
    Single.create { emitter ->
        emitter.onSuccess(value)
    }

fun <T> createErrorSingle(error: Throwable): Single<T> =
    Single.create { emitter ->
        emitter.onError(error)
    }

fun <T> Observable<T>.observeOnIoScheduler(): Observable<T> =
    observeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnIo() : Single<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> Observable<T>.applyDefaultSchedulers(): Observable<T> =
    this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

fun <T> Observable<T>.applyUiThreadSchedulers(): Observable<T> =
    this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())

/**
 * Upstream work runs on the computation pool, which suits CPU-bound tasks.
 */
fun <T> Observable<T>.applyBackgroundSchedulers(): Observable<T> =
    this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())

fun <T> Observable<T>.applyDefaultNetworkSchedulers(): Observable<T> =
    this.applyDefaultSchedulers()

fun <T> Single<T>.applyDefaultSchedulers(): Single<T> =
    this.observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

fun <T> Single<T>.applyDefaultNetworkSchedulers(): Single<T> =
    this.applyDefaultSchedulers()

/**
 * Blocks a fresh thread for delayMillis, then runs action on that same thread rather than the main
 * one, and action also runs if the Single fails.
 */
fun rxPostDelayed(action: () -> Unit, delayMillis: Long) =
    Single.create<Unit> {
        Thread.sleep(delayMillis)
        it.onSuccess(Unit)
    }
    .subscribeOn(Schedulers.newThread())
    .subscribe({ action() }, { action() })

fun getScheduler(scheduler: Scheduler): Scheduler = scheduler
