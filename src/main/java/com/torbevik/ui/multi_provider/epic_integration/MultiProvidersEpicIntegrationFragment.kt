/*
 * A login form for a second account, with username and password fields. The primary button is
 * enabled only while both fields are non-blank, and tapping it sends both strings to
 * presenter.onLogin. Keyboard Next moves focus to the password field, and Done submits only when
 * the button is enabled. One text watcher serves both fields and is removed in onDestroyView.
 */
package com.torbevik.ui.multi_provider.epic_integration

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMultiProviderEpicIntegrationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.onKeyboardNextClicked
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MultiProvidersEpicIntegrationPresenter::class)
class MultiProvidersEpicIntegrationFragment :
    NavigationStepFragment<MultiProvidersEpicIntegrationPresenter, FragmentComponent>(),
    MultiProvidersEpicIntegrationPresenter.View {

    private var _binding: FragmentMultiProviderEpicIntegrationBinding? = null
    private val binding: FragmentMultiProviderEpicIntegrationBinding
        get() = _binding!!

    /**
     * Shared by both fields; on every change it rereads both, so editing either one re-evaluates
     * the button. For example, username "a" with password "  " keeps the button disabled because
     * the password is blank.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            binding.buttonHolder.primaryButton().isEnabled =
                !binding.edtUsername.text.isNullOrBlank() && !binding.edtPassword.text.isNullOrBlank()
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.PROVIDERS_MERGE_TYTO_ACCOUNTS

    override fun getSoftInputMode(): Int {
        // The window pans to keep the focused field visible instead of resizing the layout.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultiProviderEpicIntegrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        // Username Editor
        binding.edtUsername.filters =
            arrayOf(
                InputFilters.UserNameFilter,
                InputFilter.LengthFilter(70),
            )
        // Username input passes through UserNameFilter and is capped at 70 characters before this
        // watcher sees it.
        binding.edtUsername.addTextChangedListener(enableTextWatcher)
        binding.edtUsername.onKeyboardNextClicked {
            binding.edtPassword.requestFocus()
        }
        // Password Editor
        binding.edtPassword.addTextChangedListener(enableTextWatcher)
        binding.edtPassword.onKeyboardDoneClicked {
            // Checking isEnabled keeps Done from submitting while a field is blank. performClick
            // goes through the same onClick handler as a tap.
            if (binding.buttonHolder.primaryButton().isEnabled) {
                binding.buttonHolder.primaryButton().performClick()
            }
        }

        // Login button
        binding.buttonHolder.primaryButton().onClick {
            // Null text becomes an empty string. Values are not trimmed, so spaces are sent as
            // typed.
            val email = binding.edtUsername.text?.toString() ?: ""
            val pass = binding.edtPassword.text?.toString() ?: ""
            presenter.onLogin(email, pass)
        }
    }

    override fun onDestroyView() {
        // The watchers are detached before super tears the view down, so they stop reacting to the
        // old EditTexts.
        binding.edtUsername.removeTextChangedListener(enableTextWatcher)
        binding.edtPassword.removeTextChangedListener(enableTextWatcher)
        super.onDestroyView()
    }
}
