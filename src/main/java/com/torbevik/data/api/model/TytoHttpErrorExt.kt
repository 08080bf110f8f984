package com.torbevik.data.api.model

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

/**
 * Returns [TytoHttpErrorData] from [Throwable]
 */
fun Throwable.getTytoHttpErrorData(): TytoHttpErrorData? =
    ((this as? TytoHttpError)?.error as? TytoHttpErrorData)

/**
 * Returns structured model from [Throwable]
 */
@Suppress("UNCHECKED_CAST")
fun <T> Throwable.getTytoHttpErrorGenericData(): T? {
    // Null when the receiver is not a TytoHttpError or carries no error. T is erased at runtime,
    // so this cast does not check the actual type of error against T.
    return try {
        (this as? TytoHttpError)?.error as T?
    } catch (e: Throwable) {
        null
    }
}

/**
 * Returns [TytoHttpError] from [Throwable]
 */
fun Throwable.getTytoHttpError(): TytoHttpError? =
    (this as? TytoHttpError)

/**
 * Returns nullable message from [TytoHttpErrorData]
 */
fun TytoHttpErrorData.getMessageNullable(): String? =
    errorMessage ?: message ?: error

/**
 * Returns message from [TytoHttpErrorData] with default value
 */
fun TytoHttpErrorData.getMessage(): String =
    getMessageNullable() ?: getTytoString(R.string.DL_FAIL_TITLE)

/**
 * Returns message from a nullable [TytoHttpErrorData] with default value
 */
fun TytoHttpErrorData?.getMessageSafe(): String =
    this?.getMessage() ?: getTytoString(R.string.DL_FAIL_TITLE)

/**
 * Returns [TytoHttpErrorData] from [TytoHttpError]
 */
fun TytoHttpError.getTytoHttpErrorData(): TytoHttpErrorData? =
    (error as? TytoHttpErrorData)
