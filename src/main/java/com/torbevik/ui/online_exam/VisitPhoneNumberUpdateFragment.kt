/*
 * Navigation-step screen where the user confirms or enters a phone number for a visit.
 * PhoneNumberUILogic owns the country-code picker, the dial-code list and its search, and this
 * fragment wires it to the binding's views. The primary button is enabled only while the input is
 * non-blank. On submit the number's length is checked, a click event is logged, and the number
 * goes to the presenter, which passes it on to the flow step. The toolbar shows a search menu
 * while the dial-code list is open and a skip menu otherwise. Skip advances the flow without a
 * number.
 */
package com.torbevik.ui.online_exam

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentVisitPhoneBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.visible
import com.torbevik.ui.registration.PhoneNumberUILogic
import nucleus.factory.RequiresPresenter

@RequiresPresenter(VisitPhoneNumberUpdatePresenter::class)
class VisitPhoneNumberUpdateFragment :
    NavigationStepFragment<VisitPhoneNumberUpdatePresenter, FragmentComponent>(),
    VisitPhoneNumberUpdatePresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView; any use of binding outside that window
     * throws through the !! in the getter below.
     */
    private var _binding: FragmentVisitPhoneBinding? = null
    private val binding get() = _binding!!
    /**
     * Rebuilt on each onCreateView because it holds references to that view's widgets.
     */
    private lateinit var phoneNumberUILogic: PhoneNumberUILogic

    /**
     * Re-runs validateEntry on every edit so the button state follows the field as the user types.
     */
    private val enableTextWatcher: TextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVisitPhoneBinding.inflate(inflater, container, false)
        phoneNumberUILogic = PhoneNumberUILogic(this,
            binding.clCountryCode,
            binding.clPhoneEdit,
            binding.buttonHolder,
            binding.tvCountryCode,
            binding.tvPhoneCode,
            binding.clDialCodeSelection,
            binding.edtPhoneNumber,
            binding.rvDialCodesList)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        setHasOptionsMenu(true)
        // Pre-fills the picker with the phone and country code stored on the flow step. Either may
        // be null when no step is bound.
        phoneNumberUILogic.initCountryPhoneCodesListUI(presenter.getPhone(),
            presenter.getCountryCode(),
            true)

        binding.edtPhoneNumber.clearFocus()

        // Runs once before the watcher is attached, so a pre-filled number enables the button
        // straight away.
        validateEntry()
        binding.edtPhoneNumber.addTextChangedListener(enableTextWatcher)

        // The keyboard's Done action acts only when the button is enabled, so it follows the same
        // rules as a tap.
        binding.edtPhoneNumber.onKeyboardDoneClicked {
            val button = binding.buttonHolder.primaryButton()
            if (button.isEnabled) {
                button.performClick()
            }
        }

        binding.buttonHolder.primaryButton().onClick {
            validateAndSubmit()
        }

        // The screen opens with the dial-code list hidden, which also decides the skip menu in
        // onCreateOptionsMenu.
        phoneNumberUILogic.showOrHideDialCodeSelection(false)
    }

    private fun validateEntry() {
        // Enabled only when the field is non-blank. For example, "   " leaves the button disabled.
        binding.buttonHolder.primaryButton().isEnabled = binding.edtPhoneNumber.text.isNullOrBlank().not()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu follows what is on screen: the search menu while the dial-code list is shown,
        // the skip menu otherwise.
        if (binding.clDialCodeSelection.isVisible()) {
            inflater.inflate(R.menu.search, menu)
            menu.applyBranding()
            phoneNumberUILogic.setupSearchView(menu)
        } else {
            inflater.inflate(R.menu.skip, menu)
            menu.applyBranding()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Skip logs the click and moves the flow on through presenter.next() without saving a
        // number. Returning true marks the item as handled.
        return if (item.itemId == R.id.skip) {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONLINE_FLOW,
                AnalyticsActionNames.SKIP,
                getAnalyticsScreenName())
            presenter.next()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    // An empty number is allowed; otherwise it must be 5 to 15 characters long
    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        return phoneNumber.isEmpty() || (phoneNumber.length >= 5 && phoneNumber.length <= 15)
    }

    /**
     * Reads the number through PhoneNumberUILogic, not from the raw field. An invalid length shows
     * a toast and returns before any analytics or presenter call.
     */
    private fun validateAndSubmit() {
        val enteredPhoneNumber = phoneNumberUILogic.getEnteredPhoneNumber()
        if (!isPhoneNumberValid(enteredPhoneNumber)) {
            val errorString =
                getTytoString(R.string.phone_number_length_error,
                    "6",
                    "13")
            Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show()
            return
        }

        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.ONLINE_FLOW,
            AnalyticsActionNames.VISIT_PHONE_NUMBER_NEXT,
            getAnalyticsScreenName())
        presenter.updateUserPhoneNumberAndContinue(enteredPhoneNumber)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.VISIT_ENTER_PHONE_NUMBER

    override fun onDestroyView() {
        // Removed while binding is still set, because binding cannot be read after _binding is
        // nulled below.
        binding.edtPhoneNumber.removeTextChangedListener(enableTextWatcher)
        super.onDestroyView()
        _binding = null
    }

    /**
     * While the dial-code list is open, back closes it, restores the phone editor and buttons, and
     * returns true to consume the event. Otherwise the base class decides.
     */
    public override fun onBackpressed(): Boolean {
        if (binding.clDialCodeSelection.isVisible()) {
            binding.clPhoneEdit.visible()
            binding.buttonHolder.visible()
            phoneNumberUILogic.showOrHideDialCodeSelection(false)
            return true
        }
        return super.onBackpressed()
    }
}
