package com.torbevik.data.api.model

import com.torbevik.core.parser.AnyMapJson

/**
 * Representation of the error message from Tyto backend
 */
open class TytoHttpErrorData(
    val error: String? = null,
    val message: String? = null,
    val errorMessage: String? = null,
    val code: String? = null,
    val errorCode: String? = null,
    val parameters: AnyMapJson? = null
)
