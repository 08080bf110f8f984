/*
 * Shows the zip code registration step: an input field whose keyboard type comes from the
 * presenter. The Next button and the keyboard Done action both go through one submit path. On
 * submit, the text goes to the presenter and is checked. The step then either advances or shows an
 * error under the field, and the text watcher clears that error on the next edit.
 */
package com.torbevik.ui.registration.choose_zip

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentChooseZipCodeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.showKeyboard
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseZipCodePresenter::class)
class ChooseZipCodeFragment :
    RegistrationStepFragment<ChooseZipCodePresenter, FragmentComponent>(),
    ChooseZipCodePresenter.View {

    /**
     * TextWatcher that clears the zip code error once the text is edited
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        // Runs on every edit, but only touches the error when one is shown, so a field without an
        // error is left unchanged.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.tilZipCode.apply {
                if (error != null) {
                    error = null
                }
            }
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    private var _binding: FragmentChooseZipCodeBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding: FragmentChooseZipCodeBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChooseZipCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonHolder.primaryButton().onClick {
            proceedNext()
        }
        binding.edtZipCode.onKeyboardDoneClicked {
            proceedNext()
        }
        binding.edtZipCode.addTextChangedListener(enableTextWatcher)

        // Digits-only input when the step asks for it; otherwise any text is allowed. Suggestions
        // are turned off in both cases.
        if (presenter.showNumericKeyboard()) {
            binding.edtZipCode.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            binding.edtZipCode.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        showKeyboard(binding.edtZipCode)
    }

    override fun onBackpressed(): Boolean {
        // Saves whatever is typed, valid or not, as the step's entered zip code before the base
        // class handles back.
        presenter.storeEnteredZipCode(binding.edtZipCode.text.toString())
        return super.onBackpressed()
    }

    override fun displayZipCode(zipCode: String?) {
        // A null zip code shows an empty field, and focus moves to it so typing can start at once.
        binding.edtZipCode.setText(zipCode ?: "")
        binding.edtZipCode.requestFocus()
    }

    private fun proceedNext() {
        presenter.trackNext()
        val zipCode = binding.edtZipCode.text.toString()
        // Must run before validateZipCode, which reads the value stored here rather than the
        // field.
        presenter.selectZipCode(zipCode)

        // Validate zip code
        if (presenter.validateZipCode()) {
            // Update model with new selected zipcode and continue to next
            presenter.next()
        } else {
            // Not a valid ZipCode
            binding.tilZipCode.error = getTytoString(R.string.REG_ZIP_NOT_IN_STATE)
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held; binding accesses after
        // this point throw.
        _binding = null
    }
}
