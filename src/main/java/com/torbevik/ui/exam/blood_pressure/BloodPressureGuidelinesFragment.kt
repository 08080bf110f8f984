/*
 * Shows the blood pressure guidelines step. The presenter supplies the instruction text and the
 * analytics screen name, and the primary button forwards to the presenter's next, which logs a
 * click before advancing. The binding exists only between onCreateView and onDestroyView, and the
 * toolbar title is set to an empty string.
 */
package com.torbevik.ui.exam.blood_pressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentBloodPressureGuidelinesBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(BloodPressureGuidelinesPresenter::class)
class BloodPressureGuidelinesFragment :
    NavigationStepFragment<BloodPressureGuidelinesPresenter, FragmentComponent>(),
    BloodPressureGuidelinesPresenter.View {

    private var _binding: FragmentBloodPressureGuidelinesBinding? = null
    /**
     * Non-null access that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBloodPressureGuidelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        // The presenter's getter rebuilds the bulleted text on every read, so the text is built
        // here once for each view creation.
        binding.tvInstruction.text = presenter.instructionText
        binding.buttonHolder.primaryButton().setOnClickListener { presenter.next() }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, so any later use of binding throws.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()
}
