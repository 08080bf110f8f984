/*
 * Edits a consent contact email and phone number plus a send-consent toggle, checks them and
 * passes them to the presenter. The presenter fills the view through setupUI, which stores the
 * flow type; that flow type then decides the button label, which extra views are shown and whether
 * the button can be enabled with both fields empty. Phone entry and the dial-code picker are
 * handled by PhoneNumberUILogic, which is created in onCreateView and released in onDestroyView.
 * Text watchers on both fields re-check the button and clear errors on every edit, and tryProceed
 * validates the input before calling presenter.proceed.
 */
package com.torbevik.feature.pro_visits_consent.ui.contact_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoProVisitsConsentContactDetailsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.pro_visits_consent.steps.TytoProVisitsConsentContactDetailsStepFlowType
import com.torbevik.feature.pro_visits_consent.steps.isAddPatientFlow
import com.torbevik.feature.pro_visits_consent.steps.isAddPatientOrEditPatientFlow
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.TytoRegexHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.updateCheckbox
import com.torbevik.ui.helper.visible
import com.torbevik.ui.registration.PhoneNumberUILogic
import com.torbevik.utils.getColorCompat

import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoProVisitsConsentContactDetailsPresenter::class)
internal class TytoProVisitsConsentContactDetailsFragment : NavigationStepFragment<TytoProVisitsConsentContactDetailsPresenter, FragmentComponent>(), TytoProVisitsConsentContactDetailsPresenter.View {

    companion object {
        fun newInstance(): TytoProVisitsConsentContactDetailsFragment = TytoProVisitsConsentContactDetailsFragment()
    }

    private var _binding: FragmentTytoProVisitsConsentContactDetailsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws because of the !!
     * on _binding.
     */
    private val binding: FragmentTytoProVisitsConsentContactDetailsBinding
        get() = _binding!!

    /**
     * Stays null until setupUI runs, and null counts as "not an add/edit patient flow" in every
     * check below.
     */
    private var flowType: TytoProVisitsConsentContactDetailsStepFlowType? = null
    private var phoneNumberUILogic: PhoneNumberUILogic? = null

    /**
     * The fragment reads the checkbox state only from this field, so every change must go through
     * updateSendCheckbox to keep it in step with the view.
     */
    private var isConfirmSendCheckboxChecked = false

    /**
     * Each keystroke in either field re-checks whether the button can be enabled and removes stale
     * error messages.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, startIndex: Int, lengthBefore: Int, lengthNew: Int) {
            validateEntry()
            clearErrors()
        }
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent
            .plus()
            .plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.CONSENT_INFO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTytoProVisitsConsentContactDetailsBinding.inflate(inflater, container, false)

        // Needs the inflated binding, so it is built here, after inflate, and handed all the phone
        // and dial-code views it controls.
        phoneNumberUILogic = PhoneNumberUILogic(
            this,
            binding.clCountryCode,
            binding.clPhoneEdit,
            binding.buttonHolder,
            binding.tvCountryCode,
            binding.tvPhoneCode,
            binding.clDialCodeSelection,
            binding.edtPhone,
            binding.rvDialCodesList
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        setHasOptionsMenu(true)

        // Starts with the dial-code list hidden, so the phone field is what the user sees first.
        phoneNumberUILogic?.showOrHideDialCodeSelection(false)
        initPhoneNumberUI(presenter.getConsentContactPhone())

        binding.buttonHolder
            .primaryButton()
            .onClick { tryProceed() }

        // The analytics event reports the new value before it is applied, so tapping an unchecked
        // box sends CHECKED=true.
        binding.ivSendCheckbox.onClick {
            val updatedIsChecked = !isConfirmSendCheckboxChecked
            presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.PRO_CONSENT_FLOW,
                AnalyticsActionNames.SEND_CONSENT_CHECKBOX,
                getAnalyticsScreenName(),
                mapOf(AnalyticsExtraParamNames.CHECKED to updatedIsChecked.toString())
            )
            updateSendCheckbox(updatedIsChecked)
        }

        binding.edtPhone.addTextChangedListener(enableTextWatcher)
        binding.edtEmail.addTextChangedListener(enableTextWatcher)

        // flowType is still null at this point, so the button starts enabled only if a field
        // already holds text.
        validateEntry()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed after super.onDestroyView() but before _binding is cleared, so
        // binding can still be read here.
        binding.edtEmail.removeTextChangedListener(enableTextWatcher)
        binding.edtPhone.removeTextChangedListener(enableTextWatcher)

        phoneNumberUILogic?.showOrHideDialCodeSelection(false)
        phoneNumberUILogic = null

        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The search menu exists only while the dial-code list is open. onBackpressed invalidates
        // the menu so that this method runs again and drops it.
        if (binding.clDialCodeSelection.isVisible()) {
            inflater.inflate(R.menu.search, menu)
            menu.applyBranding()

            phoneNumberUILogic?.setupSearchView(menu)

            super.onCreateOptionsMenu(menu, inflater)
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onBackpressed(): Boolean {
        // While the dial-code list is open, back closes the list and restores the phone field and
        // buttons. It returns true so that back does not leave the step.
        return if (binding.clDialCodeSelection.isVisible()) {
            binding.clPhoneEdit.visible()
            binding.buttonHolder.visible()

            phoneNumberUILogic?.showOrHideDialCodeSelection(false)
            activity?.invalidateOptionsMenu()
            true
        } else {
            super.onBackpressed()
        }
    }

    override fun setupUI(flowType: TytoProVisitsConsentContactDetailsStepFlowType?, email: String?, phone: String?, shouldSendConsent: Boolean?) {
        this.flowType = flowType

        // Add and edit patient flows show "next"; any other flow, including a null one, shows the
        // save-and-send label.
        binding.buttonHolder.primaryButton().text = getTytoString(
            when {
                flowType?.isAddPatientOrEditPatientFlow() == true -> R.string.KEY_NEXT
                else -> R.string.PRO_CONSENT_SAVE_SEND
            }
        )

        // setText fires the text watcher, so errors are cleared here as a side effect.
        binding.edtEmail.setText(email.orEmpty())
        initPhoneNumberUI(phone)
        updateSendCheckbox(isChecked = shouldSendConsent ?: false)

        // These views appear only in the add-patient flow, which is narrower than the add-or-edit
        // check used for the label and for enabling the button.
        binding.llConsentCheckbox.setVisibleAndGone(flowType?.isAddPatientFlow() == true)
        binding.tvDisclaimer.setVisibleAndGone(flowType?.isAddPatientFlow() == true)
        binding.tvPhoneEmailEmptyHint.setVisibleAndGone(flowType?.isAddPatientFlow() == true)

        validateEntry()
    }

    private fun initPhoneNumberUI(phone: String?) {
        // The user's own dialing prefix is only a fallback when no phone is stored yet
        phoneNumberUILogic?.initCountryPhoneCodesListUI(
            number = phone,
            dialCode = if (phone.isNullOrEmpty()) presenter.getUserDialingPrefix() else null,
            refreshOptionsMenu = true
        )
    }

    private fun updateSendCheckbox(isChecked: Boolean) {
        this.isConfirmSendCheckboxChecked = isChecked
        binding.ivSendCheckbox.updateCheckbox(isChecked)
    }

    private fun validateEntry() {
        // Example: in a non-patient flow with both fields blank the button is disabled; typing one
        // character into either field enables it.
        binding.buttonHolder
            .primaryButton()
            .isEnabled = flowType?.isAddPatientOrEditPatientFlow() == true || isPhoneExists() || isEmailExists()
    }

    /**
     * Counts every character of the raw field text, so "1234" fails and "12345" passes.
     */
    private fun isPhoneValid(): Boolean = binding.edtPhone.text?.toString()?.let {
        it.length in 5..15
    } == true

