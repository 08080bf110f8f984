/*
 * Wraps the callback-based getPushToken in an RxJava Single; Single.create runs again for each
 * subscriber, so each subscription requests the token anew.
 */
@file:JvmName("PlatformDelegateKt")

package com.torbevik.domain.interfaces

import io.reactivex.Single

fun PlatformDelegate.pushTokenSingle(): Single<String> {
    return Single.create { emitter ->
        getPushToken {
            emitter.onSuccess(it)
        }
    }
}
