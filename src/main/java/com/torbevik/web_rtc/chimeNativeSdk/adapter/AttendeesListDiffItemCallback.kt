/*
 * DiffUtil rules for attendee lists. Identity is the attendeeId, and content equality compares
 * every visible field. Any change hands back the new item as a payload.
 */
package com.torbevik.web_rtc.chimeNativeSdk.adapter

import androidx.recyclerview.widget.DiffUtil

class AttendeesListDiffItemCallback : DiffUtil.ItemCallback<AttendeeItem>() {
    override fun areItemsTheSame(oldItem: AttendeeItem, newItem: AttendeeItem): Boolean {
        return oldItem.attendeeId == newItem.attendeeId
    }

    /**
     * videoTileState is left out, so a change in tile state alone counts as unchanged and does not
     * trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: AttendeeItem, newItem: AttendeeItem): Boolean {
        return oldItem.isMy == newItem.isMy &&
                oldItem.attendeeId == newItem.attendeeId
                && oldItem.tileId == newItem.tileId
                && oldItem.attendeeRealName == newItem.attendeeRealName
                && oldItem.attendeeDisplayName == newItem.attendeeDisplayName
                && oldItem.isMirrorMode == newItem.isMirrorMode
                && oldItem.isAvatarVisible == newItem.isAvatarVisible
                && oldItem.isMuteStatusIconVisible == newItem.isMuteStatusIconVisible
                && oldItem.muteStatusIconResId == newItem.muteStatusIconResId
                && oldItem.enableDialer == newItem.enableDialer
                && oldItem.avatarBgColor == newItem.avatarBgColor
    }

    /**
     * Returning a non-null payload lets RecyclerView's default animator reuse the same holder for
     * the change instead of cross-fading two holders, even though the adapter ignores the
     * payload's contents.
     */
    override fun getChangePayload(oldItem: AttendeeItem, newItem: AttendeeItem): Any? {
        return newItem
    }
}
