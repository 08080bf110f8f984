/*
 * Registration step where the user types an organization code. The field is prefilled from the
 * presenter, and the primary button or the keyboard Done key submits the code to the presenter's
 * validate if it is not blank; otherwise an analytics error is reported and a toast is shown. The
 * secondary button goes on without a code, and its label depends on whether the geo path is
 * blocked. The fragment also serves the presenter as its view, giving it progress display,
 * accessibility focus and a context, and it adds a support item to the options menu.
 */
package com.torbevik.ui.registration

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOrganizationCodeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getUnlocalizedString
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setAccessibilityFocus
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showToast
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(OrganizationCodePresenter::class)
class OrganizationCodeFragment :
    RegistrationStepFragment<OrganizationCodePresenter, FragmentComponent>(),
    OrganizationCodePresenter.View {

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Lazy, so the context is needed only on the first show or hide; requireContext throws if the
     * fragment is not attached at that moment.
     */
    private val progress: ProgressView by lazy { SimpleProgressView(requireContext()) }

    /**
     * The same instance is added in onViewCreated and removed in onDestroyView, so the removal
     * matches the registration.
     */
    private val enableTextWatcher: TextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * True when the field holds at least one non-whitespace character: "  " gives false, " A1 "
     * gives true.
     */
    private fun validateEntry(): Boolean {
        return binding.edtCode.text.isNullOrBlank().not()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)

        // Prefills the field with the code held by the presenter and places the cursor
        // accordingly.
        binding.edtCode.setTextMoveCursor(presenter.registrationCode)
        validateEntry()

        binding.edtCode.addTextChangedListener(enableTextWatcher)
        // Done acts only when the primary button is enabled; performClick runs that button's click
        // handler, so trackNext also fires after trackDoneBtnClicked.
        binding.edtCode.onKeyboardDoneClicked {
            val btn = binding.buttonHolder.primaryButton()
            if (btn.isEnabled) {
                btn.hideKeyboard()
                presenter.trackDoneBtnClicked()
                btn.performClick()
            }
        }

        binding.buttonHolder.primaryButton().onClick {
            presenter.trackNext()
            if (validateEntry()) {
                hideKeyboard()
                // The raw text is passed as typed, with no trimming, so " A1 " reaches validate
                // with its spaces.
                presenter.validate(code = binding.edtCode.text.toString())
            } else {
                // Analytics gets the unlocalized message, while the user sees the localized one
                // through getTytoString.
                val errorMsg = context?.getUnlocalizedString(R.string.error_invalid_registration_code)
                presenter.trackError(errorMsg.toString())
                showToast(getTytoString(R.string.error_invalid_registration_code))
            }
        }

        // If isGeoPathBlocked is true the label reads Exit; either way the click calls
        // registrationWithoutCode.
        binding.buttonHolder.secondaryButton().text =
            getTytoString(if (presenter.isGeoPathBlocked) R.string.KEY_EXIT else R.string.KEY_ORG_CODE_NO_ORG_CODE)
        binding.buttonHolder.secondaryButton().onClick {
            presenter.registrationWithoutCode()
        }

        binding.btnWhatRegCodeIs.onClick {
            presenter.help()
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    override fun onDestroyView() {
        // Removed before the binding is cleared, because reaching edtCode needs a non-null
        // binding.
        binding.edtCode.removeTextChangedListener(enableTextWatcher)
        super.onDestroyView()

        _binding = null
    }

    override fun setEditTextFocus() = binding.edtCode.setAccessibilityFocus()

    /**
     * Null whenever the fragment is not attached.
     */
    override val viewContext: Context? get() = context

    override fun showProgress() {
        progress.showProgress()
    }

    override fun hideProgress() {
        progress.hideProgress()
    }

    private var _binding: FragmentOrganizationCodeBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentOrganizationCodeBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.support, menu)
        // Branding is applied after inflation so that it reaches the inflated support item.
        menu.applyBranding()

        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the support item is handled here; the result still comes from super for every item.
        if (item.itemId == R.id.support) {
            presenter.openSupport()
        }
        return super.onOptionsItemSelected(item)
    }
}
