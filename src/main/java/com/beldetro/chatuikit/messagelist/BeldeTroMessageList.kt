/*
 * Shows a conversation or a thread through MessagesAdapter. setUser, setGroup and setParentMessage
 * each call loadMessages, which fetches a page and replaces the list. While attached, a listener
 * adds incoming text messages that belongsHere accepts. The adapter is given showOptions, which
 * builds options from the matching template and routes a choice to the option's own handler or to
 * a built-in action by id. A generation counter discards replies from loads that a later load has
 * replaced.
 */
package com.beldetro.chatuikit.messagelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldetro.chat.core.BeldeTro
import com.beldetro.chat.core.MessagesRequest
import com.beldetro.chat.exceptions.BeldeTroException
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.TextMessage
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.databinding.BeldetroMessagelistBinding
import com.beldetro.chatuikit.shared.cometchatuikit.BeldeTroUIKit
import com.beldetro.chatuikit.shared.framework.ChatConfigurator
import com.beldetro.chatuikit.shared.models.AdditionParameter
import com.beldetro.chatuikit.shared.models.BeldeTroMessageOption
import com.beldetro.chatuikit.shared.models.BeldeTroMessageTemplate

/**
 * The messages of the conversation with a user or a group, or of one thread, kept up to date
 * while the view is attached. A long press offers the options of the message's template.
 */
