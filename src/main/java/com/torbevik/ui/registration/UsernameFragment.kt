/*
 * Shows the registration step where the user enters a username, and hands the text to
 * UsernamePresenter when the primary button is pressed. A text watcher enables the primary button
 * for non-blank input, and the keyboard's done action clicks the button only while it is enabled.
 * The presenter supplies the initial text, the button label in editable mode and whether the field
 * may be edited. Through setupUi it also supplies the title and the optional hints. The view
 * binding lives in a nullable field that is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentUsernameBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(UsernamePresenter::class)
class UsernameFragment : RegistrationStepFragment<UsernamePresenter, FragmentComponent>(), UsernamePresenter.View {

    private var _binding: FragmentUsernameBinding? = null

    /**
     * Throws if used outside that window, for example after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!

    private val enableTextWatcher =
        object : CommonTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Whitespace-only input keeps the button disabled.
                binding.buttonHolder.primaryButton().isEnabled = !s.isBlank()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentUsernameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // In editable mode the label becomes Confirm or Save depending on confirm mode; otherwise
        // the layout's own label stays.
        if (presenter.isEditableMode()) {
            binding.buttonHolder.primaryButton()
                .setText(if (presenter.isConfirmMode()) R.string.KEY_CONFIRM else R.string.KEY_SAVE)
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        // Input passes the username filter and is capped at 70 characters.
        binding.edtUsername.filters =
            arrayOf(
                InputFilters.UserNameFilter,
                InputFilter.LengthFilter(70),
            )
        // Added before the prefilled text is set, so setting that text can run the watcher and
        // update the button.
        binding.edtUsername.addTextChangedListener(enableTextWatcher)
        binding.edtUsername.onKeyboardDoneClicked {
            val nextButton = binding.buttonHolder.primaryButton()
            if (nextButton.isEnabled) {
                nextButton.performClick()
            }
        }
        binding.edtUsername.setTextMoveCursor(presenter.getUsername())

        // The button is enabled when the text is null or non-empty; this check tests emptiness,
        // not the watcher's blankness.
        if (binding.edtUsername.text?.isNotEmpty() != false) {
            binding.buttonHolder.primaryButton().isEnabled = true
        }

        // Tracking and storing the username happen before next(), so the presenter holds the
        // current text when it advances.
        binding.buttonHolder.primaryButton().onClick {
            presenter.trackNext()
            presenter.setUsername(binding.edtUsername.text.toString())
            presenter.next()
        }

        // When the username cannot be changed, the field is disabled and the keyboard hidden;
        // otherwise the keyboard is shown for it.
        presenter.canChangeUserName().let { isEnabled ->
            binding.edtUsername.isEnabled = isEnabled
            if (isEnabled) {
                showKeyboard(binding.edtUsername)
            } else {
                binding.edtUsername.hideKeyboard()
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed while the binding is still set; _binding is cleared last, so any
        // later binding access fails at once.
        binding.edtUsername.removeTextChangedListener(enableTextWatcher)
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun setupUi(
        title: String,
        topHint: String?,
        bottomHint: String?,
    ) {
        binding.tvTitle.text = title
        binding.tvUsernameTopHint.text = topHint
        // Each hint is hidden when null or blank and shown otherwise.
        binding.tvUsernameTopHint.setVisibleAndGone(!binding.tvUsernameTopHint.text?.toString().isNullOrBlank())
        binding.tvUsernameBottomHint.text = bottomHint
        binding.tvUsernameBottomHint.setVisibleAndGone(!binding.tvUsernameBottomHint.text?.toString().isNullOrBlank())
    }
}
