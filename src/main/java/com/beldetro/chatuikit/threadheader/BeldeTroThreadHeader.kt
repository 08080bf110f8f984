package com.beldetro.chatuikit.threadheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chatuikit.databinding.BeldetroThreadHeaderBinding
import com.beldetro.chatuikit.messagelist.MessagesAdapter

/**
 * Head of a thread: the message replied to and the number of replies.
 */
class BeldeTroThreadHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = BeldetroThreadHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = MessagesAdapter { _, _ -> }

    init {
        orientation = VERTICAL
        binding.rvParentBubbleView.layoutManager = LinearLayoutManager(context)
        binding.rvParentBubbleView.adapter = adapter
    }

    fun setParentMessage(message: BaseMessage) {
        adapter.setMessages(listOf(message))
        binding.tvReplies.text = message.replyCount.toString()
    }
}
