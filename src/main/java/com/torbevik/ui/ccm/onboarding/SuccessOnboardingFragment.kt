/*
 * Shows the final onboarding screen that confirms success, using the shared general layout with a
 * description that names the patient and the condition. Its single button calls presenter.next(),
 * which SuccessOnboardingPresenter overrides to report the care-center analytics before advancing.
 * Unlike the setup screens, it adds no options menu and hides the secondary button.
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

@RequiresPresenter(SuccessOnboardingPresenter::class)
class SuccessOnboardingFragment : NavigationStepFragment<SuccessOnboardingPresenter, FragmentComponent>(),
    SuccessOnboardingPresenter.View {

    companion object {
        fun newInstance() = SuccessOnboardingFragment()
    }

    private var _binding: FragmentOnboardingGeneralBinding? = null
    /**
     * Throws when read while _binding is null, such as before onCreateView.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        binding.title.text = getTytoString(R.string.CCM_ONBOARDING_SUCCESS_POPUP_TITLE)
        binding.universalVisual.setAsset(R.drawable.onboarding_success, false, false)
        // Patient name and condition title are passed as the first and second format arguments, in
        // that order.
        binding.tvDescription.text = getTytoString(R.string.CCM_ONBOARDING_SUCCESS_POPUP_SUBTITLE,
            presenter.getPatientName(), presenter.getConditionTitle())

        binding.buttonHolder.primaryButton().text = getTytoString(R.string.CCM_ONBOARDING_SUCCESS_POPUP_BUTTON)
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
        // This screen offers only one choice, so the shared layout's secondary button is removed
        // from the layout.
        binding.buttonHolder.secondaryButton().gone()
    }
}
