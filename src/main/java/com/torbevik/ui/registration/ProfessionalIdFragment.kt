/*
 * Collects one identifier for a registration step in a single text field and passes it to the
 * presenter, which stores it on the step and advances the flow. On view creation the field is
 * prefilled from presenter.professionalId, the primary button label and enabled state are set, and
 * the text watcher, keyboard Done and click listeners are attached. The binding exists only
 * between onCreateView and onDestroyView, so anything that touches it must run inside that window.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentExternalIdBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ProfessionalIdPresenter::class)
class ProfessionalIdFragment : RegistrationStepFragment<ProfessionalIdPresenter, FragmentComponent>(),
    ProfessionalIdPresenter.View {

    private var _binding: FragmentExternalIdBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExternalIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Built when the fragment is constructed but only reads binding when it fires, which happens
     * after it is attached in onViewCreated.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Empty text only sets the error. Whitespace such as "  " is not empty, so it goes to
            // validateEntry, where isNullOrBlank disables the button.
            if (binding.edtExternalId.text.isNullOrEmpty()) {
                binding.edtExternalId.error = getTytoString(R.string.PLEASE_INSERT_PATIENT_ID)
            } else {
                validateEntry()
            }
        }
    }

    private fun validateEntry() {
        // The button is enabled only when the field holds at least one non-whitespace character.
        binding.buttonHolder.primaryButton().isEnabled = !binding.edtExternalId.text.isNullOrBlank()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")

        // Assigning the array replaces any filters set in the layout with this single filter.
        binding.edtExternalId.filters = arrayOf(InputFilters.ExternalIdFilter)
        binding.edtExternalId.hint = getTytoString(R.string.KEY_PATIENT_REGISTRATION_PATIENT_ID)

        // Outside editable mode the button keeps the label from the layout.
        if (presenter.isEditableMode) {
            binding.buttonHolder.primaryButton().setText(
                if (presenter.isConfirmMode)
                    R.string.KEY_CONFIRM
                else
                    R.string.KEY_SAVE
            )
        }
        // Prefilling before the watcher is attached means an empty stored id shows no error at
        // first. validateEntry is called next because the watcher did not run for this text.
        binding.edtExternalId.setTextMoveCursor(presenter.professionalId)
        validateEntry()

        binding.edtExternalId.addTextChangedListener(enableTextWatcher)

        // Done goes through the same click path, and only while the button is enabled.
        binding.edtExternalId.onKeyboardDoneClicked {
            with(binding.buttonHolder.primaryButton()) {
                if (isEnabled)
                    performClick()
            }
        }

        binding.buttonHolder.primaryButton().onClick {
            // Repeats the empty check so that an empty field never reaches the presenter, even if
            // the button is still enabled.
            if (binding.edtExternalId.text.isNullOrEmpty()) {
                binding.edtExternalId.error = getTytoString(R.string.PLEASE_INSERT_PATIENT_ID)
                return@onClick
            }
            // The raw, untrimmed text is stored before next() reads the step.
            presenter.professionalId = (binding.edtExternalId.text.toString())
            presenter.next()
        }

        binding.tvTitle.text = getTytoString(R.string.KEY_PATIENT_REGISTRATION_ADD_PATIENT_ID)
        showKeyboard(binding.edtExternalId)
    }

    override fun onBackpressed(): Boolean {
        binding.edtExternalId.clearFocus()
        return super.onBackpressed()
    }

    /**
     * The watcher is removed while binding is still non-null, and _binding is cleared only after
     * super has run.
     */
    override fun onDestroyView() {
        binding.edtExternalId.removeTextChangedListener(enableTextWatcher)
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * The screen name is taken from the presenter, so it is defined in one place for both tracking
     * calls.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames? {
        return presenter.getAnalyticsScreenName()
    }
}
