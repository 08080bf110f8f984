/*
 * Binds one AttendeeItem to a recycled video-tile row built from the item_video layout. The
 * constructor wires the render view's logger and the dialer click once, and bind() runs on every
 * adapter bind to push the item's video tile, name, avatar, mute icon and visibility into the
 * views. The dialer callback passes only the holder's current adapter position, so the adapter has
 * to turn that into an item. When showOnlyMyTile is set, tiles that are not the local user's are
 * collapsed to GONE.
 */
package com.torbevik.web_rtc.chimeNativeSdk.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.DefaultVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoScalingType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import com.torbevik.R
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.web_rtc.chimeNativeSdk.utils.getShortName

/**
 * The logger goes only to the render view, and the dialer listener receives a position, not an
 * item.
 */
class AttendeeHolder(
    private val view: View,
    private val audioVideo: AudioVideoFacade,
    logger: Logger,
    dialerClickListener: (position: Int) -> Unit
) :
    RecyclerView.ViewHolder(view) {
    val tileContainer: ConstraintLayout = view.findViewById(R.id.tile_container)
    val llDialer: LinearLayout = view.findViewById(R.id.ll_dialer)

    init {
        view.findViewById<DefaultVideoRenderView>(R.id.video_surface).setLogger(logger)
        // bindingAdapterPosition is read when the click happens, not at construction, so it can be
        // NO_POSITION (-1) if the holder is no longer bound.
        llDialer.setOnClickListener { dialerClickListener(bindingAdapterPosition) }
    }

    fun bind(item: AttendeeItem, showOnlyMyTile: Boolean) {
        val videoView = view.findViewById<DefaultVideoRenderView>(R.id.video_surface)
        // The render view is attached to the Chime tile only when the item has a tile id.
        if (item.tileId != null) {
            audioVideo.bindVideoView(videoView, item.tileId)
        }
        view.findViewById<TextView>(R.id.attendee_name).text = item.attendeeDisplayName

        val avatarLayout = view.findViewById<View>(R.id.avatarLayout)
        val muteIcon = view.findViewById<View>(R.id.muteIcon)
        avatarLayout.setVisible(item.isAvatarVisible)
        muteIcon.setVisible(item.isMuteStatusIconVisible)
        view.findViewById<ImageView>(R.id.muteIcon).setImageResource(item.muteStatusIconResId)
        videoView.setMirror(item.isMirrorMode)
        videoView.scalingType = VideoScalingType.AspectFill
        videoView.setHardwareScaling(false)
        val shortName = getShortName(item.attendeeRealName)
        // The short-name text is written only when getShortName returns non-null.
        if (shortName != null) {
            view.findViewById<TextView>(R.id.shortName).text = shortName
        }
        videoView.visibility = if (showOnlyMyTile && !item.isMy) {
            View.GONE
        } else {
            View.VISIBLE
        }
        view.findViewById<CardView>(R.id.avatarLayoutBgCard).setCardBackgroundColor(item.avatarBgColor)

        // The whole row takes the same GONE or VISIBLE value as the video view. For example, with
        // showOnlyMyTile = true, an item with isMy = false hides both, while an item with isMy =
        // true shows both.
        view.visibility = if (showOnlyMyTile && !item.isMy) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // setVisibleAndGone is given the enableDialer flag, so the dialer shows or collapses with
        // each bind.
        llDialer.setVisibleAndGone(item.enableDialer)
    }
}
