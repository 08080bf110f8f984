/*
 * Shows the registration step that collects a physical address and hands the entered values to
 * PhysicalAddressPresenter. Fields are pre-filled from the presenter. One text watcher then
 * re-runs validateEntry on every edit, and the primary button is enabled only when all text passes
 * the character check, required fields are non-blank and the state is accepted. When the presenter
 * takes the view, it calls either displayStates or setCountryWithNoStatePicker. Pressing the
 * button copies the field text into the presenter before calling next().
 */
package com.torbevik.ui.registration.physical_address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeMatch
import com.torbevik.databinding.FragmentPhysicalAddressBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PhysicalAddressPresenter::class)
class PhysicalAddressFragment : RegistrationStepFragment<PhysicalAddressPresenter, FragmentComponent>(), PhysicalAddressPresenter.View {
    /**
     * Usable only between onCreateView and onDestroyView; outside that span _binding is null and
     * this throws.
     */
    private val binding: FragmentPhysicalAddressBinding
        get() = _binding!!

    private var _binding: FragmentPhysicalAddressBinding? = null

    /**
     * One shared watcher is attached to all five fields, so any edit re-checks the whole form.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
        }
    }

    /**
     * Text containing any of these fails validateEditText before the regex is tried.
     */
    private var forbiddenSymbols = charArrayOf(
        '&', '\u20b4', '\u00a3', '\u00a2', '\u20ac', '\u221a', '\u03c0', '{', '}', '[',
        ']', '\u00b1', '\u00b0', '^', '|', '%', '*', '\u00d7'
    )

    override fun getAnalyticsScreenName() = presenter.getAnalyticsScreenName()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhysicalAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AccessibilityUtils.setAsHeadingForAccessibility(binding.textViewPhysiclAddressTitle)

        binding.edtAddressOne.text.toString()

        // Pre-fill runs before setupWatchers, so it does not trigger validateEntry; the explicit
        // call below covers it.
        with(binding.edtAddressOne) {
            setTextMoveCursor(presenter.addressOne)
        }
        with(binding.edtAddressTwo) {
            setTextMoveCursor(presenter.addressTwo)
        }
        with(binding.edtCity) {
            setTextMoveCursor(presenter.city)
        }
        // Tapping the state field opens its suggestion list without waiting for typed text.
        binding.edtState.onClick {
            binding.edtState.showDropDown()
        }

        binding.edtState.threshold = 0

        setupWatchers()

        validateEntry()

        // Values go into the presenter (and so into the step) first, because next() and its zip
        // check read them from the step. The state is not copied here; the presenter learns it
        // through isValid during validateEntry.
        binding.buttonHolder.primaryButton().onClick {
            presenter.trackNext()
            presenter.addressOne = binding.edtAddressOne.text.toString()
            presenter.addressTwo = binding.edtAddressTwo.text.toString()
            presenter.city = binding.edtCity.text.toString()
            presenter.zipCode = binding.edtZipCode.text.toString()
            presenter.next()
        }

        // Setting default ZipCode and inform if we can change it
        if (presenter.zipCode != "") {
            // If it was assigned in the presenter
            binding.edtZipCode.isEnabled = presenter.isZipCodeEditable()
            // The watchers are already attached, so this setText, like the empty one below,
            // re-runs validateEntry.
            binding.edtZipCode.setText(presenter.zipCode)
        } else {
            // If it was not assigned in the presenter
            binding.edtZipCode.setText("")
            binding.edtZipCode.isEnabled = true
        }
    }

    /**
     * Does nothing when states is null or there is no context. The adapter lists names only, so
     * the field text must equal a RegistrationStateEntry name for presenter.isValid to accept it.
     * The drop-down is dismissed after the text is filled and focus is requested.
     */
    override fun displayStates(states: List<RegistrationStateEntry>?, selectedState: String?) {
        states?.let {
            context?.let {
                val dataAdapter = ArrayAdapter(it, android.R.layout.simple_list_item_1, states.map { state -> state.name })
                binding.edtState.setAdapter(dataAdapter)
                with(binding.edtState) {
                    setTextMoveCursor(selectedState ?: "")
                }
                binding.edtState.requestFocus()
                binding.edtState.dismissDropDown()
            }
        }
    }

    /**
     * This method is used if the country doesn't have a states picker.
     * selectedCountry is used as the state name for the zip validation.
     */
    override fun setCountryWithNoStatePicker(selectedCountry: String?) {
        // A disabled field makes validateEntry skip the presenter's state lookup. A hidden field
        // (no country) lets an empty state pass.
        binding.edtState.isEnabled = false

        if (selectedCountry != null && selectedCountry != "") {
            binding.edtState.setText(selectedCountry)
            binding.edtState.visibility = View.VISIBLE
        } else {
            binding.edtState.visibility = View.INVISIBLE
        }
    }

    override fun onDestroyView() {
        // Runs before _binding is cleared, since cleanupWatchers reaches the fields through
        // binding.
        cleanupWatchers()
        super.onDestroyView()
        _binding = null
    }

    private fun setupWatchers() {
        binding.edtAddressOne.addTextChangedListener(enableTextWatcher)
        binding.edtAddressTwo.addTextChangedListener(enableTextWatcher)
        binding.edtCity.addTextChangedListener(enableTextWatcher)
        binding.edtZipCode.addTextChangedListener(enableTextWatcher)
        binding.edtState.addTextChangedListener(enableTextWatcher)
    }

    private fun cleanupWatchers() {
        binding.edtState.removeTextChangedListener(enableTextWatcher)
        binding.edtZipCode.removeTextChangedListener(enableTextWatcher)
        binding.edtCity.removeTextChangedListener(enableTextWatcher)
        binding.edtAddressOne.removeTextChangedListener(enableTextWatcher)
        binding.edtAddressTwo.removeTextChangedListener(enableTextWatcher)
    }

    /**
     * Passes text that has no forbiddenSymbols character and that safeMatch finds made only of
     * letters, combining marks, digits, apostrophe, period, comma, space, slash, hyphen and the
     * two escaped characters in the pattern. An empty string passes. Sets or clears the field's
     * error as a side effect.
     */
    private fun validateEditText(view: EditText): Boolean {
        val text = view.text.toString()
        if (text.indexOfAny(forbiddenSymbols) < 0 && text.safeMatch("^[\\p{L}\\p{M}0-9'., /\\-\u2013\u05BE]*$")) {
            view.error = null
            return true
        }

        view.error = getTytoString(R.string.ERROR_NOT_ALLOWED_CHARACTER)
        return false
    }

    /**
     * Short-circuit && stops at the first failing field in this order, so only the fields checked
     * up to that point get their error updated.
     */
    private fun areSymbolsValid(): Boolean = validateEditText(binding.edtCity) && validateEditText(binding.edtState)
            && validateEditText(binding.edtZipCode) && validateEditText(binding.edtAddressOne)
            && validateEditText(binding.edtAddressTwo)


    /**
     * The state must be non-blank unless its field is hidden. It must also be a name found by
     * presenter.isValid, but only while the field is enabled. isValid records that name, and
     * next() later uses it.
     */
    private fun validateEntry() {
        binding.buttonHolder.primaryButton().isEnabled = areSymbolsValid()
                && !binding.edtAddressOne.text.isNullOrBlank()
                && !binding.edtCity.text.isNullOrBlank()
                && !binding.edtZipCode.text.isNullOrBlank()
                && (!binding.edtState.text.isNullOrBlank() || binding.edtState.visibility == View.INVISIBLE)
                && (!binding.edtState.isEnabled || presenter.isValid(binding.edtState.text.toString()))
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }
}
