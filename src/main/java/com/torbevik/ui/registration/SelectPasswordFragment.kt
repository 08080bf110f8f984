/*
 * Collects a new password and its repetition for a registration step and checks them live, either
 * against a regex supplied by the presenter or against three built-in rules. Edits in either field
 * go into a BehaviorSubject. After 500 ms without typing, the debounced stream re-runs
 * validateInputs on the main thread, which updates the rule indicators, the policy text, the match
 * indicator and whether the primary button is enabled. Pressing the button shows a delayed
 * progress view and asks the presenter to validate. On success it checks that the two entries
 * match, stores both and advances. Listeners and the subscription are attached in onViewCreated
 * and released in onDestroyView before the binding is cleared.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.databinding.FragmentSelectPasswordBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.DelayedProgressView
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.ivtvSetError
import com.torbevik.ui.helper.ivtvSetNeutral
import com.torbevik.ui.helper.ivtvSetOk
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.validate
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import nucleus.factory.RequiresPresenter

@RequiresPresenter(SelectPasswordPresenter::class)
class SelectPasswordFragment : RegistrationStepFragment<SelectPasswordPresenter, FragmentComponent>(), SelectPasswordPresenter.View {

    /**
     * Created on first use, which is in tryProcessNext, because it needs a context. It is hidden
     * only through passwordHasChecked when the presenter's callback arrives.
     */
    private val progress: ProgressView by lazy {
        DelayedProgressView(requireContext()).apply {
            setMessage(R.string.select_password_registration_password_validation_dialog_body)
        }
    }

    private var _binding: FragmentSelectPasswordBinding? = null
    /**
     * Throws before onCreateView and after onDestroyView, so every callback that touches views
     * must run only while the view exists.
     */
    private val binding get() = _binding!!
    private var passwordInputDisposable: Disposable? = null
    /**
     * Receives text from both fields. The subscriber ignores the value and uses only the timing of
     * the emissions.
     */
    private val passwordInputSubject = BehaviorSubject.create<String>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In editable mode the primary button is relabelled as a save action instead of the
        // default label.
        if(presenter.isEditableMode()) {
            binding.buttonHolder.primaryButton().text = getTytoString(R.string.KEY_SAVE)
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvSelectPasswordTitle)
        // Stored values are restored before the text watchers are added in setupEditTexts, so the
        // restore emits nothing into the subject. validateInputs is then called directly to draw
        // the initial state.
        binding.edtPassword.setTextMoveCursor(presenter.getPassword())
        binding.edtRepeatPassword.setTextMoveCursor(presenter.getConfirmPassword())
        validateInputs()
        setupEditTexts()
        setupPasswordInput()
        setupDoneEditorAction()

        binding.buttonHolder.primaryButton().onClick {
            tryProcessNext()
        }

        // The layout's policy text is replaced only when the presenter returns a non-empty policy.
        presenter.getPasswordPolicy().takeIf { it.isNotEmpty() }?.let {
            binding.tvPasswordPolicy.text = it
        }
        binding.edtPassword.requestFocus()
        showKeyboard(binding.edtPassword)
    }

    /**
     * The presenter checks the first field asynchronously. The match check and storing the values
     * happen only inside a successful callback.
     */
    private fun tryProcessNext() {
        val firstPasswordField = binding.edtPassword.text.toString()
        progress.showProgress()
        presenter.validatePassword(firstPasswordField) { isValid, reason ->
            if (isValid) {
                passwordValidatedAs(true)
                val repeatedPasswordField = binding.edtRepeatPassword.text.toString()
                if (validate(firstPasswordField, repeatedPasswordField, binding.edtRepeatPassword, resources)) {
                    // Both values are stored before next() so the presenter holds them when the
                    // step advances.
                    presenter.trackNext()
                    presenter.setPassword(firstPasswordField)
                    presenter.setConfirmPassword(repeatedPasswordField)
                    presenter.next()
                    hideKeyboard()
                }
            } else {
                passwordValidatedAs(false)
                // A reason from the presenter is shown as it is. An empty reason falls back to the
                // generic rule text.
                if (reason.isNotEmpty()) {
                    binding.tilPassword.error = reason
                } else {
                    binding.tilPassword.error = getTytoString(R.string.KEY_REGISTRATION_PASSWORD_VALIDATION_RULE)
                }
            }
        }
    }

    /**
     * Watchers and the subscription are released while the binding still exists. Otherwise a
     * pending debounced emission could call validateInputs after _binding has become null.
     */
    override fun onDestroyView() {
        binding.apply {
            edtRepeatPassword.removeOnFocusChangeListener(null)
            edtPassword.removeTextChangedListener(enableTextWatcher)
            edtRepeatPassword.removeTextChangedListener(enableTextWatcher)
            edtRepeatPassword.removeTextChangedListener(repeatErrorTextWatcher)
        }
        passwordInputDisposable?.safeDispose()
        passwordInputDisposable = null
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * Closes the progress view and recomputes the indicators. A rejected password also returns
     * focus to the first field.
     */
    private fun passwordValidatedAs(isValid: Boolean) {
        passwordHasChecked()
        if (!isValid) {
            binding.edtPassword.requestFocus()
        }
        validateInputs()
    }

    private fun passwordHasChecked() {
        progress.hideProgress()
    }

    /**
     * Any edit of the repeat field clears its error until the next validation sets it again.
     */
    private val repeatErrorTextWatcher: CommonTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.tilRepeatPassword.error = null
        }
    }

    /**
     * The presenter's expression is used only when the default is not requested and the expression
     * is non-empty. For example, default=false with an empty expression still uses the built-in
     * rules.
     */
    private fun useServerValidation(): Boolean {
        return !presenter.useDefaultPasswordValidationExpression() && presenter.getPasswordValidationExpression().isNotEmpty()
    }

    /**
     * Only the built-in path updates the match indicator. The regex path reports a mismatch
     * through tilRepeatPassword instead.
     */
    private fun validateInputs(): Unit = with(binding) {
        if (useServerValidation()) {
            validateInputsForServerValidationExpression()
            return
        }
        validateInputsForDefaultValidationExpression()
        validatePasswordsMatch()
    }

    /**
     * Both fields empty gives neutral, different text gives error, and equal text gives ok. After
     * that, the container is hidden whenever the repeat field is empty. For example, "abc" with an
     * empty repeat sets the error state but keeps it out of view.
     */
    private fun validatePasswordsMatch() {
        if (binding.edtPassword.text.isNullOrEmpty() && binding.edtRepeatPassword.text.isNullOrEmpty()) {
            ivtvSetNeutral(binding.ivPasswordsMatch, binding.tvPasswordsMatch)
        } else if (binding.edtPassword.text.toString() != binding.edtRepeatPassword.text.toString()) {
            ivtvSetError(binding.ivPasswordsMatch, binding.tvPasswordsMatch)
        } else {
            ivtvSetOk(binding.ivPasswordsMatch, binding.tvPasswordsMatch)
            AccessibilityUtils.accessibilityFocus(binding.clRepeatPasswordValidation)
        }

        if (binding.edtRepeatPassword.text.toString().isEmpty()) {
            binding.clRepeatPasswordValidation.gone()
        }

        if (!binding.clRepeatPasswordValidation.isVisible() && binding.edtRepeatPassword.text.toString().isNotEmpty()) {
            binding.clRepeatPasswordValidation.visible()
        }
    }

    /**
     * An empty password hides all messages and disables the button. Otherwise the built-in rule
     * list is hidden because the regex replaces it.
     */
    private fun validateInputsForServerValidationExpression() {
        val password = binding.edtPassword.text.toString()
        if (password.isEmpty()) {
            hideValidationMessages()
            return
        } else {
            binding.clPasswordValidation.gone()
        }
        try {
            // Regex.matches requires the whole password to match. For example, "[a-z]+" rejects
            // "abc1", which shows the policy and disables the button.
            val regex = Regex(presenter.getPasswordValidationExpression())
            if (!regex.matches(password)) {
                binding.tvPasswordPolicy.visible()
                binding.buttonHolder.primaryButton().isEnabled = false
            } else {
                binding.tvPasswordPolicy.gone()
                binding.buttonHolder.primaryButton().isEnabled = binding.edtPassword.text?.isNotBlank() == true
                        && binding.edtRepeatPassword.text?.isNotBlank() == true
                        && password == binding.edtRepeatPassword.text.toString()
            }
        } catch (e: Exception) {
            binding.tilPassword.error = "Regex exception!"
            // If the expression cannot be compiled, the button falls back to the non-blank and
            // matching conditions alone.
            binding.buttonHolder.primaryButton().isEnabled = binding.edtPassword.text?.isNotBlank() == true
                    && binding.edtRepeatPassword.text?.isNotBlank() == true
                    && password == binding.edtRepeatPassword.text.toString()
        }

        // The mismatch message appears only when both fields are non-blank and differ. In every
        // other case the error is overwritten, clearing any earlier mismatch.
        val errorMessage = if (binding.edtPassword.text?.isNotBlank() == true
            && binding.edtRepeatPassword.text?.isNotBlank() == true
            && password != binding.edtRepeatPassword.text.toString()) {
            getTytoString(R.string.CREATE_USER_PASSWORDS_NOT_MATCH)
        } else {
            ""
        }

        binding.tilRepeatPassword.error = errorMessage

    }

    /**
     * Checks three rules separately, so each indicator turns ok or error on its own. passed counts
     * how many succeeded.
     */
    private fun validateInputsForDefaultValidationExpression() {
        val password = binding.edtPassword.text.toString()
        // With no password every rule indicator is reset to neutral but the list stays visible,
        // while the policy text is hidden and the button disabled.
        if (password.isEmpty()) {
            hideValidationMessages()
            binding.clPasswordValidation.visible()
            ivtvSetNeutral(binding.ivPasswordUpperLower, binding.tvPasswordUpperLower)
            ivtvSetNeutral(binding.ivPasswordNumbersOrSymbols, binding.tvPasswordNumbersOrSymbols)
            ivtvSetNeutral(binding.ivPassword8Characters, binding.tvPassword8Characters)
            return
        } else {
            binding.clPasswordValidation.visible()
        }
        var passed = 0

        val containsMixedCaseRegex = InputFilters.CONTAIN_UPPERCASE_AND_LOWERCASE_REGEX
        if (!containsMixedCaseRegex.matches(password)) {
            ivtvSetError(binding.ivPasswordUpperLower, binding.tvPasswordUpperLower)
        } else {
            ivtvSetOk(binding.ivPasswordUpperLower, binding.tvPasswordUpperLower)
            passed++
        }

        val containsNumbersRegex = InputFilters.CONTAIN_NUMBERS
        if (!containsNumbersRegex.matches(password)) {
            ivtvSetError(binding.ivPasswordNumbersOrSymbols, binding.tvPasswordNumbersOrSymbols)
        } else {
            ivtvSetOk(binding.ivPasswordNumbersOrSymbols, binding.tvPasswordNumbersOrSymbols)
            passed++
        }

        val atLeast8Regex = InputFilters.MIN_LENGTH_REGEX(8)
        if (!atLeast8Regex.matches(password)) {
            ivtvSetError(binding.ivPassword8Characters, binding.tvPassword8Characters)
        } else {
            ivtvSetOk(binding.ivPassword8Characters, binding.tvPassword8Characters)
            passed++
        }

        // The rule list is hidden only when all three rules pass and the repeat field has focus,
        // leaving just the match indicator while the user repeats the password.
        val allPassed = passed == 3
        if (allPassed && binding.edtRepeatPassword.hasFocus()) {
            binding.clPasswordValidation.gone()
        }
        // Whether the button is enabled comes from the presenter's internal check, not from the
        // passed count.
        tryToEnableNext()
    }

    private fun hideValidationMessages() {
        binding.clPasswordValidation.gone()
        binding.tvPasswordPolicy.gone()
        binding.buttonHolder.primaryButton().isEnabled = false
    }

    /**
     * Shared by both fields. Each change emits into the debounced stream and clears the password
     * error, so a server reason disappears as soon as the user edits.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            passwordInputSubject.onNext(s.toString())
            binding.tilPassword.error = null
        }
    }

    private fun tryToEnableNext() {
        // An empty result from the presenter means the password is acceptable. Matching is not
        // required here, because tryProcessNext checks it before advancing.
        val isPasswordValid = presenter.validatePasswordInternally(binding.edtPassword.text.toString()).isEmpty()
        binding.buttonHolder.primaryButton().isEnabled = isPasswordValid && !binding.edtRepeatPassword.text.toString().isBlank()
    }

    private fun setupEditTexts() {
        binding.apply {
            edtPassword.addTextChangedListener(enableTextWatcher)
            edtRepeatPassword.addTextChangedListener(enableTextWatcher)
            edtRepeatPassword.addTextChangedListener(repeatErrorTextWatcher)
        }
    }

    private fun setupPasswordInput() {
        // With debounce, typing three characters within 500 ms gives one validateInputs call, 500
        // ms after the last key. RxJava's timed debounce emits on the computation scheduler, so
        // observeOn moves the work back to the main thread before views are touched.
        passwordInputDisposable = passwordInputSubject
                .debounce(DEBOUNCE_MILLS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    validateInputs()
                }, { })
    }

    private fun setupDoneEditorAction() {
        // The keyboard Done action on the repeat field acts like a button press, but only when the
        // button is currently enabled.
        binding.edtRepeatPassword.onKeyboardDoneClicked {
            with (binding.buttonHolder.primaryButton()) {
                if (isEnabled) {
                    performClick()
                }
            }
        }
    }

    companion object {
        /**
         * Quiet period in milliseconds used by the debounce in setupPasswordInput.
         */
        private const val DEBOUNCE_MILLS = 500L
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName();
    }
}
