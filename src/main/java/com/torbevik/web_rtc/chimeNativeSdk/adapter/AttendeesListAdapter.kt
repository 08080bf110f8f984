/*
 * RecyclerView ListAdapter for attendee video tiles. It diffs the submitted AttendeeItem lists
 * with AttendeesListDiffItemCallback, creates an AttendeeHolder for each item_video row and binds
 * each item together with the shared showOnlyMyTile flag. Dialer clicks come back from the holder
 * as positions and are mapped to items here before the caller's listener runs.
 */
package com.torbevik.web_rtc.chimeNativeSdk.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.torbevik.R
import com.torbevik.web_rtc.chimeNativeSdk.utils.inflate

class AttendeesListAdapter(
    private val audioVideoFacade: AudioVideoFacade,
    private val dialerClickListener: (item: AttendeeItem) -> Unit
) : ListAdapter<AttendeeItem, AttendeeHolder>(
    AttendeesListDiffItemCallback()
) {
    /**
     * Read only while binding, so changing it does not redraw rows that are already bound until
     * they are bound again.
     */
    var showOnlyMyTile = false
    private val logger = ConsoleLogger(LogLevel.DEBUG)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendeeHolder {
        val view = parent.inflate(R.layout.item_video, false)
        return AttendeeHolder(
            view,
            audioVideoFacade,
            logger,
            dialerClickListener = {
                try {
                    // A stale position such as -1 makes getItem throw, and the empty catch then
                    // drops the click without calling the listener.
                    val item = getItem(it)
                    if (item != null) {
                        dialerClickListener(item)
                    }
                } catch (e: Exception){
                }

            }
        )
    }

    override fun onBindViewHolder(holder: AttendeeHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, showOnlyMyTile)
    }

    /**
     * Payloads are ignored, and every partial update does a full bind.
     */
    override fun onBindViewHolder(
        holder: AttendeeHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        holder.bind(item, showOnlyMyTile)
    }
}
