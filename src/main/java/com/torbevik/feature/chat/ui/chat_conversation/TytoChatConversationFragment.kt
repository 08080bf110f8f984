/*
 * Shows one chat conversation, either with a user or with a group, using a message header, a
 * message list and a composer. It inflates a binding through a wrapped inflater, styles the
 * header's back button, and sends header and list clicks to the presenter named in
 * RequiresPresenter. The presenter then calls setConversationDescriptor, which binds the user or
 * group to all three views. The binding only exists between onCreateView and onDestroyView, and
 * the non-null accessor throws outside that window.
 */
package com.torbevik.feature.chat.ui.chat_conversation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.beldetro.chatuikit.databinding.BeldetroMessageHeaderBinding
import com.beldetro.chatuikit.messagelist.removePopupMenuBlur
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatConversationBinding
import com.torbevik.databinding.ViewChatConversationHeaderTrailingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.domain.TytoChatConversationDescriptor
import com.torbevik.feature.chat.domain.getGroup
import com.torbevik.feature.chat.domain.getUser
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.feature.chat.ui.vendor.comet_chat.setupTytoComposer
import com.torbevik.feature.chat.ui.vendor.comet_chat.setupTytoMessageList
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getBackIconDrawable
import com.torbevik.utils.setHeight
import com.torbevik.utils.setWidth

import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatConversationPresenter::class)
class TytoChatConversationFragment :
    TytoChatBaseFragment<TytoChatConversationPresenter, FragmentComponent>(),
    TytoChatConversationPresenter.View {

    /**
     * Holds the binding while the view exists and is cleared in onDestroyView; `binding`
     * force-unwraps it, so using it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private var _binding: FragmentTytoChatConversationBinding? = null
    private val binding: FragmentTytoChatConversationBinding
        get() = _binding!!

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT_CONVERSATION

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates through the inflater returned by toTytoChatInflater for this fragment's
        // lifecycle rather than the plain inflater; attachToParent is false because the fragment
        // manager attaches the returned root itself.
        _binding = FragmentTytoChatConversationBinding.inflate(
            inflater.toTytoChatInflater(lifecycle), container, false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showOrHideToolbar(false)
        setToolbarTitle("")

        // The header's inner layout is reached by binding its first child; if that child is
        // missing or has another layout, bind throws, the error is only logged, the default back
        // button styling stays, and the rest of setup still runs.
        try {
            val headerBinding = BeldetroMessageHeaderBinding.bind(binding.viewMessageHeader.getChildAt(0))
            val incomeBackButton = headerBinding.ivMessageHeaderBack
            incomeBackButton.setHeight(requireContext().dpToPx(40))
            incomeBackButton.setWidth(requireContext().dpToPx(40))
            val padding = requireContext().dpToPx(8)
            // Padding is (left 0, top 8, right 8, bottom 8) dp inside a 40dp square, leaving 32dp
            // of width and 24dp of height for the icon.
            incomeBackButton.setPadding(0, padding, padding, padding)
            incomeBackButton.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), R.color.primary_tyto_black),
            )
            // The drawable is replaced only when a context exists and getBackIconDrawable returns
            // one; otherwise the existing image keeps the black tint set above.
            context?.getBackIconDrawable()?.let { incomeBackButton.setImageDrawable(it) }
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TytoChatConversationFragment onViewCreated comet header setup error:$e",
            )
        }

        // The back button goes through the presenter, which reports analytics before navigating
        // back.
        binding.viewMessageHeader.setOnBackButtonPressed {
            presenter.onBackFromHeader()
        }

        // Makes the reply-in-thread option visible and forwards the tapped message to the
        // presenter, which asks the step to open that thread.
        binding.viewMessageList.setReplyInThreadOptionVisibility(View.VISIBLE)
        binding.viewMessageList.setOnThreadRepliesClick { _, message, _ ->
            presenter.openThread(message)
        }
        binding.viewMessageList.setupTytoMessageList()
        // Each call of this factory inflates a new trailing layout, and its close button calls
        // onCloseFromHeader, which discards rather than going back.
        binding.viewMessageHeader.setTrailingView { _, _, _ ->
            val trailingBinding = ViewChatConversationHeaderTrailingBinding.inflate(layoutInflater)
            trailingBinding.ivClose.setOnClickListener {
                presenter.onCloseFromHeader()
            }
            trailingBinding.root
        }
        // A click anywhere on the header itself opens the conversation details.
        binding.viewMessageHeader.setOnClickListener {
            presenter.openConversationDetails()
        }
        binding.viewMessageComposer.setupTytoComposer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the popup menu blur from the message list while the binding still exists, using
        // the activity as context; both safe calls skip this when the activity or binding is
        // already gone.
        activity?.let { context ->
            _binding?.viewMessageList?.let { messageList ->
                messageList.removePopupMenuBlur(context)
            }
        }
        _binding = null
    }

    override fun setConversationDescriptor(conversationDescriptor: TytoChatConversationDescriptor) {
        // A user takes precedence: the `return` inside let leaves the whole method, so the group
        // is applied only when there is no user, and when the descriptor has neither, the views
        // stay unchanged.
        conversationDescriptor.getUser()?.let { user ->
            binding.viewMessageHeader.setUser(user)
            binding.viewMessageList.setUser(user)
            binding.viewMessageComposer.setUser(user)
            return
        }
        conversationDescriptor.getGroup()?.let { group ->
            binding.viewMessageHeader.setGroup(group)
            binding.viewMessageList.setGroup(group)
            binding.viewMessageComposer.setGroup(group)
        }
    }

    companion object {
        /**
         * Takes no arguments; the conversation comes from the presenter's step, not from fragment
         * arguments.
         */
        fun newInstance(): TytoChatConversationFragment = TytoChatConversationFragment()
    }
}
