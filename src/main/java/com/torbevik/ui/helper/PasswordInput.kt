/*
 * Compares two password entries, sets or clears the mismatch error on the view, and returns
 * whether they matched.
 */
package com.torbevik.ui.helper

import android.content.res.Resources
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torbevik.R

fun validate(password: String, repeatPassword: String, view: View, res: Resources): Boolean {
    var isPasswordMatch = false
    val matchErrorMsg = if ((password == repeatPassword)) {
        isPasswordMatch = true
        null
    } else {
        res.getTytoString(R.string.CREATE_USER_PASSWORDS_NOT_MATCH)
    }

    // TextInputEditText, itself an EditText, is tested first, so its error goes to the enclosing
    // TextInputLayout two parents up; other view types are left alone.
    when (view) {
        is TextInputEditText -> {
            (view.parent.parent as? TextInputLayout)?.error = matchErrorMsg
        }
        is EditText -> {
            view.error = matchErrorMsg
        }
    }

    return isPasswordMatch
}
