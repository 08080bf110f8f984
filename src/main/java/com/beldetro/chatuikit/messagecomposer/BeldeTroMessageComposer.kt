/*
 * Sends the text typed in messageInput to the current target. setUser and setGroup each clear the
 * other, so only one receiver is set at a time, and sendText builds a TextMessage for it. The
 * field is cleared only in the success callback. The setters other than the target and the parent
 * id just store their values.
 */
package com.beldetro.chatuikit.messagecomposer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.TextMessage
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.databinding.BeldetroMessageComposerBinding

/**
 * Writes text messages to a user or a group, or replies in a thread when a parent message is
 * set. The text stays in the field when sending fails. It offers text only, so the attachment,
 * voice and mention settings are kept but have nothing to act on.
 */
class BeldeTroMessageComposer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroMessageComposerBinding.inflate(LayoutInflater.from(context), this, true)
    private var user: User? = null
    private var group: Group? = null
    /**
     * 0 means no thread. A nonzero id makes each sent message a reply to that message.
     */
    private var parentMessageId = 0L
    private var soundForMessagesDisabled = false
    private var attachmentButtonVisibility = VISIBLE
    private var audioAttachmentOptionVisibility = VISIBLE
    private var voiceNoteButtonVisibility = VISIBLE
    private var mentionsDisabled = false

    init {
        orientation = VERTICAL
        binding.messageInput.setOnSendClick(::sendText)
    }

    fun setUser(user: User) {
        this.user = user
        this.group = null
    }

    fun setGroup(group: Group) {
        this.group = group
        this.user = null
    }

    fun setParentMessageId(parentMessageId: Long) {
        this.parentMessageId = parentMessageId
    }

    fun disableSoundForMessages(disable: Boolean) {
        soundForMessagesDisabled = disable
    }

    fun setAttachmentButtonVisibility(visibility: Int) {
        attachmentButtonVisibility = visibility
    }

    fun setAudioAttachmentOptionVisibility(visibility: Int) {
        audioAttachmentOptionVisibility = visibility
    }

    fun setVoiceNoteButtonVisibility(visibility: Int) {
        voiceNoteButtonVisibility = visibility
    }

    fun setDisableMentions(disable: Boolean) {
        mentionsDisabled = disable
    }

    private fun sendText(text: String) {
        // The group is tried first, then the user. With neither set, the text is dropped and
        // nothing is sent.
        val message = group?.let { TextMessage(it.guid, text, BaseMessage.RECEIVER_TYPE_GROUP) }
            ?: user?.let { TextMessage(it.uid, text, BaseMessage.RECEIVER_TYPE_USER) }
            ?: return
        // Assigned even when 0, so after the id is reset to 0 messages go to the main conversation
        // again.
        message.parentMessageId = parentMessageId
        BeldeTro.sendMessage(message, object : BeldeTro.CallbackListener<TextMessage>() {
            override fun onSuccess(result: TextMessage?) {
                // Clearing waits for the success callback, so a second tap before it arrives sends
                // the same text again.
                binding.messageInput.clearText()
            }

            override fun onError(e: BeldeTroException) {}
        })
    }
}
