/*
 * Holds one shared MessagesDataSource that supplies the message templates. It builds one template,
 * for text messages in the message category. The template's options function builds a fresh list
 * on each call, from the list's settings, the message and the conversation's group.
 */
package com.beldetro.chatuikit.shared.framework

import android.view.View
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.models.Group
import com.beldetro.chatuikit.shared.interfaces.Function3
import com.beldetro.chatuikit.shared.models.AdditionParameter
import com.beldetro.chatuikit.shared.models.BeldeTroMessageOption
import com.beldetro.chatuikit.shared.models.BeldeTroMessageTemplate

/**
 * Where the kit takes its message templates from.
 */
object ChatConfigurator {
    private val dataSource = MessagesDataSource()

    fun getDataSource(): MessagesDataSource = dataSource
}

class MessagesDataSource {
    /** A new template list on each call, so callers may change the templates they get. */
    fun getMessageTemplates(additionParameter: AdditionParameter): List<BeldeTroMessageTemplate> =
        listOf(
            BeldeTroMessageTemplate(
                category = "message",
                type = "text",
                options = Function3 { _, message, group ->
                    val options = mutableListOf<BeldeTroMessageOption>()
                    // Reply in thread is offered only when the list shows that option and the
                    // message is not itself a reply (parent id 0). A null message fails this
                    // check.
                    if (additionParameter.replyInThreadOptionVisibility == View.VISIBLE && message?.parentMessageId == 0L) {
                        options += BeldeTroMessageOption("reply_in_thread", "Reply in thread")
                    }
                    // When no user is logged in and the message or sender is null, both sides are
                    // null and the message does not count as from another user.
                    val fromOther = message?.sender?.uid != BeldeTro.getLoggedInUser()?.uid
                    // Message privately is offered only in a group, and only on other users'
                    // messages.
                    if (group != null && fromOther) {
                        options += BeldeTroMessageOption("message_privately", "Message privately")
                    }
                    options
                },
            )
        )
}
