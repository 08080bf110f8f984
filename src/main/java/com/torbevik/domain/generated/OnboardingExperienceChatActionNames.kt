/*
 * Enumerates the analytics actions for the onboarding experience chat: a message received, the
 * chat starting, the chat ending, and a call-to-action button press. Each event string is exposed
 * through value.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class OnboardingExperienceChatActionNames(override val value: String) : IAnalyticsActionNames {
    ONBOARDING_EXPERIENCE_CHAT_MESSAGE_RECEIVED("onboarding_experience_message_received"),
    ONBOARDING_EXPERIENCE_CHAT_START("onboarding_experience_chat_start"),
    ONBOARDING_EXPERIENCE_CHAT_END("onboarding_experience_chat_end"),
    ONBOARDING_EXPERIENCE_CHAT_CTA("onboarding_experience_chat_cta_button");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<OnboardingExperienceChatActionNames> {

        /**
         * Expects the constant name, such as "ONBOARDING_EXPERIENCE_CHAT_CTA", and not its value
         * "onboarding_experience_chat_cta_button". A null string fails at !!, and an unknown name
         * makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): OnboardingExperienceChatActionNames =
                valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<OnboardingExperienceChatActionNames?> =
                arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingExperienceChatActionNames> = Creator()
    }
}
