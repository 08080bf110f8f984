/*
 * Error body for Epic login that adds androidAppUrl and passes the other four fields, in the same
 * order, to TytoHttpErrorData.
 */
package com.torbevik.data.api.security.model

import com.torbevik.data.api.model.TytoHttpErrorData

class EpicLoginError(
    val androidAppUrl: String? = null,
    error: String? = null,
    message: String? = null,
    errorMessage: String? = null,
    code: String? = null
) : TytoHttpErrorData(error, message, errorMessage, code)
