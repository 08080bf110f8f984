/*
 * Shows a thread's parent message in a one-row list backed by MessagesAdapter, with the reply
 * count beside it. setParentMessage stores the parent's id and its starting count. While the view
 * is attached, a message listener raises the count for each arriving text message whose parent id
 * matches. The listener is added on attach and removed on detach, under an id tied to this
 * instance.
 */
package com.beldetro.chatuikit.threadheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.TextMessage
import com.beldetro.chatuikit.databinding.BeldetroThreadHeaderBinding
import com.beldetro.chatuikit.messagelist.MessagesAdapter

/**
 * Head of a thread: the message replied to and the number of replies, counted on as replies
 * arrive while the view is attached.
 */
class BeldeTroThreadHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = BeldetroThreadHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Long presses on the parent bubble do nothing.
     */
    private val adapter = MessagesAdapter { _, _ -> }
    /**
     * 0 means no parent has been set, and replies are not counted until setParentMessage runs.
     */
    private var parentMessageId = 0L
    private var replyCount = 0
    /**
     * Tying the id to this instance lets add and remove refer to the same listener.
     */
    private val listenerId = "BeldeTroThreadHeader_" + System.identityHashCode(this)

    init {
        orientation = VERTICAL
        binding.rvParentBubbleView.layoutManager = LinearLayoutManager(context)
        binding.rvParentBubbleView.adapter = adapter
    }

    fun setParentMessage(message: BaseMessage) {
        parentMessageId = message.id
        replyCount = message.replyCount
        adapter.setMessages(listOf(message))
        binding.tvReplies.text = replyCount.toString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BeldeTro.addMessageListener(listenerId, object : BeldeTro.MessageListener() {
            override fun onTextMessageReceived(message: TextMessage) {
                // Posting moves the counter and text update onto the view's UI thread, whatever
                // thread the callback runs on.
                post {
                    if (parentMessageId != 0L && message.parentMessageId == parentMessageId) {
                        binding.tvReplies.text = (++replyCount).toString()
                    }
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        // Replies that arrive while the view is detached are not counted.
        BeldeTro.removeMessageListener(listenerId)
        super.onDetachedFromWindow()
    }
}
