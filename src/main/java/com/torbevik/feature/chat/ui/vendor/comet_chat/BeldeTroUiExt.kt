/*
 * Sets up the chat kit's composer and message list for this app. The composer hides attachment,
 * audio and voice-note controls and turns off sounds and mentions. The list turns off sounds,
 * reactions and swipe-to-reply, and installs templates whose option menus depend on who sent each
 * message.
 */
package com.torbevik.feature.chat.ui.vendor.comet_chat

import android.view.View
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chatuikit.messagecomposer.BeldeTroMessageComposer
import com.beldetro.chatuikit.messagelist.BeldeTroMessageList
import com.beldetro.chatuikit.shared.framework.ChatConfigurator
import com.beldetro.chatuikit.shared.interfaces.Function3
import com.beldetro.chatuikit.shared.models.BeldeTroMessageOption
import com.beldetro.chatuikit.shared.models.BeldeTroMessageTemplate

fun BeldeTroMessageList.setTytoTemplates() {
    val actionSet1 = setOf("reply_in_thread", "message_privately")
    val actionSet2 = setOf("reply_in_thread", "edit", "delete")
    val templates = ChatConfigurator.getDataSource().getMessageTemplates(this.additionParameter) ?: emptyList()
    val loggedInUser = BeldeTro.getLoggedInUser()
    val loggedInUid = loggedInUser?.uid
    for (template in templates) {
        // The original provider is captured before it is replaced, so the wrapper calls it rather
        // than itself.
        val defaultOptions = template.options
        // Own messages keep actionSet2 options, messages of others keep actionSet1 options
        template.options = Function3 { context, message, group ->
            defaultOptions.apply(context, message, group).let {
                // The logged-in uid was read once, when templates were set, and not each time a
                // menu opens.
                if (message?.sender?.uid == loggedInUid) {
                    it?.filter { actionSet2.contains(it.id) }
                } else {
                    it?.filter { actionSet1.contains(it.id) }
                }
            }
        }
    }
    setTemplates(templates)
}

fun BeldeTroMessageComposer.setupTytoComposer() {
    disableSoundForMessages(true)
    setAttachmentButtonVisibility(View.GONE)
    setAudioAttachmentOptionVisibility(View.GONE)
    setVoiceNoteButtonVisibility(View.GONE)
    setDisableMentions(true)
}

fun BeldeTroMessageList.setupTytoMessageList() {
    disableSoundForMessages(true)
    setTytoTemplates()
    setMessageReactionOptionVisibility(View.GONE)
    setSwipeToReplyEnabled(false)
}
