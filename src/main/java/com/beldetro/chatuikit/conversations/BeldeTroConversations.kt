/*
 * Shows conversations through ConversationsAdapter, fetched by ConversationsViewModel, which
 * reports into showConversations or into the error lambda below. Attaching registers a message
 * listener under this instance's id and refreshes, and detaching removes that listener. Click,
 * load and empty callbacks and the request builder are only stored in fields and read at the next
 * click or load, so setting them starts no reload.
 */
package com.beldetro.chatuikit.conversations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.core.ConversationsRequest
import com.beldetro.chat.models.Conversation
import com.beldetro.chat.models.TextMessage
import com.beldetro.chatuikit.databinding.BeldetroConversationsListViewBinding

/**
 * The logged-in user's conversations. The list loads when the view is attached and again on every
 * new message while it stays attached.
 */
class BeldeTroConversations @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroConversationsListViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var onItemClick: ((View, Int, Conversation?) -> Unit)? = null
    private var onLoad: ((List<Conversation>) -> Unit)? = null
    private var onEmpty: (() -> Unit)? = null
    private var soundForMessagesDisabled = false
    private var deleteConversationOptionVisibility = VISIBLE
    /**
     * Built from identityHashCode so that the remove call in onDetachedFromWindow names the same
     * id this instance added.
     */
    private val listenerId = "BeldeTroConversations_" + System.identityHashCode(this)
    /**
     * The adapter holds a forwarding lambda rather than the listener itself, so setOnItemClick can
     * replace the listener after the adapter exists.
     */
    private val adapter = ConversationsAdapter { view, position, conversation -> onItemClick?.invoke(view, position, conversation) }
    /**
     * On error, every other state is hidden and only the error view shows. The retry button set up
     * in init calls refreshList again.
     */
    private val viewModel = ConversationsViewModel(::showConversations) {
        binding.shimmerParentLayout.visibility = View.GONE
        binding.errorStateView.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.recyclerviewConversationsList.visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        binding.recyclerviewConversationsList.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewConversationsList.adapter = adapter
        binding.btnRetry.setOnClickListener { viewModel.refreshList() }
    }

    fun getBinding(): BeldetroConversationsListViewBinding = binding

    fun getViewModel(): ConversationsViewModel = viewModel

    fun getConversationsAdapter(): ConversationsAdapter = adapter

    fun setConversationsRequestBuilder(builder: ConversationsRequest.ConversationsRequestBuilder) {
        viewModel.requestBuilder = builder
    }

    fun setOnItemClick(listener: (View, Int, Conversation?) -> Unit) {
        onItemClick = listener
    }

    fun setOnLoad(listener: ((List<Conversation>) -> Unit)?) {
        onLoad = listener
    }

    fun setOnEmpty(listener: (() -> Unit)?) {
        onEmpty = listener
    }

    fun disableSoundForMessages(disable: Boolean) {
        soundForMessagesDisabled = disable
    }

    fun setToolbarVisibility(visibility: Int) {
        binding.toolbar.visibility = visibility
    }

    fun setSearchBoxVisibility(visibility: Int) {
        binding.searchBoxLayout.visibility = visibility
    }

    /** The list offers no delete option, so the setting is only kept. */
    fun setDeleteConversationOptionVisibility(visibility: Int) {
        deleteConversationOptionVisibility = visibility
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BeldeTro.addMessageListener(listenerId, object : BeldeTro.MessageListener() {
            override fun onTextMessageReceived(message: TextMessage) {
                // post runs the refresh on the view's UI thread, not the thread that delivered the
                // message. Each text message reloads the list.
                post { viewModel.refreshList() }
            }
        })
        // Loads on every attach, so reattaching shows current data rather than the list from the
        // previous attach.
        viewModel.refreshList()
    }

    override fun onDetachedFromWindow() {
        BeldeTro.removeMessageListener(listenerId)
        super.onDetachedFromWindow()
    }

    private fun showConversations(conversations: List<Conversation>) {
        binding.shimmerParentLayout.visibility = View.GONE
        binding.errorStateView.visibility = View.GONE
        adapter.setConversations(conversations)
        val isEmpty = conversations.isEmpty()
        binding.emptyStateView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.recyclerviewConversationsList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        // onLoad fires for every result, empty or not. onEmpty fires after it, only for an empty
        // list.
        onLoad?.invoke(conversations)
        if (isEmpty) onEmpty?.invoke()
    }
}
