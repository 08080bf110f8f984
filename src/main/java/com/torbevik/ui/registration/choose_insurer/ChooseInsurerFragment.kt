/*
 * Lets the user pick their insurer in an auto-complete text field and hands the chosen name to the
 * presenter. When the view is taken, the presenter calls displayInsurers, which installs an
 * InsurersAdapter holding the insurer names plus an "other" footer entry and pre-fills the field.
 * A tap on the primary button runs trackNext, then selectInsurer with the field's current text,
 * then next. The keyboard's done key goes through that same button. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.torbevik.ui.registration.choose_insurer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentChooseInsurerBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseInsurerPresenter::class)
class ChooseInsurerFragment :
    RegistrationStepFragment<ChooseInsurerPresenter, FragmentComponent>(),
    ChooseInsurerPresenter.View {

    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var bindingField: FragmentChooseInsurerBinding? = null
    /**
     * Reading this while bindingField is null throws, so only use it during the view's lifetime.
     */
    private val binding: FragmentChooseInsurerBinding get() = bindingField!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingField = FragmentChooseInsurerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        // selectInsurer matches the text exactly against the step's insurer names, so typed text
        // that differs from every name, or the footer entry, leads next to store a null insurer.
        binding.buttonHolder.primaryButton().onClick {
            presenter.trackNext()
            presenter.selectInsurer(binding.edtInsurer.text.toString())
            presenter.next()
        }

        binding.edtInsurer.onClick {
            binding.edtInsurer.showDropDown()
        }

        // A threshold of 0 lets the drop-down open with no text typed, so a tap shows the full
        // list.
        binding.edtInsurer.threshold = 0

        // The done key reuses the button's click path, so it cannot advance while the button is
        // disabled.
        binding.edtInsurer.onKeyboardDoneClicked {
            with(this@ChooseInsurerFragment.binding.buttonHolder.primaryButton()) {
                if (this.isEnabled)
                    performClick()
            }
        }

        showKeyboard(binding.edtInsurer)
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun displayInsurers(insurers: List<InsurerEntry>?, selectedInsurer: InsurerEntry?) {
        // A null list leaves the field without an adapter or text.
        if (insurers == null) return
        val footerItems = arrayListOf(getTytoString(R.string.OTHER))
        val adapter = InsurersAdapter(requireContext(), ArrayList(insurers.map { it.name }), footerItems)
        binding.edtInsurer.setAdapter(adapter)
        // The field is cleared when the step has no earlier selection.
        binding.edtInsurer.setTextMoveCursor(selectedInsurer?.name ?: "")
        binding.edtInsurer.requestFocus()
        // Dismissing here keeps the list closed after the text and focus changes above, until the
        // user taps the field.
        binding.edtInsurer.dismissDropDown()
        // This listener only reports analytics; the selection itself is read from the field's text
        // when the button is clicked.
        binding.edtInsurer.setOnItemClickListener { _, _, position, _ ->
            val name = adapter.getItem(position) as? String ?: return@setOnItemClickListener
            presenter.trackSelect(name)
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName

    override fun onDestroyView() {
        super.onDestroyView()

        bindingField = null
    }
}