    private fun isEmailValid(): Boolean = binding.edtEmail.text?.toString()?.let {
        // The part after the last dot must be 2 to 6 letters.
        TytoRegexHelper.safeMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}", it)
    } == true

    /**
     * "Exists" means the field has non-blank text; the valid checks above run only on fields that
     * exist.
     */
    private fun isPhoneExists(): Boolean = binding.edtPhone.text?.toString().isNullOrBlank().not()
    private fun isEmailExists(): Boolean = binding.edtEmail.text?.toString().isNullOrBlank().not()

    private fun tryProceed() {
        clearErrors()

        // Example: in an add-patient flow with the box unchecked and both fields empty, this is
        // true. No validation error can fire, so proceed runs with the empty email text and a null
        // phone.
        val isSendConsentMissing = flowType?.isAddPatientOrEditPatientFlow() == true && isConfirmSendCheckboxChecked.not()
        if (isSendConsentMissing || isPhoneExists() || isEmailExists()) {

            var isError = false
            // Both checks always run, so phone and email errors can appear together, and each one
            // reports its own impression.
            if (isPhoneExists() && isPhoneValid().not()) {
                binding.tvPhoneError.text = getTytoString(R.string.phone_number_length_error, 5, 15)
                binding.tvPhoneError.visible()
                presenter.analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.PRO_CONSENT_FLOW,
                    AnalyticsActionNames.PHONE_INVALID,
                    getAnalyticsScreenName()
                )
                isError = true
            }

            if (isEmailExists() && isEmailValid().not()) {
                binding.tilEmail.error = getTytoString(R.string.KEY_INVALID_VALUE)
                presenter.analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.PRO_CONSENT_FLOW,
                    AnalyticsActionNames.EMAIL_INVALID,
                    getAnalyticsScreenName()
                )
                isError = true
            }

            if (isError) {
                return
            }

            // The email is sent as raw field text. The phone is sent only when the field is
            // non-blank, and it is read from PhoneNumberUILogic rather than from edtPhone.
            presenter.proceed(
                email = binding.edtEmail.text?.toString(),
                phone = when {
                    isPhoneExists() -> phoneNumberUILogic?.getEnteredPhoneNumber()
                    else -> null
                },
                shouldSendConsent = isConfirmSendCheckboxChecked
            )
        } else {
            // Turns the "enter phone or email" hint red. clearErrors resets it on the next edit or
            // the next attempt.
            binding.tvPhoneEmailEmptyHint.setTextColor(getColorCompat(R.color.state_error))
        }
    }

    /**
     * Runs before every proceed attempt and on every text change, so errors reflect only the
     * latest input.
     */
    private fun clearErrors() {
        binding.tvPhoneError.gone()
        binding.tilEmail.error = null

        binding.tvPhoneEmailEmptyHint.setTextColor(getColorCompat(R.color.primary_tyto_black))
    }
}
