/*
 * Binds conversations into rows. setConversations replaces the whole list and redraws every row.
 * Each row takes its name and picture from whichever of Group or User the conversation is with.
 */
package com.beldetro.chatuikit.conversations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.chat.models.Conversation
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.TextMessage
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.databinding.BeldetroConversationsListItemsBinding

/**
 * Rows of conversations: avatar, name and the last message's text.
 */
class ConversationsAdapter(
    private val onItemClick: (View, Int, Conversation) -> Unit,
) : RecyclerView.Adapter<ConversationsAdapter.ConversationViewHolder>() {
    private val conversations = mutableListOf<Conversation>()

    fun setConversations(list: List<Conversation>) {
        conversations.clear()
        conversations.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = conversations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        val binding = BeldetroConversationsListItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The subtitle TextView is created once per holder, added to the item's subtitleView
        // container, and reused on every rebind.
        val subtitle = TextView(parent.context)
        binding.subtitleView.addView(subtitle)
        return ConversationViewHolder(binding, subtitle)
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        val conversation = conversations[position]
        // A conversation with anything other than a Group or User gets a null name and picture.
        val (name, picture) = when (val with = conversation.conversationWith) {
            is Group -> with.name to with.icon
            is User -> with.name to with.avatar
            else -> null to null
        }
        holder.binding.tvConversationsTitle.text = name
        holder.binding.conversationsAvatar.setAvatar(name, picture)
        // Only a TextMessage gives a subtitle. Any other last message yields null, which clears
        // text left in a recycled row.
        holder.subtitle.text = (conversation.lastMessage as? TextMessage)?.text
        // bindingAdapterPosition is read at click time, so it reflects moves since binding, while
        // the conversation is the one captured at bind time.
        holder.binding.root.setOnClickListener { onItemClick(it, holder.bindingAdapterPosition, conversation) }
    }

    class ConversationViewHolder(
        val binding: BeldetroConversationsListItemsBinding,
        val subtitle: TextView,
    ) : RecyclerView.ViewHolder(binding.root)
}
