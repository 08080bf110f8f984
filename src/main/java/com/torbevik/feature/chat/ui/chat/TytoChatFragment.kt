/*
 * Shows the chat screen for a navigation step, backed by TytoChatPresenter. The layout is inflated
 * through a chat-specific inflater tied to the fragment lifecycle. A close action is added to the
 * menu and tells the presenter to discard, and the toolbar title is cleared. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package com.torbevik.feature.chat.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.ui.helper.getTytoString

import nucleus.factory.RequiresPresenter

/**
 * TYTO Chat Fragment
 */
@RequiresPresenter(value = TytoChatPresenter::class)
internal class TytoChatFragment: TytoChatBaseFragment<TytoChatPresenter, FragmentComponent>(), TytoChatPresenter.View {

    private var _binding: FragmentTytoChatBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView has cleared the backing
     * field.
     */
    private val binding get() = _binding!!

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The plain inflater is wrapped with the fragment lifecycle first, so the whole layout is
        // inflated through the chat-specific inflater.
        val tytoChatInflater = inflater.toTytoChatInflater(lifecycle)
        _binding = FragmentTytoChatBinding.inflate(tytoChatInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice on recreation.
        addMenuProvider(TytoChatMenuProvider(
            actionText = getTytoString(R.string.KEY_CLOSE),
            onAction = {
                presenter.discard()
            }
        ), viewLifecycleOwner)
        this.setToolbarTitle("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        fun newInstance() = TytoChatFragment()
    }
}
