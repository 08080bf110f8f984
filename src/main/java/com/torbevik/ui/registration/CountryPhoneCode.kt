/*
 * Holds one country's name, dial code and code, together with string key constants.
 */
package com.torbevik.ui.registration

data class CountryPhoneCode(val name: String, val dialCode: String, val code: String) {
    companion object {
        const val KEY_NAME = "name"
        const val KEY_DIAL_CODE = "dial_code"
        const val KEY_CODE = "code"
    }
}
