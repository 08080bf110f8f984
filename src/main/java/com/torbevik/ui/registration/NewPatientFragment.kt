/*
 * Shows the registration step for adding a new patient. When the view is created it clears the
 * toolbar title, closes the keyboard and fills the age instruction text from the presenter.
 * Tapping the add button reports an analytics click, then asks the presenter to move to the next
 * step. The view binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentNewPatientBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(NewPatientPresenter::class)
class NewPatientFragment : NavigationStepFragment<NewPatientPresenter, FragmentComponent>(),
        NewPatientPresenter.View {

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        hideKeyboard()

        // Tracking comes before next() so the click is recorded before navigation away from this
        // step begins.
        binding.addNewPatientBtn.onClick {
            presenter.trackNext()
            presenter.next()
        }

        // The text comes from PatientController through the presenter and is set once each time
        // the view is created.
        binding.patientAgeInstraction.text = presenter.getPatientAgeInstruction()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_PATIENT_NEW

    private var _binding: FragmentNewPatientBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentNewPatientBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
