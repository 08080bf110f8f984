/*
 * Factories for ResultListener: one forwards only successes to a lambda and ignores failures
 * through SuccessResultListener's empty onFail, while the other ignores both outcomes.
 */
package com.torbevik.core.extensions

import com.torbevik.domain.interfaces.ResultListener

fun <T, E> onSuccess(callback: (response: T) -> Unit): ResultListener<T, E> {
    return object : SuccessResultListener<T, E>() {
        override fun onSuccess(response: T) {
            callback.invoke(response)
        }
    }
}

fun<SuccessType, FailType> createResultListenerStub(): ResultListener<SuccessType, FailType> {
    return object: ResultListener<SuccessType, FailType> {
        override fun onSuccess(response: SuccessType) {
        }

        override fun onFail(response: FailType) {
        }
    }
}
