/*
 * Runs the registration step where the user picks a country from an autocomplete field and then
 * taps Next. The fragment forwards typing, list picks, Next taps and help-menu taps to
 * ChooseCountryPresenter. The presenter answers through displayCountries with the names to offer
 * and any preselected entry, and decides through isValid whether the typed text enables Next. The
 * binding is only valid between onCreateView and onDestroyView, so every view access must happen
 * inside that window.
 */
package com.torbevik.ui.registration.chooseCountry

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentChooseCountryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseCountryPresenter::class)
class ChooseCountryFragment : RegistrationStepFragment<ChooseCountryPresenter, FragmentComponent>(),
    ChooseCountryPresenter.View {

    private var _binding: FragmentChooseCountryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Re-checks on every edit, so the Next button is enabled only while the text exactly matches a
     * known country.
     */
    private val enableTextWatcher: TextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccessibilityUtils.addClickActionLabel(
            binding.edtCountry,
            getTytoString(R.string.ACCESSIBILITY_SELECT_COUNTRY_COMBOBOX)
        )
        setHasOptionsMenu(true)
        binding.buttonHolder.primaryButton().onClick {
            // Tracking runs before the selection, and selectCountryAndGoNext advances only when
            // the text matches a country; otherwise the tap does nothing further.
            presenter.trackNext()
            presenter.selectCountryAndGoNext(binding.edtCountry.text.toString())
        }
        binding.edtCountry.onClick {
            binding.edtCountry.showDropDown()
        }
        binding.edtCountry.addTextChangedListener(enableTextWatcher)
        // The watcher fires only on changes, so this sets the button state for the text already
        // present when the view is created.
        validate()
        binding.edtCountry.onKeyboardDoneClicked {
            val button = binding.buttonHolder.primaryButton()
            // Checking isEnabled keeps the keyboard Done key from skipping the same validation
            // that guards the button.
            if (button.isEnabled) {
                button.performClick()
            }
        }

        showKeyboard(binding.edtCountry)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is detached while the binding is still non-null, because the getter would
        // throw after the reset below.
        binding.edtCountry.removeTextChangedListener(enableTextWatcher)
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tutorial, menu)
        menu.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.tutorials) {
            presenter.help()
        }
        // The result of super is returned even when the tutorials item was handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The match is exact and case-sensitive, so "norway" keeps Next disabled when the list holds
     * "Norway".
     */
    private fun validate() {
        binding.buttonHolder.primaryButton().isEnabled =
            presenter.isValid(binding.edtCountry.text.toString())
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun displayCountries(countries: List<String>, selectedCountry: RegistrationCountryEntry?) {
        // With no countries, no adapter is attached. The presenter's list always contains at least
        // its "other" entry.
        if (countries.isEmpty()) {
            return
        }
        val adapter = ArrayAdapter(
            context ?: return, android.R.layout.simple_list_item_1, countries
        )
        binding.edtCountry.setAdapter(adapter)
        // Setting the text also fires the watcher, so a preselected valid country enables Next
        // right away.
        binding.edtCountry.setTextMoveCursor(selectedCountry?.name ?: "")
        binding.edtCountry.requestFocus()
        // Closes any dropdown that setting the text or requesting focus may have opened. A
        // threshold of 0 then lets a tap show the full list without typing.
        binding.edtCountry.dismissDropDown()
        binding.edtCountry.threshold = 0
        binding.edtCountry.setOnItemClickListener { _, _, i, _ ->
            val state = adapter.getItem(i)
            if (state != null) {
                presenter.countrySelected(state)
            }
        }
    }

    override fun getContextFromView(): Context? {
        return context
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName
}
