/*
 * Extracts the user-facing message from a Tyto HTTP error.
 */
package com.torbevik.flows.feature.my_physician

import com.torbevik.data.api.model.getTytoHttpErrorData

fun Throwable.getMyPhysiciansErrorMessage(): String? {
    val errorData = getTytoHttpErrorData()
    val errorMessage = errorData?.errorMessage
    val defaultMessage = errorData?.message

    // A blank errorMessage falls back to message, which may be null.
    return if (!errorMessage.isNullOrEmpty()) errorMessage else defaultMessage
}
