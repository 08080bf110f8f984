/*
 * Holds the messages behind a RecyclerView. setMessages replaces the whole list, and addMessage
 * appends one message at the end. Each row is a message bubble that wraps a single text bubble.
 * Binding a row aligns it by whether the logged-in user sent the message, and reports a long press
 * with the message and its row.
 */
package com.beldetro.chatuikit.messagelist

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.TextMessage
import com.beldetro.chatuikit.shared.views.messagebubble.BeldeTroMessageBubble
import com.beldetro.chatuikit.shared.views.textbubble.BeldeTroTextBubble

/**
 * Rows of messages, oldest first. The logged-in user's messages sit at the end of the row.
 */
internal class MessagesAdapter(
    private val onLongClick: (BaseMessage, View) -> Unit,
) : RecyclerView.Adapter<MessagesAdapter.MessageViewHolder>() {
    private val messages = mutableListOf<BaseMessage>()

    fun setMessages(list: List<BaseMessage>) {
        messages.clear()
        messages.addAll(list)
        // Every row is rebound, since the new list may differ at any position.
        notifyDataSetChanged()
    }

    fun addMessage(message: BaseMessage) {
        // A message whose id is already present is ignored, so adding the same message twice gives
        // one row. The check scans the whole list.
        if (messages.any { it.id == message.id }) return
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    override fun getItemCount() = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val row = BeldeTroMessageBubble(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
        }
        val textBubble = BeldeTroTextBubble(parent.context)
        row.addView(textBubble, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return MessageViewHolder(row, textBubble)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        // A sender without a uid never counts as the user's own. The first check stops null
        // matching null when no user is logged in.
        val isOwn = message.sender?.uid != null && message.sender?.uid == BeldeTro.getLoggedInUser()?.uid
        holder.row.gravity = if (isOwn) Gravity.END else Gravity.START
        // Non-text messages get null text. This clears text left over from a reused holder's
        // earlier message.
        holder.textBubble.setText((message as? TextMessage)?.text)
        // The listener is set again on each bind, so it captures the message now at this position.
        // Returning true consumes the long press.
        holder.row.setOnLongClickListener {
            onLongClick(message, holder.row)
            true
        }
    }

    class MessageViewHolder(val row: BeldeTroMessageBubble, val textBubble: BeldeTroTextBubble) : RecyclerView.ViewHolder(row)
}
