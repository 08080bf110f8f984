/*
 * Shows the screen that explains how to add a patient through the partner app, reusing the generic
 * onboarding layout. The fragment owns the view binding and fills static text. The presenter
 * supplies the partner app name, draws the step list into the layout and handles the button press.
 * It also reports the analytics screen name back to the presenter through the View interface.
 */
package com.torbevik.ui.ccm.opt_in.patient.how_to_add.epic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentNavigationOnboardingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(OptInHowToAddEpicPatientPresenter::class)
class OptInHowToAddEpicPatientFragment :
    NavigationStepFragment<OptInHowToAddEpicPatientPresenter, FragmentComponent>(),
    OptInHowToAddEpicPatientPresenter.View {

    /**
     * Holds a value only between onCreateView and onDestroyView, so the view is not kept alive
     * after it is torn down.
     */
    private var _binding: FragmentNavigationOnboardingBinding? = null
    /**
     * Any access outside that window throws, because of the forced non-null unwrap.
     */
    private val binding: FragmentNavigationOnboardingBinding
        get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNavigationOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing an empty string leaves the toolbar with no title; the heading comes from
        // titleTextView instead.
        setToolbarTitle("")

        with(binding) {
            titleTextView.text = getTytoString(R.string.CCM_ADD_PATIENT_TITLE)
            // The shared layout's subtitle is hidden because this screen has none.
            subtitleTextView.gone()

            // The partner app name is read from storage through the presenter, which needs its
            // injected storageHelper by this point.
            val buttonText = getTytoString(
                R.string.CCM_ADD_EPIC_PATIENT_GO_TO_MY_CHART,
                presenter.partnerAppName
            )
            buttonHolder.primaryButton().text = buttonText

            AccessibilityUtils.setAsHeadingForAccessibility(titleTextView)

            // The presenter adds the step views into onboardingLayout; it adds nothing when it has
            // no step.
            presenter.displaySteps(onboardingLayout)

            // Tapping the button sends a click event to analytics and then asks the step to open
            // the external app.
            buttonHolder.primaryButton().onClick {
                presenter.openExternalApp()
            }
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy can be released while the fragment
        // lives on.
        _binding = null
    }
}
