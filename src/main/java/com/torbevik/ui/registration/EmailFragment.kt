/*
 * Collects an email address twice on a registration step and hands the trimmed value to
 * EmailPresenter. Both fields start filled from presenter.email. A shared TextWatcher re-runs
 * validateEntry on every edit to gate the primary button and the mismatch error. A tap on the
 * button, or Done on the confirmation field while the button is enabled, pattern-checks the
 * address. A failure gets a field error, a toast and an analytics impression; a pass tracks the
 * click and assigns presenter.email, whose setter moves the flow on.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentEmailBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getUnlocalizedString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.showToast
import nucleus.factory.RequiresPresenter

/**
 * The nucleus factory reads this annotation to create the EmailPresenter that the presenter
 * property refers to.
 */
@RequiresPresenter(EmailPresenter::class)
class EmailFragment : RegistrationStepFragment<EmailPresenter, FragmentComponent>(),
    EmailPresenter.View {

    private var _binding: FragmentEmailBinding? = null
    /**
     * Non-null access to the binding, which throws if used before onCreateView or after
     * onDestroyView has cleared it.
     */
    private val binding: FragmentEmailBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The button label is only replaced in editable mode, with KEY_CONFIRM in confirm mode and
        // KEY_SAVE otherwise; in other cases it keeps the layout's text.
        if (presenter.isEditableMode) {
            binding.buttonHolder.primaryButton()
                .setText(if (presenter.isConfirmMode) R.string.KEY_CONFIRM else R.string.KEY_SAVE)
        }

        // Both fields get the stored address, so a returning user starts with matching entries.
        // validateEntry runs once before the watchers are attached, because setting text here does
        // not trigger them.
        binding.edtConfirmEmail.setTextMoveCursor(presenter.email)
        binding.edtEmail.setTextMoveCursor(presenter.email)
        validateEntry()
        binding.edtEmail.addTextChangedListener(enableWatcher)
        binding.edtConfirmEmail.addTextChangedListener(enableWatcher)

        // Done on the confirmation field reuses the button's click path, and only while the button
        // is enabled.
        binding.edtConfirmEmail.onKeyboardDoneClicked {
            if (binding.buttonHolder.primaryButton().isEnabled)
                binding.buttonHolder.primaryButton().performClick()
        }

        binding.buttonHolder.primaryButton().onClick {
            val validateEmail = validate(binding.edtEmail.text.toString().trim())
            if (validateEmail) {
                presenter.trackNext()
                // Assigning email is not a plain store: the presenter's setter checks the pattern
                // again, updates the step and calls next().
                presenter.email = binding.edtEmail.text.toString().trim()
            }
         }

        showKeyboard(binding.edtEmail)
    }

    /**
     * The watchers are removed before _binding is nulled, since the binding getter would throw
     * afterwards.
     */
    override fun onDestroyView() {
        binding.edtEmail.removeTextChangedListener(enableWatcher)
        binding.edtConfirmEmail.removeTextChangedListener(enableWatcher)
        super.onDestroyView()
        _binding = null
    }

    private val enableWatcher: TextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
        }
    }

    // Enables the button only for matching entries; the mismatch error shows only when both fields are filled and differ
    private fun validateEntry() {
        binding.buttonHolder.primaryButton().apply {
            isEnabled = binding.edtEmail.text?.isNotBlank() == true
                    && binding.edtEmail.text.toString().trim() == binding.edtConfirmEmail.text.toString().trim()
        }
        binding.emailDontMatchErrorMessage.apply {
            visibility =
                if (binding.edtEmail.text != null && binding.edtEmail.text!!.trim().isNotBlank()
                    && binding.edtConfirmEmail.text != null && binding.edtConfirmEmail.text!!.trim()
                        .isNotBlank()
                    && binding.edtEmail.text.toString().trim() != binding.edtConfirmEmail.text.toString()
                        .trim()
                )
                    View.VISIBLE else View.GONE
        }
    }

    private fun validate(email: String): Boolean {
        val isValid = email.matches(
            "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}".toRegex()
        )
        // A valid result clears any earlier field error.
        binding.edtEmail.error = if (isValid) null else getTytoString(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS)

        if (!isValid) {
            showToast(getTytoString(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS))
            // The unlocalized text is sent to analytics. With no context, the safe call yields
            // null and toString() turns it into the text "null".
            presenter.trackError(
                context?.getUnlocalizedString(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS).toString()
            )
        }

        return isValid
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }
}
