/*
 * Shows the welcome screen that opens onboarding. It presents a title and subtitle addressed to
 * the patient, a list of setup steps, and two buttons that either start setup or open the
 * set-up-later dialog. Every content decision is delegated to OnboardingWelcomePresenter; the
 * fragment binds views and forwards clicks. Building the content also marks the step's patient as
 * the last active one through the presenter.
 */
package com.torbevik.ui.ccm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOnboardingWelcomeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(OnboardingWelcomePresenter::class)
class OnboardingWelcomeFragment : NavigationStepFragment<OnboardingWelcomePresenter, FragmentComponent>(), OnboardingWelcomePresenter.View {

    private var _binding: FragmentOnboardingWelcomeBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = OnboardingWelcomeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        // Runs on every view creation, so a recreated view rebuilds its text and step rows from
        // the current step model.
        updateDynamicContent()

        // Buttons
        binding.buttonHolder.primaryButton().onClick { presenter.next() }
        binding.buttonHolder.secondaryButton().onClick { presenter.showWarning() }
    }

    /**
     * Fetches the patient name and settings once and passes them to both text builders. It then
     * rebuilds the step rows and finally records the active patient.
     */
    private fun updateDynamicContent() {
        // Title and Description
        val patientName = presenter.getPatientName()
        val onboardingSettings = presenter?.onboardingSettings

        binding.title.setText(
            presenter.getWelcomeScreenTitle(patientName, onboardingSettings))
        binding.tvDescription.setText(presenter.getWelcomeScreenSubtitle(patientName, onboardingSettings))

        // Marks the title as a heading so screen readers can navigate to it.
        AccessibilityUtils.setAsHeadingForAccessibility(binding.title)

        // Steps
        binding.onboardingLayout.removeAllViews()
        // Rows are appended only after the container has been emptied, so a recreated view does
        // not stack duplicate rows.
        presenter.displaySteps(binding.onboardingLayout)

        // Activate patient dashboard
        presenter.activatePatientDashboard()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

}
