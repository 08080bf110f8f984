/*
 * Shows a list of a chat group's members using the BeldeTro group members widget. When the view is
 * created, the widget gets an adapter styled from a lifecycle-bound theme wrapper. Later, when the
 * presenter supplies the group, it gets two request builders whose fetched members are handed to
 * the presenter's processGroupMembers. The toolbar and the scope change, kick and ban options are
 * all hidden, which leaves browsing and search.
 */
package com.torbevik.feature.chat.ui.chat_conversation_view_members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldetro.chat.core.TytoBeldeTroGroupMembersRequestBuilder
import com.beldetro.chat.models.Group
import com.beldetro.chatuikit.BeldeTroTheme
import com.beldetro.chatuikit.groupmembers.TytoBeldeTroGroupMembersAdapter
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatConversationViewMembersBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.util.getBeldeTroContextThemeWrapper
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatConversationViewMembersPresenter::class)
internal class TytoChatConversationViewMembersFragment :
    TytoChatBaseFragment<TytoChatConversationViewMembersPresenter, FragmentComponent>(),
    TytoChatConversationViewMembersPresenter.View {

    companion object {
        fun newInstance() = TytoChatConversationViewMembersFragment()
    }

    /**
     * Valid only between onCreateView and onDestroyView; setConversationGroup and the getter below
     * throw if they are called outside that span.
     */
    private var _binding: FragmentTytoChatConversationViewMembersBinding? = null
    private val binding: FragmentTytoChatConversationViewMembersBinding
        get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus()
            .plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT_VIEW_MEMBERS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTytoChatConversationViewMembersBinding.inflate(
            inflater.toTytoChatInflater(lifecycle),
            container,
            false
        )

        // Styling comes from the BeldeTro theme. The adapter's title colour and text appearance
        // are read from this lifecycle-bound wrapper, not from the fragment's own context.
        val contextThemeWrapper =
            requireContext().getBeldeTroContextThemeWrapper(lifecycle)
        // The adapter is built and attached before any group is set, so the list styling is
        // already in place when members arrive.
        val adapter = TytoBeldeTroGroupMembersAdapter(contextThemeWrapper)
        adapter.setItemTitleTextColor(BeldeTroTheme.getTextColorPrimary(contextThemeWrapper))
        adapter.setItemTitleTextAppearance(BeldeTroTheme.getTextAppearanceHeading4Medium(contextThemeWrapper))
        binding.groupMembers.setAdapter(adapter)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProvider(
            TytoChatMenuProvider(enableClose = true, onClose = { presenter.onCloseFromHeader() }),
            this
        )
        setToolbarTitle(getTytoString(R.string.PRO_CHAT_GROUP_MEMBERS))
    }

    override fun setConversationGroup(group: Group) {
        // Search and the plain listing each get their own builder instance, built from the same
        // group with the same limit, and both route their results through the presenter.
        binding.groupMembers.setSearchRequestBuilder(createGroupMembersRequestBuilder(group))
        binding.groupMembers.setGroupMembersRequestBuilder(
            createGroupMembersRequestBuilder(
                group
            )
        )
        binding.groupMembers.setGroup(group)
        // The fragment sets its own toolbar title and close menu, so the widget's toolbar and all
        // member management options are hidden.
        binding.groupMembers.setToolbarVisibility(View.GONE)
        binding.groupMembers.setScopeChangeOptionVisibility(View.GONE)
        binding.groupMembers.setKickMemberOptionVisibility(View.GONE)
        binding.groupMembers.setBanMemberOptionVisibility(View.GONE)
    }

    /**
     * Requires a non-null group guid and throws otherwise; the guid is given to the constructor
     * and again through setGuid. Each list of members the builder fetches is passed to
     * processGroupMembers, and the returned Single is the lambda's result. The limit is set to 30.
     */
    private fun createGroupMembersRequestBuilder(group: Group) = TytoBeldeTroGroupMembersRequestBuilder(group.guid!!) {
        presenter.processGroupMembers(it)
    }.apply {
        setLimit(30)
        setGuid(group.guid)
    }
}
