/*
 * Contract with a single method, setEditTextFocus, for implementers to act on.
 */
package com.torbevik.flows.core.presentation

interface EditTextFocus {
    fun setEditTextFocus()
}
