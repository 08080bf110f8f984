/*
 * Keeps its own copy of the members and redraws every row when the list or a title style changes.
 * For both title settings, 0 means the title keeps the look defined by the item layout.
 */
package com.beldetro.chatuikit.groupmembers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldetro.chat.models.GroupMember
import com.beldetro.chatuikit.databinding.BeldetroGroupMemberListItemBinding

/**
 * Rows of group members: avatar, name and, unless the member is a participant, the member's
 * scope.
 */
open class GroupMembersAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val members = mutableListOf<GroupMember>()
    private var itemTitleTextColor = 0
    private var itemTitleTextAppearance = 0

    fun setGroupMembers(list: List<GroupMember>) {
        members.clear()
        members.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemTitleTextColor(color: Int) {
        itemTitleTextColor = color
        notifyDataSetChanged()
    }

    fun setItemTitleTextAppearance(appearance: Int) {
        itemTitleTextAppearance = appearance
        notifyDataSetChanged()
    }

    override fun getItemCount() = members.size

    /**
     * Inflates with the context given to the constructor rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyViewHolder(BeldetroGroupMemberListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type, such as one made by a subclass's onCreateViewHolder, is left
        // unbound.
        val binding = (holder as? MyViewHolder)?.binding ?: return
        val member = members[position]
        binding.tvMemberTitle.text = member.name
        // The appearance is applied before the colour because setTextAppearance can set a text
        // colour of its own, which the explicit colour must override.
        if (itemTitleTextAppearance != 0) binding.tvMemberTitle.setTextAppearance(itemTitleTextAppearance)
        if (itemTitleTextColor != 0) binding.tvMemberTitle.setTextColor(itemTitleTextColor)
        binding.memberAvatar.setAvatar(member.name, member.avatar)
        binding.tvScope.text = member.scope
        // Compared with the exact string "participant". Any other value, including null, shows the
        // scope card.
        binding.scopeCard.visibility = if (member.scope == "participant") View.GONE else View.VISIBLE
    }

    class MyViewHolder(val binding: BeldetroGroupMemberListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
