/*
 * Lets the user pick one location from an autocomplete field whose entries the presenter supplies,
 * and advances the flow with that choice. When the presenter takes the view, it pushes the
 * location names, the current selection and the location name used in the titles. On every text
 * change the fragment asks presenter.isValid to enable or disable the button. A click passes the
 * typed text to selectLocationAndGoNext. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentProfessionalLocationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.UserLocation
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ProfessionalLocationPresenter::class)
class ProfessionalLocationFragment :
    RegistrationStepFragment<ProfessionalLocationPresenter, FragmentComponent>(),
    ProfessionalLocationPresenter.View {

    private var _binding: FragmentProfessionalLocationBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfessionalLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonHolder.primaryButton().onClick {
            presenter.selectLocationAndGoNext(binding.edtState.text.toString())
        }
        // Tapping the field opens the full list, so the user does not have to type to see the
        // options.
        binding.edtState.onClick {
            binding.edtState.showDropDown()
        }
        binding.edtState.threshold = 0
        binding.edtState.addTextChangedListener(enableTextWatcher)

        // Sets the initial button state. While the presenter's list is empty, isValid returns
        // false and the button stays disabled.
        validate()

        // Done acts like a button click, and only when the current text is valid.
        binding.edtState.onKeyboardDoneClicked {
            with(binding.buttonHolder.primaryButton()) {
                if (isEnabled)
                    performClick()
            }
        }

        showKeyboard(binding.edtState)
    }

    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validate()
        }
    }

    /**
     * The watcher is removed before _binding is nulled, because the getter would throw afterwards.
     */
    override fun onDestroyView() {
        binding.edtState.removeTextChangedListener(enableTextWatcher)
        _binding = null
        super.onDestroyView()
    }

    /**
     * Needs an exact, case-sensitive name match. With a location named "Oslo", typing "oslo"
     * leaves the button disabled.
     */
    private fun validate() {
        binding.buttonHolder.primaryButton().isEnabled =
            presenter.isValid(binding.edtState.text.toString())
    }

    /**
     * The adapter holds only the names. A null selection prefills "", which the watcher then
     * validates as false.
     */
    override fun displayLocations(locations: List<UserLocation>, selectedLocation: String?) {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            locations.map { it.name }
        )
        binding.edtState.setAdapter(adapter)
        binding.edtState.setTextMoveCursor(selectedLocation ?: "")
        binding.edtState.requestFocus()
        // Closes any suggestion list that setting the text and focus may have opened, so the
        // screen starts with the list hidden.
        binding.edtState.dismissDropDown()
    }

    /**
     * The same name is formatted into the title, the description and the hint.
     */
    override fun displayLocationName(name: String) {
        binding.tvTitle.text = getTytoString(R.string.REG_KEY_LOCATION_TITLE, name)
        binding.tvDescription.text = getTytoString(R.string.REG_KEY_LOCATION_SUBTITLE, name)
        binding.edtState.hint = getTytoString(R.string.REG_KEY_LOCATION_SEARCH_PLACEHOLDER, name)
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return null
    }
}
