/*
 * Shows a single message thread. The presenter passes in the parent message through
 * setParentMessage. The fragment then connects the header, message list and composer to that
 * message and to its group or the other user. The header menu's close action is sent back to the
 * presenter. The view binding is only valid between onCreateView and onDestroyView.
 */
package com.torbevik.feature.chat.ui.chat_thread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldetro.chat.models.BaseMessage
import com.beldetro.chat.models.Group
import com.beldetro.chat.models.User
import com.beldetro.chatuikit.messagelist.removePopupMenuBlur
import com.beldetro.chatuikit.shared.cometchatuikit.BeldeTroUIKit
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatThreadBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.feature.chat.ui.vendor.comet_chat.setupTytoComposer
import com.torbevik.feature.chat.ui.vendor.comet_chat.setupTytoMessageList
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatThreadPresenter::class)
class TytoChatThreadFragment : TytoChatBaseFragment<TytoChatThreadPresenter, FragmentComponent>(), TytoChatThreadPresenter.View {

    private var _binding: FragmentTytoChatThreadBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT_THREAD

    override fun presenterComponent(): FragmentComponent {
        // The presenter's component is built by calling plus twice on the application component.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The inflater is wrapped with the lifecycle-aware chat inflater before the layout is
        // inflated.
        _binding = FragmentTytoChatThreadBinding.inflate(inflater.toTytoChatInflater(lifecycle), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed, not when the fragment is.
        addMenuProvider(
            TytoChatMenuProvider(
                enableClose = true,
                onClose = { presenter.onCloseFromHeader() }
            ),
            viewLifecycleOwner
        )
        setToolbarTitle(getTytoString(R.string.PRO_CHAT_THREAD))

        // Turns off nested scrolling for the parent bubble list inside the header.
        binding.viewMessageHeader.binding.rvParentBubbleView.isNestedScrollingEnabled = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This must run before _binding is cleared, because it needs the message list view.
        activity?.let { activity -> _binding?.viewMessageList?.removePopupMenuBlur(activity) }
        _binding = null
    }

    /**
     * The message list and composer receive the parent message id before their setup calls run.
     */
    override fun setParentMessage(message: BaseMessage) {
        binding.viewMessageHeader.setParentMessage(message)
        binding.viewMessageList.setParentMessage(message.id)
        binding.viewMessageList.setupTytoMessageList()
        binding.viewMessageComposer.setParentMessageId(message.id)
        binding.viewMessageComposer.setupTytoComposer()
        val group = message.receiver as? Group
        // If the logged-in user sent the message, the other party is the receiver. Otherwise it is
        // the sender. For example, with a logged-in uid of "a" and a sender uid of "a", the
        // receiver is used, but only when the receiver is a User.
        val user = if (message.sender?.uid == BeldeTroUIKit.getLoggedInUser()?.uid) {
            message.receiver as? User
        } else {
            message.sender
        }
        when {
            // A group receiver takes priority over a user. If neither is found, the list and
            // composer get no group and no user.
            group != null -> {
                binding.viewMessageList.setGroup(group)
                binding.viewMessageComposer.setGroup(group)
            }
            user != null -> {
                binding.viewMessageList.setUser(user)
                binding.viewMessageComposer.setUser(user)
            }
        }
    }

    companion object {
        fun newInstance() = TytoChatThreadFragment()
    }
}
