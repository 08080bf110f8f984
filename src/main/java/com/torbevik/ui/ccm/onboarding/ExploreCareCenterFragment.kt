/*
 * Shows the onboarding screen that invites the user to explore the care center. It has a title
 * with the patient's first name, a local drawable, a fixed subtitle and a single primary button
 * that asks the presenter to show the explore wizard. The secondary button is hidden, and
 * analytics uses the presenter's screen name. The binding is set in onCreateView and read through
 * a non-null getter.
 */
package com.torbevik.ui.ccm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOnboardingGeneralBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ExploreCareCenterPresenter::class)
class ExploreCareCenterFragment :
    NavigationStepFragment<ExploreCareCenterPresenter, FragmentComponent>(),
    ExploreCareCenterPresenter.View {

    private var _binding: FragmentOnboardingGeneralBinding? = null

    /**
     * Throws while _binding is null, so it is valid only after onCreateView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ExploreCareCenterFragment {
            return ExploreCareCenterFragment()
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        with(binding) {
            title.text =
                getTytoString(R.string.CCM_ONBOARDING_EXPLORE_CARE_CENTER_TITLE, presenter.getPatientName())
            universalVisual.setAsset(R.drawable.onboarding_step3_explore, false, false)
            tvDescription.text =
                getTytoString(R.string.CCM_ONBOARDING_EXPLORE_CARE_CENTER_SUBTITLE)
            buttonHolder.primaryButton().apply {
                text = getTytoString(R.string.CCM_ONBOARDING_EXPLORE_CARE_CENTER_NEXT)
                onClick {
                    // The presenter ignores the tap unless canProceed() allows it.
                    presenter.showExploreWizard()
                }
            }
            // Only one action is offered, so the secondary button is hidden.
            buttonHolder.secondaryButton().gone()
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }
}
