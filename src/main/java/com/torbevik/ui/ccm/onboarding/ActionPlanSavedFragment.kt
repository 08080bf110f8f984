/*
 * Shows the onboarding step that confirms an action plan was saved. After inflating its binding,
 * it fills the title with the patient name from the presenter and sets the description and primary
 * button text from localized strings. It hides the secondary button and starts a remote Lottie
 * animation loaded through the presenter. Tapping the primary button calls presenter.next(), which
 * records the click and advances the flow.
 */
package com.torbevik.ui.ccm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOnboardingItemSavedBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ActionPlanSavedPresenter::class)
class ActionPlanSavedFragment : NavigationStepFragment<ActionPlanSavedPresenter, FragmentComponent>(), ActionPlanSavedPresenter.View {

    private var _binding: FragmentOnboardingItemSavedBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingItemSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty string leaves the toolbar title blank on this step.
        setToolbarTitle("")

        binding.title.text = getTytoString(R.string.CCM_ONBOARDING_ACTION_PLAN_SAVED_TITLE, presenter.getPatientName())
        binding.tvDescription.text = getTytoString(R.string.CCM_ONBOARDING_ACTION_PLAN_SAVED_SUBTITLE)
        binding.buttonHolder.primaryButton().text = getTytoString(R.string.CCM_ONBOARDING_ACTION_PLAN_SAVED_NEXT)
        binding.buttonHolder.primaryButton().onClick { presenter.next() }
        binding.buttonHolder.secondaryButton().gone()

        // The presenter loads the animation file by name into the given view.
        presenter.loadRemoteLottieAnimation(
            view = binding.lottieAnimationView,
            filename = "action_plan_flow.lottie"
        )

        // Resetting progress to 0 makes the animation play from its start each time the view is
        // created.
        binding.lottieAnimationView.progress = 0f
        binding.lottieAnimationView.playAnimation()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()

    /**
     * The component comes from the application component through two successive plus() calls.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    companion object {
        fun newInstance() = ActionPlanSavedFragment()
    }
}
