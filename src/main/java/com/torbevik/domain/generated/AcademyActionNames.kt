/*
 * Enumerates the analytics action identifiers for the academy flow, each constant carrying a
 * string value exposed through IAnalyticsActionNames. Parcelable support lets a constant be passed
 * in a Bundle or Intent. writeToParcel stores the constant name and CREATOR restores it with
 * valueOf, so the value string plays no part in that round trip.
 */
package com.torbevik.domain.generated

import android.os.Parcel
import android.os.Parcelable

enum class AcademyActionNames(override val value: String) : IAnalyticsActionNames, Parcelable {
    ACTION_USER_SEEN_VIDEO_COMPLETE("ACTION_USER_SEEN_VIDEO_COMPLETE"),
    WATCH_INTRO_TUTORIAL("WATCH_INTRO_TUTORIAL"),
    START_CHECKUP_PREFIX("START_CHECKUP"),
    REDO_CHECKUP_PREFIX("REDO"),
    LEARN_CHECKUP_PREFIX("LEARN"),
    WATCH_TUTORIAL_PREFIX("WATCH_TUTORIAL"),
    /**
     * The value "begin" differs from the constant name, so code reading value gets "begin" while a
     * parcel carries "START_ACADEMY".
     */
    START_ACADEMY("begin"),
    BACK_TUTORIAL_PREFIX("BACK"),
    HELP_TUTORIAL_PREFIX("HELP"),
    PAGE_TIPS_TUTORIAL_PREFIX("PAGE_TIPS"),
    /**
     * This constant and WATCH_TUTORIAL_PREFIX share the value "WATCH_TUTORIAL", so anything keyed
     * on value sees them as one; parcelling goes by name and keeps them apart.
     */
    WATCH_TUTORIAL_TIPS_PREFIX("WATCH_TUTORIAL"),
    START_TIPS_PREFIX("START"),
    RE_WATCH_TUTORIAL_TIPS_PREFIX("RE_WATCH_TUTORIAL"),
    CONTINUE_ACADEMY("CONTINUE_ACADEMY"),
    REMIND_ACADEMY("REMIND_ACADEMY"),
    DONT_SHOW_ACADEMY("DONT_SHOW_ACADEMY"),
    STAY("STAY"),
    ACTION_USER_SKIPPED_VIDEO("ACTION_USER_SKIPPED_VIDEO"),
    ACTION_USER_SKIPPED_VIDEO_PROGRESS("ACTION_USER_SKIPPED_VIDEO_PROGRESS"),
    PRE_CHECKUP_COMPLETE("PRE_CHECKUP_COMPLETE"),
    ACADEMY_CHECKUP_SKIPPED("ACADEMY_CHECKUP_SKIPPED"),
    ACADEMY_CHECKUP_COMPLETE("ACADEMY_CHECKUP_COMPLETE"),
    ACADEMY_CHECKUP_REPEAT("ACADEMY_CHECKUP_REPEAT"),
    CALL_ASSISTANT_FROM_CHECKUP("CALL_ASSISTANT_FROM_CHECKUP"),
    ACADEMY_CHECKUP_COMPLETED("ACADEMY_CHECKUP_COMPLETED"),
    ACADEMY_SUBSTEP_IMPRESSION("ACADEMY_SUBSTEP_IMPRESSION"),
    ACADEMY_RESUMED_FROM_ALERT("ACADEMY_RESUMED_FROM_ALERT"),
    ACADEMY_RESUMED_ALERT_USER_SELECT_NEVER_AGAIN("ACADEMY_RESUMED_ALERT_USER_SELECT_NEVER_AGAIN"),
    ACADEMY_RESUMED_ALERT_USER_SELECT_NO("ACADEMY_RESUMED_ALERT_USER_SELECT_NO"),
    ACADEMY_REPLAY_TUTORIAL("ACADEMY_REPLAY_TUTORIAL"),
    ACADEMY_TYTO_DEVICE_DISCONNECTED("ACADEMY_TYTO_DEVICE_DISCONNECTED"),
    ACADEMY_COMPLETED_SCREEN_WAS_SHOWN("ACADEMY_COMPLETED_SCREEN_WAS_SHOWN"),
    ACADEMY_SHOW_INSTRUCTIONS("ACADEMY_SHOW_INSTRUCTIONS"),
    ACADEMY_SHOW_INSTRUCTIONS_VIDEO("ACADEMY_SHOW_INSTRUCTIONS_VIDEO"),
    ACADEMY_TROUBLESHOOTING("ACADEMY_TROUBLESHOOTING"),
    ACADEMY_STOP_AND_CALL("ACADEMY_STOP_AND_CALL"),
    ACADEMY_HELP_POPUP_CANCEL_SELECTED("ACADEMY_HELP_POPUP_CANCEL_SELECTED"),
    /**
     * From here the values switch to mixed case, such as "Academy_dismissed_with_no_checkups", and
     * a plain == comparison on value is case sensitive.
     */
    ACADEMY_DISMISSED_WITH_NO_CHECKUPS("Academy_dismissed_with_no_checkups"),
    ACADEMY_DISMISSED_WITH_CHECKUPS("Academy_dismissed_with_checkups"),
    ACADEMY_IN_PROGRESS("Academy_In_progress"),
    ACADEMY_COMPLETED("Academy_completed"),
    ACADEMY_NOT_STARTED("Academy_not_started"),
    PREFIX_COMPLETED("checkup_completed");

    companion object CREATOR : Parcelable.Creator<AcademyActionNames> {
        override fun createFromParcel(parcel: Parcel): AcademyActionNames {
            // Reads back the name written by writeToParcel. A null string throws at !!, and a name
            // with no matching constant, such as one that has since been renamed, makes valueOf
            // throw IllegalArgumentException.
            return AcademyActionNames.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<AcademyActionNames?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes name rather than value, so renaming a constant changes what is parcelled even
        // when its value stays the same.
        parcel.writeString(this.name)
    }
}
