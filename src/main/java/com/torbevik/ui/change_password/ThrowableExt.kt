/*
 * Turns a failed request's Throwable into one message string for the screen. Both functions read
 * the error payload through getTytoHttpErrorData and map seven known password codes to fixed
 * string resources. For any other code they try the code itself as a lookup, then the payload's
 * errorMessage, then message, then the generic DL_FAIL_TITLE text. getErrorMessage resolves text
 * through getTytoString. getUnlocalizedErrorMessage resolves the fixed resources through the
 * context's getUnlocalizedString and swaps an empty result for the password validation rule text.
 */
package com.torbevik.ui.change_password

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getUnlocalizedString

/**
 * wrapping response like
 * { "code": "ERROR_PASSWORD_REUSE" ... } to localized text
 */
fun Throwable.getErrorMessage(): String {
    // When this is null, every code comparison below is false, so control falls to the else branch
    // with an empty code.
    val data = this.getTytoHttpErrorData()
    return when {
        data?.code == "ERROR_PASSWORD_EASILY_GUESSED" -> {
            getTytoString(R.string.ERROR_PASSWORD_EASILY_GUESSED)
        }

        data?.code == "ERROR_PASSWORD_REPEATING_LETTERS_FOUND" -> {
            getTytoString(R.string.ERROR_PASSWORD_REPEATING_LETTERS_FOUND)
        }

        data?.code == "ERROR_PASSWORD_CONSECUTIVE_LETTERS_FOUND" -> {
            getTytoString(R.string.ERROR_PASSWORD_CONSECUTIVE_LETTERS_FOUND)
        }

        data?.code == "ERROR_PASSWORD_QWERTY_FOUND" -> {
            getTytoString(R.string.ERROR_PASSWORD_QWERTY_FOUND)
        }
        data?.code == "ERROR_PASSWORD_DOES_NOT_MATCH" -> {
            // This code maps to a registration resource whose name differs from the code.
            getTytoString(R.string.REGISTRATION_PASSWORD_UPDATE_WRONG_PASSWORD_MESSAGE)
        }
        data?.code == "ERROR_PASSWORD_REUSE" -> {
            getTytoString(R.string.ERROR_PASSWORD_REUSE)
        }
        data?.code == "ERROR_PASSWORD_CONTAINS_PERSONAL_DETAILS" -> {
            getTytoString(R.string.ERROR_PASSWORD_CONTAINS_PERSONAL_DETAILS)
        }
        else -> data?.code.orEmpty().let {
            val text = getTytoString(it)
            if (text.isNotEmpty() && text != it) {
                text
            } else {
                null
            }
        }
            ?: if (data?.errorMessage.isNullOrEmpty().not()) {
                data?.errorMessage.orEmpty()
            } else {
                if (data?.message.isNullOrEmpty().not()) {
                    data?.message.orEmpty()
                } else {
                    TorbeVikApplication.instance.getTytoString(R.string.DL_FAIL_TITLE)
                }
            }
    }
}

/**
 * wrapping response like
 * { "code": "ERROR_PASSWORD_REUSE" ... } to unlocalized text
 */
fun Throwable.getUnlocalizedErrorMessage(): String {

    val data = this.getTytoHttpErrorData()
    // The context comes from the application singleton, so the application instance must already
    // exist when this is called.
    val context = TorbeVikApplication.instance.applicationContext

    val text = when {
        data?.code == "ERROR_PASSWORD_EASILY_GUESSED" -> {
            context.getUnlocalizedString(R.string.ERROR_PASSWORD_EASILY_GUESSED)
        }

        data?.code == "ERROR_PASSWORD_REPEATING_LETTERS_FOUND" -> {
            context.getUnlocalizedString(R.string.ERROR_PASSWORD_REPEATING_LETTERS_FOUND)
        }

        data?.code == "ERROR_PASSWORD_CONSECUTIVE_LETTERS_FOUND" -> {
            context.getUnlocalizedString(R.string.ERROR_PASSWORD_CONSECUTIVE_LETTERS_FOUND)
        }

        data?.code == "ERROR_PASSWORD_QWERTY_FOUND" -> {
            context.getUnlocalizedString(R.string.ERROR_PASSWORD_QWERTY_FOUND)
        }
        data?.code == "ERROR_PASSWORD_DOES_NOT_MATCH" -> {
            context.getUnlocalizedString(R.string.REGISTRATION_PASSWORD_UPDATE_WRONG_PASSWORD_MESSAGE)
        }
        data?.code == "ERROR_PASSWORD_REUSE" -> {
            context.getUnlocalizedString(R.string.ERROR_PASSWORD_REUSE)
        }
        data?.code == "ERROR_PASSWORD_CONTAINS_PERSONAL_DETAILS" -> {
            context.getUnlocalizedString(R.string.ERROR_PASSWORD_CONTAINS_PERSONAL_DETAILS)
        }
        else -> data?.code.orEmpty().let {
            // The unmatched-code lookup uses getTytoString here too, not getUnlocalizedString.
            val text = getTytoString(it)
            if (text.isNotEmpty() && text != it) {
                text
            } else {
                null
            }
        }
            ?: if (data?.errorMessage.isNullOrEmpty().not()) {
                data?.errorMessage.orEmpty()
            } else {
                if (data?.message.isNullOrEmpty().not()) {
                    data?.message.orEmpty()
                } else {
                    context.getUnlocalizedString(R.string.DL_FAIL_TITLE)
                }
            }
    }.toString().let {
        if (it.isEmpty()) {
            context.getUnlocalizedString(R.string.KEY_REGISTRATION_PASSWORD_VALIDATION_RULE).toString()
        } else {
            it
        }
    }

    return text
}
