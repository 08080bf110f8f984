/*
 * Shows the hypertension onboarding welcome screen with two choices: set up an exam reminder now,
 * or leave it for later. The title and subtitle come from HypertensionOnboardingWelcomePresenter,
 * with the title formatted using the patient's first name, and the visual is the named asset
 * hypertension_welcome. The primary button calls addExamReminder and the secondary button calls
 * discard, and both report a click under the presenter's screen name.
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
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible

import nucleus.factory.RequiresPresenter

@RequiresPresenter(HypertensionOnboardingWelcomePresenter::class)
class HypertensionOnboardingWelcomeFragment :
    NavigationStepFragment<HypertensionOnboardingWelcomePresenter, FragmentComponent>(),
    SetupActionPlanPresenter.View {

    private var _binding: FragmentOnboardingGeneralBinding? = null

    /**
     * Throws while _binding is null, so it is valid only after onCreateView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): HypertensionOnboardingWelcomeFragment {
            return HypertensionOnboardingWelcomeFragment()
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
        // Read once before the binding block. It is an empty string when the step has no matching
        // patient or first name.
        val patientName = presenter.getPatientName()

        with(binding) {
            title.text = presenter.getWelcomeScreenTitle(patientName)
            universalVisual.setAsset(
                "hypertension_welcome"
                , false, true
            )
            tvDescription.text = presenter.getWelcomeScreenSubtitle()
            buttonHolder.primaryButton().apply {
                text = getTytoString(R.string.CCM_SET_UP_REMINDER)
                onClick {
                    presenter.addExamReminder()
                }
            }
            buttonHolder.secondaryButton().apply {
                text = getTytoString(R.string.CCM_ONBOARDING_WELCOME_SETUP_LATER)
                // Made visible here, unlike the confirmation and explore screens, which hide the
                // secondary button.
                visible()
                onClick {
                    presenter.discard()
                }
            }
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }
}
