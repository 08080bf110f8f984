/*
 * Lists group members through GroupMembersAdapter and reloads whenever the group is set or the
 * search text changes. loadMembers picks the plain or the search request builder by whether the
 * keyword is blank. It stamps each fetch with a generation number, so only the newest request may
 * update the screen. Nothing loads until setGroup has been called, because loadMembers returns
 * while group is null. Setting a builder or an option visibility starts no load.
 */
package com.beldetro.chatuikit.groupmembers

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.core.GroupMembersRequest
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.GroupMember
import com.beldetro.chatuikit.databinding.BeldetroGroupMembersListViewBinding

/**
 * The members of a group, with a search field. It offers no member actions, so the scope-change,
 * kick and ban settings are only kept.
 */
class BeldeTroGroupMembers @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroGroupMembersListViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var adapter = GroupMembersAdapter(context)
    private var group: Group? = null
    private var groupMembersRequestBuilder: GroupMembersRequest.GroupMembersRequestBuilder? = null
    private var searchRequestBuilder: GroupMembersRequest.GroupMembersRequestBuilder? = null
    private var scopeChangeOptionVisibility = VISIBLE
    private var kickMemberOptionVisibility = VISIBLE
    private var banMemberOptionVisibility = VISIBLE
    /**
     * Counts loads started. A callback whose captured number differs from this one was overtaken
     * by a later load and is dropped.
     */
    private var loadGeneration = 0

    init {
        orientation = VERTICAL
        binding.recyclerviewGroupMembersList.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewGroupMembersList.adapter = adapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit starts a new fetch. The generation check stops out-of-order replies
                // from showing results for older text.
                loadMembers(s?.toString().orEmpty())
            }
        })
        // Setting empty text fires afterTextChanged, which reloads the unfiltered list.
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }
    }

    /**
     * The new adapter is also attached to the RecyclerView, so later loads, which use this field,
     * fill the visible list.
     */
    fun setAdapter(adapter: GroupMembersAdapter) {
        this.adapter = adapter
        binding.recyclerviewGroupMembersList.adapter = adapter
    }

    fun setGroupMembersRequestBuilder(builder: GroupMembersRequest.GroupMembersRequestBuilder) {
        groupMembersRequestBuilder = builder
    }

    fun setSearchRequestBuilder(builder: GroupMembersRequest.GroupMembersRequestBuilder) {
        searchRequestBuilder = builder
    }

    fun setGroup(group: Group) {
        this.group = group
        // Uses any text already typed, so a group set after the user started searching still shows
        // filtered members.
        loadMembers(binding.etSearch.text?.toString().orEmpty())
    }

    fun setToolbarVisibility(visibility: Int) {
        binding.toolbar.visibility = visibility
    }

    fun setScopeChangeOptionVisibility(visibility: Int) {
        scopeChangeOptionVisibility = visibility
    }

    fun setKickMemberOptionVisibility(visibility: Int) {
        kickMemberOptionVisibility = visibility
    }

    fun setBanMemberOptionVisibility(visibility: Int) {
        banMemberOptionVisibility = visibility
    }

    private fun loadMembers(keyword: String) {
        val guid = group?.guid ?: return
        // Blank includes whitespace only, so "  " loads the plain list. Without a custom builder,
        // a new one is made per load from the group's guid.
        val builder = if (keyword.isBlank()) {
            groupMembersRequestBuilder ?: GroupMembersRequest.GroupMembersRequestBuilder(guid)
        } else {
            (searchRequestBuilder ?: GroupMembersRequest.GroupMembersRequestBuilder(guid)).setSearchKeyword(keyword)
        }
        // Example: typing "a" then "ab" starts loads 1 and 2. If load 1 answers last, its
        // generation 1 differs from loadGeneration 2 and the reply is ignored.
        val generation = ++loadGeneration
        builder.build().fetchNext(object : BeldeTro.CallbackListener<List<GroupMember>>() {
            override fun onSuccess(result: List<GroupMember>?) {
                if (generation != loadGeneration) return
                val members = result.orEmpty()
                binding.shimmerParentLayout.visibility = View.GONE
                binding.errorGroupMembersLayout.visibility = View.GONE
                // An empty result shows the empty layout and hands the adapter an empty list,
                // leaving no rows.
                binding.emptyGroupMembersLayout.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
                adapter.setGroupMembers(members)
            }

            override fun onError(e: BeldeTroException) {
                if (generation != loadGeneration) return
                binding.shimmerParentLayout.visibility = View.GONE
                binding.errorGroupMembersLayout.visibility = View.VISIBLE
            }
        })
    }
}
