package com.torbevik.web_rtc.chimeNativeSdk.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.utils.DefaultModality
import com.google.gson.Gson
import com.torbevik.web_rtc.chimeNativeSdk.NAME_MIN_LENGTH
import com.torbevik.web_rtc.chimeNativeSdk.SPACE
import com.torbevik.web_rtc.chimeNativeSdk.data.DataMessageAction

/**
 * The screen-share attendee of an attendee has the attendee's id followed by this modality.
 */
private const val CONTENT_MODALITY = "#content"

/**
 * Parses the message text as a [DataMessageAction]; null when the text is not such JSON.
 */
fun getAction(dataMessage: DataMessage): DataMessageAction? =
    try {
        Gson().fromJson(dataMessage.text(), DataMessageAction::class.java)
    } catch (e: Exception) {
        null
    }

/**
 * Initials for an attendee's avatar: the first letters of the first two words ("John Smith" gives
 * "JS"), or the first NAME_MIN_LENGTH letters of a single word ("anna" gives "AN"). Null for a blank
 * name.
 */
fun getShortName(name: String): String? {
    val words = name.trim().split(SPACE).filter { it.isNotEmpty() }
    return when {
        words.size >= 2 -> "${words[0].first()}${words[1].first()}".uppercase()
        words.size == 1 -> words[0].take(NAME_MIN_LENGTH).uppercase()
        else -> null
    }
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * True when this is a screen share (content) attendee.
 */
fun isScreenShare(attendeeInfo: AttendeeInfo): Boolean = attendeeInfo.attendeeId.endsWith(CONTENT_MODALITY)

/**
 * True when this attendee and [attendeeId] are the same person, counting an attendee's screen
 * share as the attendee.
 */
fun AttendeeInfo.isRelatedTo(attendeeId: String): Boolean =
    DefaultModality(this.attendeeId).base() == DefaultModality(attendeeId).base()
