/*
 * Shows first-name and last-name fields for the registration name step and passes their values to
 * NamePresenter. The fields are prefilled from the presenter. A shared text watcher keeps the
 * primary button enabled only while both fields hold non-blank text. Pressing the button, or
 * pressing Done on the last-name keyboard while the button is enabled, tracks the click, writes
 * both names to the presenter and advances the flow.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentFirstLastNameBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(NamePresenter::class)
class NameFragment : RegistrationStepFragment<NamePresenter, FragmentComponent>(), NamePresenter.View {

    private var _binding: FragmentFirstLastNameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstLastNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")

        binding.usernameHeader.text = presenter.getHeader()
        AccessibilityUtils.setAsHeadingForAccessibility(binding.usernameHeader)

        // Outside editable mode the button keeps its layout text.
        if (presenter.isEditableMode()) {
            binding.buttonHolder.primaryButton().setText(
                if (presenter.isConfirmMode()) R.string.KEY_CONFIRM else R.string.KEY_SAVE
            )
        }

        binding.edtFirstName.setTextMoveCursor(presenter.getFirstName())
        binding.edtLastName.setTextMoveCursor(presenter.getLastName())

        // Runs once after prefilling, so the button reflects the restored names before any typing.
        validateEntry()

        // Each name is limited to 20 characters and passed through the shared name filter.
        binding.edtFirstName.filters = arrayOf(InputFilters.NameFilter, InputFilter.LengthFilter(20))
        binding.edtLastName.filters = arrayOf(InputFilters.NameFilter, InputFilter.LengthFilter(20))

        binding.edtFirstName.addTextChangedListener(enableTextWatcher)
        binding.edtLastName.addTextChangedListener(enableTextWatcher)

        // Calling performClick only when the button is enabled keeps this keyboard shortcut under
        // the same validation as the button.
        binding.edtLastName.onKeyboardDoneClicked {
            val primaryButton = binding.buttonHolder.primaryButton()
            if (primaryButton.isEnabled)
                primaryButton.performClick()
        }

        binding.buttonHolder.primaryButton().onClick {
            handleNextAction()
        }

        showKeyboard(binding.edtFirstName)
    }

    /**
     * Both names are written to the step before next is called, so the step holds the submitted
     * text when the flow advances.
     */
    private fun handleNextAction() {
        presenter.trackNext()
        presenter.setFirstName(binding.edtFirstName.text.toString())
        presenter.setLastName(binding.edtLastName.text.toString())
        presenter.next()
    }

    /**
     * Whitespace-only or null text counts as empty; for example, a first name of three spaces
     * keeps the button disabled.
     */
    private fun validateEntry() {
        binding.buttonHolder.primaryButton().isEnabled =
            binding.edtFirstName.text?.isNotBlank() == true && binding.edtLastName.text?.isNotBlank() == true
    }

    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watchers are removed before the binding is cleared, because the binding getter
        // throws once _binding is null.
        binding.edtFirstName.removeTextChangedListener(enableTextWatcher)
        binding.edtLastName.removeTextChangedListener(enableTextWatcher)
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onBackpressed(): Boolean {
        hideKeyboard()
        return super.onBackpressed()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName
}
