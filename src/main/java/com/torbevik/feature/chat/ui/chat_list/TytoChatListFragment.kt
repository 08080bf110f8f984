/*
 * Shows the chat conversation list with a search box above it, and connects the list widget's
 * callbacks to the presenter. Each edit in the search box goes to the presenter, which debounces
 * it and calls setConversationsRequestBuilder to reload the list with the new keyword. After each
 * load the search box is shown or hidden, and an empty list's texts depend on whether a query is
 * typed. The binding exists only between onCreateView and onDestroyView, so callbacks check it and
 * are detached on destroy.
 */
package com.torbevik.feature.chat.ui.chat_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldetro.chat.core.ConversationsRequest
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatListPresenter::class)
class TytoChatListFragment : TytoChatBaseFragment<TytoChatListPresenter, FragmentComponent>(), TytoChatListPresenter.View {
    companion object {
        fun newInstance(): TytoChatListFragment {
            return TytoChatListFragment()
        }
    }

    private var _binding: FragmentTytoChatListBinding? = null
    /**
     * Non-null accessor over _binding; throws if used before onCreateView or after onDestroyView
     * has cleared it.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * Kept as a field so the same instance can be removed in onDestroyView; it forwards every
     * edit, including the clear button's empty text, to the presenter.
     */
    private val searchTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            presenter.setSearchQuery(text.toString())
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT_LIST

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the chat-specific inflater built from this fragment's lifecycle, without
        // attaching to the container, since the returned root is added by the framework.
        _binding = FragmentTytoChatListBinding.inflate(inflater.toTytoChatInflater(lifecycle), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProvider(
            TytoChatMenuProvider(
                enableNewChatButton = true,
                enableClose = true,
                onNewChat = { presenter.createNewChat() },
                onClose = { presenter.onCloseFromHeader() }
            ),
            this,
        )
        setToolbarTitle(getTytoString(R.string.beldetro_chats))
        // Taps go to the presenter, which reports an analytics click and asks the navigation step
        // to open the conversation.
        binding.viewConversations.setOnItemClick { _, _, conversation ->
            presenter.openConversation(conversation!!)
        }
        binding.viewConversations.disableSoundForMessages(true)
        binding.viewConversations.setToolbarVisibility(View.GONE)
        binding.viewConversations.setDeleteConversationOptionVisibility(View.GONE)
        binding.viewConversations.setSearchBoxVisibility(View.GONE)
        binding.includeSearchField.etSwEdit.hint = getTytoString(R.string.PRO_CHAT_SEARCH_BY_CHAT_NAME)
        binding.includeSearchField.etSwEdit.addTextChangedListener(searchTextWatcher)
        // Clearing the text fires the watcher, so the list reloads unfiltered.
        binding.includeSearchField.ivSwClearIcon.setOnClickListener {
            binding.includeSearchField.etSwEdit.setText("")
        }

        binding.viewConversations.setOnLoad {
            // Returns early when the view has been destroyed and _binding is null.
            val b = _binding ?: return@setOnLoad
            val isNotEmpty = b.viewConversations.getConversationsAdapter().getItemCount() > 0
            val query = b.includeSearchField.etSwEdit.text?.toString()
            val isQueryEmpty = query.isNullOrBlank()
            // Show search field if either there are conversations or the query is not empty
            val shouldShow = !isQueryEmpty || isNotEmpty
            // For example, zero results with query "ab" keeps the box visible so the query can be
            // edited; zero results with a blank query hides it.
            b.includeSearchField.clSearchWidget.setVisibleAndGone(shouldShow)
        }
        binding.viewConversations.setOnEmpty {
            val b = _binding ?: return@setOnEmpty
            val query = b.includeSearchField.etSwEdit.text?.toString().orEmpty()
            val isQueryEmpty = query.isBlank()
            // A blank query, such as "   ", is treated as having no conversations at all, so the
            // generic empty texts are shown; otherwise the search found no match.
            if(isQueryEmpty) {
                b.viewConversations.getBinding().tvEmptyConversationsTitle.setText(getTytoString(R.string.beldetro_empty_conversations_title))
                b.viewConversations.getBinding().tvEmptyConversationsSubtitle.setText(getTytoString(R.string.beldetro_empty_conversations_subtitle))
                return@setOnEmpty
            }
            b.viewConversations.getBinding().tvEmptyConversationsTitle.setText(getTytoString(R.string.PRO_CHAT_USER_NOT_FOUND_TITLE))
            b.viewConversations.getBinding().tvEmptyConversationsSubtitle.setText(getTytoString(R.string.PRO_CHAT_USER_NOT_FOUND_SUBTITLE))
        }
    }

    override fun setConversationsRequestBuilder(builder: ConversationsRequest.ConversationsRequestBuilder) {
        // The new builder is installed first so that refreshList fetches with its keyword and
        // limit.
        binding.viewConversations.setConversationsRequestBuilder(builder)
        binding.viewConversations.getViewModel().refreshList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watcher and list callbacks before dropping the binding, so none of them
        // runs against a view that is gone.
        binding.includeSearchField.etSwEdit.removeTextChangedListener(searchTextWatcher)
        binding.viewConversations.setOnLoad(null)
        binding.viewConversations.setOnEmpty(null)
        _binding = null
    }
}
