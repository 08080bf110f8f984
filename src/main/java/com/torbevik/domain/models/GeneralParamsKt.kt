@file:JvmName("GeneralParamsKt")

package com.torbevik.domain.models

/**
 * Converts Parameters to GeneralParams.
 */
fun Parameters.toGeneralParams(): GeneralParams = GeneralParams().apply { init(this@toGeneralParams) }
