/*
 * Shows the registration phone-number entry screen and hands the entered number and dial code to
 * PhoneNumberPresenter, which keeps them on the current step. onCreateView inflates the binding
 * and builds a PhoneNumberUILogic over its views; onViewCreated then fills the dial-code list from
 * the presenter, wires the text watcher, the keyboard Done action and the primary button, and
 * shows the keyboard. The binding exists only between onCreateView and onDestroyView, so
 * setupPhoneCountryCode checks _binding first. The button is enabled by a loose non-blank check,
 * but the click itself enforces the length range and shows a toast otherwise.
 */
package com.torbevik.ui.registration

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPhoneBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getUnlocalizedString
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PhoneNumberPresenter::class)
class PhoneNumberFragment : RegistrationStepFragment<PhoneNumberPresenter, FragmentComponent>(),
    PhoneNumberPresenter.View {
    private var _binding: FragmentPhoneBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Re-runs validateEntry on every edit so the button state follows the text; it is attached
     * only after the first validation and is detached in onDestroyView before the binding is
     * cleared.
     */
    private val enableTextWatcher: TextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
        }
    }

    /**
     * Assigned in onCreateView, so any use before that throws; it is given views of the current
     * binding and is rebuilt for every new view.
     */
    private lateinit var phoneNumberUILogic: PhoneNumberUILogic

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneBinding.inflate(inflater, container, false)

        phoneNumberUILogic = PhoneNumberUILogic(
            fragment = this,
            clCountryCode = binding.clCountryCode,
            clPhoneEdit = binding.clPhoneEdit,
            buttonHolder = binding.buttonHolder,
            tvCountryCode = binding.tvCountryCode,
            tvPhoneCode = binding.tvPhoneCode,
            clDialCodeSelection = binding.clDialCodeSelection,
            edtPhoneNumber = binding.edtPhoneNumber,
            rvDialCodesList = binding.rvDialCodesList
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the search menu that feeds the
        // dial-code list would never be set up.
        setHasOptionsMenu(true)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        // importantForAutofill needs API 26 (O); autofill is switched off in editable mode and on
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.edtPhoneNumber.importantForAutofill =
                if (presenter.isEditableMode()) View.IMPORTANT_FOR_AUTOFILL_NO else View.IMPORTANT_FOR_AUTOFILL_YES
        }

        phoneNumberUILogic.initCountryPhoneCodesListUI(
            number = presenter.phone,
            dialCode = presenter.getDefaultDialCodeForInit(),
            refreshOptionsMenu = false
        )

        // Only editable mode relabels the button: Confirm in confirm mode, Save otherwise; other
        // modes keep the layout's label.
        if (presenter.isEditableMode()) {
            binding.buttonHolder.primaryButton().setText(
                if (presenter.isConfirmMode()) R.string.KEY_CONFIRM else R.string.KEY_SAVE
            )
        }
        // Sets the initial button state from any prefilled number, because the watcher registered
        // next fires only on later edits.
        validateEntry()
        binding.edtPhoneNumber.addTextChangedListener(enableTextWatcher)

        binding.edtPhoneNumber.onKeyboardDoneClicked {
            with(binding.buttonHolder.primaryButton()) {
                // Clicking only when enabled keeps the keyboard Done action from bypassing
                // validateEntry.
                if (isEnabled) {
                    performClick()
                }
            }
        }

        binding.buttonHolder.primaryButton().onClick {
            // Bounds are inclusive and a null text fails the range check: 5 digits is rejected,
            // while 6 or 13 digits passes. canErase lets the step go on even with an out-of-range
            // or empty number.
            if (((binding.edtPhoneNumber.text?.length in (PHONE_NUMBER_MIN_LENGTH..PHONE_NUMBER_MAX_LENGTH))) || presenter.canErase()) {
                presenter.trackNext()
                // The presenter's values are written before next() so that the step already holds
                // the entered number and dial code when navigation starts.
                presenter.phone = phoneNumberUILogic.getEnteredPhoneNumber()
                presenter.countryCode = phoneNumberUILogic.getEnteredCode()
                presenter.next()
            } else {
                val errorMessage =
                    context?.let {
                        it.getUnlocalizedString(R.string.phone_number_length_error,
                            "$PHONE_NUMBER_MIN_LENGTH",
                            "$PHONE_NUMBER_MAX_LENGTH")
                    }
                // The unlocalized text goes to analytics, while the toast shows the text returned
                // by getTytoString for the same resource and bounds.
                presenter.trackError(errorMessage.toString())
                Toast.makeText(
                    context,
                    getTytoString(
                        R.string.phone_number_length_error,
                        *arrayOf<Any>("$PHONE_NUMBER_MIN_LENGTH", "$PHONE_NUMBER_MAX_LENGTH")
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        showKeyboard(binding.edtPhoneNumber)

        //Don't automatically open the dial codes list in the beginning.
        Handler(Looper.getMainLooper()).postDelayed({
            phoneNumberUILogic.showOrHideDialCodeSelection(isShow = false)
        }, 20)

    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Runs after setHasOptionsMenu; the search view is wired to the dial-code list here, then
        // the selection is hidden again.
        inflater.inflate(R.menu.search, menu)
        menu.applyBranding()
        phoneNumberUILogic.setupSearchView(menu)
        phoneNumberUILogic.showOrHideDialCodeSelection(isShow = false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The button is enabled for any non-blank text or when canErase is true, so "12345" enables
     * it, but clicking it then shows the length toast.
     */
    private fun validateEntry() {
        binding.buttonHolder.primaryButton().isEnabled =
            presenter.canErase() || !binding.edtPhoneNumber.text.isNullOrBlank()
    }

    override fun onDestroyView() {
        // Runs before _binding is nulled, since binding throws afterwards.
        binding.edtPhoneNumber.removeTextChangedListener(enableTextWatcher)
        super.onDestroyView()

        _binding = null
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName

    companion object {
        /**
         * Inclusive bounds for the click-time length check, and also passed as the arguments of
         * the length error message.
         */
        const val PHONE_NUMBER_MIN_LENGTH = 6
        const val PHONE_NUMBER_MAX_LENGTH = 13
        const val DEFAULT_COUNTRY_CODE: String = "US/CA"
        const val DEFAULT_COUNTRY_DIAL_CODE: String = "+1"
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun setupPhoneCountryCode() {
        // Returns early when there is no view binding, because binding would throw; the presenter
        // calls this from onTakeView.
        if (_binding == null) return

        phoneNumberUILogic.initCountryPhoneCodesListUI(
            number = presenter.phone,
            dialCode = presenter.getDefaultDialCodeForInit(),
            refreshOptionsMenu = false
        )
    }

    override fun onBackpressed(): Boolean {
        // While the dial-code selection is visible, back restores the phone field and buttons,
        // hides the selection, and returns true so the back press is consumed; otherwise the
        // parent class decides.
        return if (binding.clDialCodeSelection.isVisible()) {
            binding.clPhoneEdit.visible()
            binding.buttonHolder.visible()
            phoneNumberUILogic.showOrHideDialCodeSelection(
                isShow = false
            )
            true
        } else {
            super.onBackpressed()
        }
    }

}
