/*
 * Renders the details screen for a chat group: avatar, name, member count, and rows to view
 * members, add members or leave the group. Every click goes to the presenter, and the presenter
 * sends the group back through setConversationGroup when it takes the view. The binding exists
 * only from onCreateView to onDestroyView, so every view call must fall inside that window.
 */
package com.torbevik.feature.chat.ui.chat_conversation_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldetro.chat.models.Group
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatConversationDetailsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatConversationDetailsPresenter::class)
internal class TytoChatConversationDetailsFragment :
    TytoChatBaseFragment<TytoChatConversationDetailsPresenter, FragmentComponent>(),
    TytoChatConversationDetailsPresenter.View {

    companion object {
        fun newInstance() = TytoChatConversationDetailsFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view
     * hierarchy after it is torn down; the getter below throws if it is read outside that span.
     */
    private var _binding: FragmentTytoChatConversationDetailsBinding? = null
    private val binding: FragmentTytoChatConversationDetailsBinding
        get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus()
            .plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT_CONVERSATION_DETAILS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the inflater returned by toTytoChatInflater(lifecycle), not with the
        // incoming inflater directly.
        _binding = FragmentTytoChatConversationDetailsBinding.inflate(inflater.toTytoChatInflater(lifecycle), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this as the lifecycle owner ties the close menu to the fragment's lifecycle.
        // Close is routed to the presenter so that it logs analytics before discarding.
        addMenuProvider(
            TytoChatMenuProvider(enableClose = true, onClose = { presenter.onCloseFromHeader() }),
            this
        )
        setToolbarTitle(getTytoString(R.string.PRO_CHAT_GROUP_INFO))

        binding.viewMembers.setOnClickListener { presenter.openGroupMembers() }
        binding.viewAddMembers.setOnClickListener { presenter.openAddGroupMembers() }
        binding.llLeaveGroup.setOnClickListener { presenter.leaveGroup() }
    }

    override fun setConversationGroup(group: Group) {
        // The root is made visible here, once a group is known.
        binding.root.visible()
        binding.avatar.setAvatar(group.name, avatarUrl = group.icon)
        binding.tvGroupName.text = group.name
        val membersCount = group.membersCount
        // Only counts above one use the plural label: 3 gives "3 " plus the members string, while
        // both 1 and 0 use the singular member string.
        binding.tvMemberCount.text =
            if (membersCount > 1) "$membersCount ${getTytoString(R.string.beldetro_members)}" else "$membersCount ${
                getTytoString(R.string.beldetro_member)
            }"
        // Only admin and moderator scopes show the add-members row; participant and any other
        // scope value hide it.
        when (group.scope) {
            "admin", "moderator" -> {
                binding.viewAddMembers.visible()
            }

            "participant" -> {
                binding.viewAddMembers.gone()

            }

            else -> {
                binding.viewAddMembers.gone()
            }
        }
    }
}
