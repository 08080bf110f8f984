/*
 * Enumerates the analytics action names for the biometric prompt flow, covering the yes, no and
 * don't-ask-again dialog answers, the password-change notice, and login success or failure. Each
 * event string is exposed through value.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class BiometricActionNames(override val value: String) : IAnalyticsActionNames {
    BIOMETRIC_DIALOG_YES("dialog_YES"),
    BIOMETRIC_DIALOG_NO("dialog_NO"),
    BIOMETRIC_DIALOG_DONT_ASK_AGAIN("dialog_DONT_ASK_AGAIN"),
    BIOMETRIC_DIALOG_DONT_ASK_AGAIN_UNCHECKED("dialog_DONT_ASK_AGAIN_unchecked"),
    BIOMETRIC_PROMPT_CHANGE_PASSWORD_DISPLAYED("biometric_prompt_change_password_displayed"),
    BIOMETRIC_PROMPT_LOGIN_SUCCESS("login_success"),
    BIOMETRIC_PROMPT_LOGIN_FAILED("login_failed");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<BiometricActionNames> {

        /**
         * Resolves by constant name, so the parcel must contain a string such as
         * "BIOMETRIC_PROMPT_LOGIN_SUCCESS", not the value "login_success". Otherwise valueOf
         * throws IllegalArgumentException, and a null string fails at !!.
         */
        override fun createFromParcel(parcel: Parcel): BiometricActionNames =
                valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<BiometricActionNames?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BiometricActionNames> = Creator()
    }
}
