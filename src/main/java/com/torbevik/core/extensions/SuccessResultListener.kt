/*
 * Base listener whose failures are ignored, so subclasses implement only onSuccess.
 */
package com.torbevik.core.extensions

import com.torbevik.domain.interfaces.ResultListener

abstract class SuccessResultListener<T, E> : ResultListener<T, E> {
    override fun onFail(response: E) {}
}
