/*
 * Immutable per-attendee row model that the list adapter binds. It carries the Chime tile id and
 * state, the display and real names, and precomputed visual flags such as the mute icon resource
 * and the avatar background colour.
 */
package com.torbevik.web_rtc.chimeNativeSdk.adapter

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState

data class AttendeeItem(
    val isMy: Boolean,
    val attendeeId: String,
    val tileId: Int?,
    val videoTileState: VideoTileState?,
    val attendeeDisplayName: String,
    val attendeeRealName: String,

    val isMirrorMode: Boolean,
    val isAvatarVisible: Boolean,
    val isMuteStatusIconVisible: Boolean,
    val enableDialer: Boolean,
    @DrawableRes
    val muteStatusIconResId: Int,
    @ColorInt
    val avatarBgColor: Int
)