class BeldeTroMessageList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = BeldetroMessagelistBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The same object is passed to the data source when templates are built, and the
     * option-visibility setters change it in place.
     */
    val additionParameter = AdditionParameter()
    private var templates: List<BeldeTroMessageTemplate> =
        ChatConfigurator.getDataSource().getMessageTemplates(additionParameter)
    private var beldetroPopUpMenuMessage: BeldeTroMessagePopupMenu? = null
    private var user: User? = null
    private var group: Group? = null
    private var parentMessageId = 0L
    private var loadGeneration = 0
    private var onThreadRepliesClick: ((Context, BaseMessage, BeldeTroMessageTemplate?) -> Unit)? = null
    private var soundForMessagesDisabled = false
    private var swipeToReplyEnabled = true
    private val listenerId = "BeldeTroMessageList_" + System.identityHashCode(this)
    private val adapter = MessagesAdapter(::showOptions)

    init {
        orientation = VERTICAL
        // stackFromEnd keeps the newest messages at the bottom, next to the input, when the list
        // is shorter than the screen.
        binding.rvMessageList.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.rvMessageList.adapter = adapter
    }

    fun setUser(user: User) {
        this.user = user
        this.group = null
        loadMessages()
    }

    fun setGroup(group: Group) {
        this.group = group
        this.user = null
        loadMessages()
    }

    /** Shows the replies to this message instead of the conversation. */
    fun setParentMessage(parentMessageId: Long) {
        // Any nonzero id switches to that thread. Passing 0 falls back to the user or group
        // conversation.
        this.parentMessageId = parentMessageId
        loadMessages()
    }

    fun setTemplates(templates: List<BeldeTroMessageTemplate>) {
        // Only later long presses use the new templates. Nothing is reloaded or redrawn.
        this.templates = templates
    }

    fun setOnThreadRepliesClick(listener: (Context, BaseMessage, BeldeTroMessageTemplate?) -> Unit) {
        onThreadRepliesClick = listener
    }

    fun setReplyInThreadOptionVisibility(visibility: Int) {
        additionParameter.replyInThreadOptionVisibility = visibility
    }

    fun setMessageReactionOptionVisibility(visibility: Int) {
        additionParameter.messageReactionOptionVisibility = visibility
    }

    fun disableSoundForMessages(disable: Boolean) {
        soundForMessagesDisabled = disable
    }

    fun setSwipeToReplyEnabled(enabled: Boolean) {
        swipeToReplyEnabled = enabled
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BeldeTro.addMessageListener(listenerId, object : BeldeTro.MessageListener() {
            override fun onTextMessageReceived(message: TextMessage) {
                post {
                    // belongsHere reads the target when the posted block runs, so a message
                    // arriving just before a switch is judged against the new target.
                    if (belongsHere(message)) {
                        adapter.addMessage(message)
                        showState(isEmpty = false)
                        // The new message sits at the last index, so the list scrolls to it.
                        binding.rvMessageList.scrollToPosition(adapter.itemCount - 1)
                    }
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        BeldeTro.removeMessageListener(listenerId)
        // The last popup shown is dismissed so it does not stay open after the list is detached.
        beldetroPopUpMenuMessage?.dismiss()
        super.onDetachedFromWindow()
    }

    private fun loadMessages() {
        val builder = MessagesRequest.MessagesRequestBuilder().setLimit(PAGE_SIZE)
        when {
            // A thread id wins over user and group, so while it is nonzero, setUser and setGroup
            // still load that thread. With no target at all, the method returns before bumping
            // loadGeneration.
            parentMessageId != 0L -> builder.setParentMessageId(parentMessageId)
            group != null -> builder.setGUID(group?.guid)
            user != null -> builder.setUID(user?.uid)
            else -> return
        }
        // Example: setGroup then setParentMessage start loads 1 and 2. A reply to load 1 that
        // arrives later is dropped because loadGeneration is 2.
        val generation = ++loadGeneration
        builder.build().fetchPrevious(object : BeldeTro.CallbackListener<List<BaseMessage>>() {
            override fun onSuccess(result: List<BaseMessage>?) {
                if (generation != loadGeneration) return
                val messages = result.orEmpty()
                adapter.setMessages(messages)
                showState(isEmpty = messages.isEmpty())
            }

            override fun onError(e: BeldeTroException) {
                if (generation != loadGeneration) return
                binding.shimmerParentLayout.visibility = View.GONE
                binding.errorMessageListLayout.visibility = View.VISIBLE
                binding.rvMessageList.visibility = View.GONE
            }
        })
    }

    private fun showState(isEmpty: Boolean) {
        binding.shimmerParentLayout.visibility = View.GONE
        binding.errorMessageListLayout.visibility = View.GONE
        binding.emptyMessageListLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The list stays visible even when it is empty, with the empty layout shown alongside it.
        binding.rvMessageList.visibility = View.VISIBLE
    }

    private fun belongsHere(message: BaseMessage): Boolean {
        // In a thread view, only replies to that parent count. In a conversation view, replies to
        // any thread are left out.
        if (parentMessageId != 0L) return message.parentMessageId == parentMessageId
        if (message.parentMessageId != 0L) return false
        val me = BeldeTro.getLoggedInUser()?.uid
        // For a group, the message's receiver must be this same group.
        group?.let { return (message.receiver as? Group)?.guid == it.guid }
        val other = user?.uid ?: return false
        // For a user chat, a message is accepted if it comes from the other user to me, or from me
        // to the other user with a User receiver. For example, with other "b" and me "a", a
        // message from b to a passes, while one from a to a group fails.
        return (message.sender?.uid == other && message.receiverUid == me) ||
            (message.sender?.uid == me && message.receiverUid == other && message.receiver is User)
    }

    private fun showOptions(message: BaseMessage, anchor: View) {
        // A template is found only for text messages: the first template of type "text" when the
        // message is a TextMessage. Any other message finds none and gets no menu.
        val template = templates.firstOrNull { it.type == "text" && message is TextMessage }
        val options = template?.options?.apply(context, message, group).orEmpty()
        // No menu opens when the template yields no options, or when no template matched.
        if (options.isEmpty()) return
        val menu = BeldeTroMessagePopupMenu(anchor)
        // Kept so onDetachedFromWindow can dismiss the most recent menu.
        beldetroPopUpMenuMessage = menu
        menu.show(options) { option -> onOptionSelected(option, message, template) }
    }

    private fun onOptionSelected(option: BeldeTroMessageOption, message: BaseMessage, template: BeldeTroMessageTemplate?) {
        // An option's own onClick takes precedence. Only options without one fall through to the
        // id-based actions below, and an unknown id does nothing.
        option.onClick?.let { return it() }
        when (option.id) {
            "reply_in_thread" -> onThreadRepliesClick?.invoke(context, message, template)
            "message_privately" -> message.sender?.let { BeldeTroUIKit.openChat(it) }
        }
    }

    private companion object {
        /**
         * Number of messages requested by each loadMessages call.
         */
        const val PAGE_SIZE = 30
    }
}
