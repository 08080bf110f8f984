/*
 * Records two Boolean validity flags and one error string, all mutable.
 */
package com.torbevik.ui.external_exam.base

data class InputsValidationError(var isValue1Valid: Boolean, var isValue2Valid: Boolean, var errorsString: String)
