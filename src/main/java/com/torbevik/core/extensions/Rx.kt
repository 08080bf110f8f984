/*
 * RxJava helpers for disposal, for subscribing with errors silently swallowed, and for acting on
 * items after skipping a given count.
 */
package com.torbevik.core.extensions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun Disposable.safeDispose() {
    if (!isDisposed) dispose()
}

fun Disposable?.isSafeDisposed(): Boolean = this == null || isDisposed

fun Observable<*>.safeSubscribe(): Disposable = subscribe( { }, {})

fun Single<*>.safeSubscribe(): Disposable = subscribe( { }, {})

fun <T> Observable<T>.doOnNextSkippingFirstXItems(itemCountToSkip: Int, action: (T) -> Unit) : Observable<T> {
    // This counter is shared by all subscribers of the returned stream, so skipping 2 of a, b, c
    // runs action only on c.
    var skippedCount = 0
    return doOnNext { if(skippedCount >= itemCountToSkip) action(it) else skippedCount++ }
}
