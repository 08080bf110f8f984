/*
 * Shows a single text field for the visit label and forwards its contents to
 * TytoVisitLabelPresenter when the primary button is tapped. The presenter fills the field from
 * the step's stored label through setVisitLabel. Input is limited by an emoji filter and a
 * 50-character length cap. The view binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.feature.visit_label.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoVisitLabelBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoVisitLabelPresenter::class)
class TytoVisitLabelFragment : NavigationStepFragment<TytoVisitLabelPresenter, FragmentComponent>(),
    TytoVisitLabelPresenter.View {
    private var _binding: FragmentTytoVisitLabelBinding? = null
    /**
     * This throws whenever _binding is null, which is outside the onCreateView to onDestroyView
     * window, so setVisitLabel and the click handler must only run while the view exists.
     */
    private val binding get() = _binding!!

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.TYTO_VISIT_LABEL

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentTytoVisitLabelBinding.inflate(inflater, container, false).apply {
        _binding = this
    }.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        binding.buttonHolder.primaryButton().onClick {
            // If the field has no Editable, text?.toString() passes null rather than an empty
            // string, and the step stores whatever arrives.
            presenter.proceed(binding.edtVisitLabel.text?.toString())
        }
        // Assigning filters replaces any filters set in the layout. LengthFilter(50) counts chars,
        // so a typed label holds at most 50 of them.
        binding.edtVisitLabel.filters = arrayOf(
            InputFilters.EmojiInputFilter,
            InputFilter.LengthFilter(50)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while the
        // fragment instance itself survives.
        _binding = null
    }

    override fun setVisitLabel(visitLabel: String?) {
        // A null label is shown as an empty field, so proceeding without edits sends back an empty
        // string, not null.
        binding.edtVisitLabel.setText(visitLabel ?: "")
    }

    companion object {
        fun newInstance() = TytoVisitLabelFragment()
    }
}
