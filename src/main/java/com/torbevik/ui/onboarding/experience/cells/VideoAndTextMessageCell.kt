/*
 * Binds a cell with a video, message text and an avatar. A video name on the model becomes a
 * dynamic remote video name for the player, and with no video the player is hidden. Avatar
 * visibility follows the model until onRecycled unsubscribes.
 */
package com.torbevik.ui.onboarding.experience.cells

import com.torbevik.databinding.CellVideoAndTextMessageBinding
import com.torbevik.domain.remote_files.RemoteVideoName
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.widget.celladapter.Cell

class VideoAndTextMessageCell(private val binding: CellVideoAndTextMessageBinding) :
    Cell<VideoAndTextMessageModel, CellVideoAndTextMessageBinding, Cell.Listener<VideoAndTextMessageModel>>(binding) {

    override fun bindView() {
        val context = binding.root.context
        if(item?.video != null) {
            // The double-bang is reached only after the null check one line above.
            binding.exoPlayerView.setStaticResourceName(RemoteVideoName.createDynamicRemoteVideoName(item?.video!!))
        } else {
            binding.exoPlayerView.gone()
        }
        binding.exoPlayerView.hidePauseButton()
        // When playback ends, the player pauses, rewinds to the start and refreshes its control
        // icon, so it rests at the beginning instead of on the last frame.
        binding.exoPlayerView.setEndListener {
            binding.exoPlayerView.pause()
            binding.exoPlayerView.resetPlaybackPosition()
            binding.exoPlayerView.updateControlButtonIcon()
       }
        with(binding) {
            // An empty lookup result falls back to the raw text.
            messageTextView.text = item?.text?.let { text -> getTytoString(text).ifEmpty { text } }
            item?.subscribeOnAvatarChanged {
                avatarImageView.setVisible(it)
            }
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        item?.unsubscribeOnAvatarChanged()
    }
}
