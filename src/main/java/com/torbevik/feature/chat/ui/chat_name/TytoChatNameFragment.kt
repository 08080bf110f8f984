/*
 * Screen where the user types a name for a new chat, driven by a presenter that stores the name in
 * its navigation step. Each keystroke sends the text to the presenter and re-checks whether the
 * primary button may be enabled. When the presenter takes the view, it calls setChatName to
 * restore the stored name. The button confirms the name through the presenter, and a close icon in
 * the toolbar lets the presenter close the flow. The binding exists only between onCreateView and
 * onDestroyView, and the text listener is attached and removed within that window.
 */
package com.torbevik.feature.chat.ui.chat_name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoChatNameBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.chat.ui.TytoChatBaseFragment
import com.torbevik.feature.chat.ui.chat_menu.TytoChatMenuProvider
import com.torbevik.feature.chat.ui.util.toTytoChatInflater
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.wizard.core.ui.ext.enableButton
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoChatNamePresenter::class)
class TytoChatNameFragment :
    TytoChatBaseFragment<TytoChatNamePresenter, FragmentComponent>(),
    TytoChatNamePresenter.View {
    companion object {
        fun newInstance() = TytoChatNameFragment()
    }

    private var _binding: FragmentTytoChatNameBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so callers must stay within the
     * view's lifetime.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.TYTO_CHAT_CREATE_NEW_CHAT_ENTER_NAME

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTytoChatNameBinding.inflate(inflater.toTytoChatInflater(lifecycle), container, false)
        return binding.root
    }

    /**
     * Kept in a field so that the exact same instance can be removed in onDestroyView.
     */
    private val chatNameTextWatcher =
        object : CommonTextWatcher() {
            override fun onTextChanged(
                text: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                presenter.setChatName(text.toString())
                validatePrimaryButton()
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed, so
        // it is not added a second time when the view is recreated.
        addMenuProvider(TytoChatMenuProvider(enableClose = true, onClose = { presenter.onCloseFromHeader() }), viewLifecycleOwner)
        setToolbarTitle(getTytoString(R.string.PRO_CHAT_NEW_CHAT))
        binding.run {
            etName.addTextChangedListener(chatNameTextWatcher)
            btnHolder.primaryButton().onClick {
                presenter.confirmChatName()
            }
        }
        // Runs once at setup so the button matches the initial text, which keeps it disabled while
        // the field is empty.
        validatePrimaryButton()
    }

    /**
     * Enabled only when the field has non-whitespace text; for example, "Team" enables it and "
     * " disables it.
     */
    private fun validatePrimaryButton() {
        binding.btnHolder.primaryButton().enableButton(
            binding.etName.text.isNullOrBlank().not(),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the binding is cleared, since removing the listener reads the binding.
        binding.etName.removeTextChangedListener(chatNameTextWatcher)
        _binding = null
    }

    /**
     * If the listener is already attached, setText fires it and writes the same name back to the
     * presenter, which is harmless.
     */
    override fun setChatName(name: String) {
        binding.etName.setText(name)
        validatePrimaryButton()
    }
}
