package com.torbevik.feature.chat.domain.core

import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.exceptions.BeldeTroException
import io.reactivex.Single
import java.util.Optional

/**
 * Runs a chat SDK call on subscription and turns its callback into a Single: a result becomes an
 * Optional (empty for null), an SDK error becomes the Single's error.
 */
fun <T : Any> cometCallbackListenerToSingle(call: (BeldeTro.CallbackListener<T>) -> Unit): Single<Optional<T>> =
    Single.create { emitter ->
        call(object : BeldeTro.CallbackListener<T>() {
            override fun onSuccess(result: T?) {
                emitter.onSuccess(Optional.ofNullable(result))
            }

            override fun onError(e: BeldeTroException) {
                emitter.tryOnError(e)
            }
        })
    }
