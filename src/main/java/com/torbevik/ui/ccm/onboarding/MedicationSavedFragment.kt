/*
 * Shows the confirmation screen reached after a medication is saved during onboarding. It offers a
 * primary button that moves the flow forward and a secondary button that starts entry of another
 * medication. The fragment inflates its view binding and fills the texts from string resources and
 * the presenter's patient name. It forwards both clicks to MedicationSavedPresenter, which is
 * attached through the RequiresPresenter annotation and also supplies the analytics screen name.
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
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible

import nucleus.factory.RequiresPresenter

@RequiresPresenter(MedicationSavedPresenter::class)
class MedicationSavedFragment : NavigationStepFragment<MedicationSavedPresenter, FragmentComponent>(), MedicationSavedPresenter.View {

    /**
     * Holds the inflated layout; it is set in onCreateView, so any access through binding before
     * that point fails the non-null assertion.
     */
    private var _binding: FragmentOnboardingItemSavedBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = MedicationSavedFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOnboardingItemSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is blanked so that only the headline in the layout names the screen.
        setToolbarTitle("")

        // The headline is formatted with the patient name that the presenter resolves.
        binding.title.setText(getTytoString(R.string.CCM_ONBOARDING_MEDICATION_SAVED_TITLE, presenter.getPatientName()))
        binding.tvDescription.setText(
            getTytoString(
                R.string.CCM_ONBOARDING_MEDICATION_SAVED_SUBTITLE
            )
        )

        binding.buttonHolder.primaryButton().setText(getTytoString(R.string.CCM_ONBOARDING_MEDICATION_SAVED_NEXT))
        binding.buttonHolder.primaryButton().onClick { presenter.next() }

        // The branding color is read once and used only to tint the add icon on the secondary
        // button.
        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        // The icon is skipped when the fragment has no context, and the button then shows only its
        // text.
        context?.let {
            val drawableRound = it.getTintedDrawable(R.drawable.ic_add_white, color)
            if (drawableRound != null) {
                // setCompoundDrawables draws with the bounds already on the drawable, so the
                // bounds are set here to half the intrinsic size. For example, a 48×48 icon is
                // drawn at 24×24.
                drawableRound.setBounds(
                    0, 0,
                    drawableRound.intrinsicWidth / 2,
                    drawableRound.intrinsicHeight / 2
                )
                binding.buttonHolder.secondaryButton().setCompoundDrawables(drawableRound, null, null, null)
            }
        }
        binding.buttonHolder.secondaryButton().setText(getTytoString(R.string.CCM_ONBOARDING_MEDICATION_SAVED_ADD_ANOTHER))
        binding.buttonHolder.secondaryButton().onClick { presenter.addAnotherMedication() }
        binding.buttonHolder.secondaryButton().visible()

        // Load animated illustration
        val lottie = binding.lottieAnimationView
        // The animation is requested through the presenter. Progress is then reset to 0 and
        // playback started, so the illustration plays from its first frame.
        presenter.loadRemoteLottieAnimation(lottie, "medication_flow.lottie")
        binding.lottieAnimationView.progress = 0f
        binding.lottieAnimationView.playAnimation()


    }

    /**
     * Builds the injection component from the application-wide component each time the base class
     * asks for it.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }
}
