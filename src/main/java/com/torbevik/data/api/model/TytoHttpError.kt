package com.torbevik.data.api.model

/**
 * Tyto generic exception. Subclass of [RuntimeException]
 */
class TytoHttpError(
    val error: Any? = null,
    val errorCode: Int? = null,
    val rawErrorBody: String? = null,
    override val message: String? = null,
    val throwable: Throwable = Throwable("Unknown error")
) : RuntimeException()
