/*
 * Registration screen that welcomes the user to an organization and shows the actions that
 * organization allows, plus its external instructions. The presenter calls displayOrganization,
 * which picks one button layout from the organization's OpenID Connect, app and URL settings. It
 * then loads the logo, plays the check-mark animation and fills the instruction steps. The view
 * binding is held only between onCreateView and onDestroyView, and the image callback checks for
 * this because it can arrive after the view is gone. Button clicks and links are handed back to
 * the presenter for navigation, support and analytics.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentWelcomeExclusiveStateBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.external_instructions.toOnboardingStepUI
import com.torbevik.ui.external_instructions.toSpannableText
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.visibleOrGoneIfTextNotBlank
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.animation.TytoAnimation
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader

import nucleus.factory.RequiresPresenter

@RequiresPresenter(WelcomeExclusiveStatePresenter::class)
class WelcomeExclusiveStateFragment : RegistrationStepFragment<WelcomeExclusiveStatePresenter, FragmentComponent>(), WelcomeExclusiveStatePresenter.View {

    private var _binding: FragmentWelcomeExclusiveStateBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window; use _binding where a
     * callback may arrive late.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWelcomeExclusiveStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu runs and the support menu item appears.
        setHasOptionsMenu(true)
        hideKeyboard()
        with(binding) {
            AccessibilityUtils.setAsHeadingForAccessibility(tvTitle)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.support, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.support) {
            presenter.openSupport()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Chooses exactly one of three button layouts: OpenID Connect with an organization code; a
     * named app that has a registration or Android app URL; or a plain continue button. The
     * tvProvider text, logo and instructions are filled the same way in every case.
     */
    override fun displayOrganization(organizationEntry: OrganizationEntry, instructions: TytoExternalInstructions) {
        binding.tvProvider.text = getTytoString(R.string.REGISTRATION_WELCOME_ORG_YOUR_PROVIDER, organizationEntry.name)

        if (organizationEntry.isOpenIdConnectUsed && organizationEntry.organizationCode.isNotEmpty()) {
            // Login through the app leaves only a login button that launches the app, so there is
            // no continue path and that fact is tracked.
            if (organizationEntry.enableOAuth2LoginViaApp) {
                binding.buttonHolder.primaryButton().text = getTytoString(R.string.KEY_MAIN_LOGIN)
                setupLaunchAppButton(binding.buttonHolder.primaryButton())
                binding.buttonHolder.secondaryButton().gone()
                presenter.trackCantContinue()
            } else {
                binding.buttonHolder.primaryButton().text = getTytoString(R.string.launch_placeholder, organizationEntry.app.appName)

                // Without an Android app URL, label the button with the external registration URL instead
                if (organizationEntry.app.androidAppUrl.isBlank() && !organizationEntry.registrationOpenExternalUrl.isNullOrBlank()) {
                    binding.buttonHolder.primaryButton().text = organizationEntry.registrationOpenExternalUrl
                }
                setupLaunchAppButton(binding.buttonHolder.primaryButton())

                // The continue button is offered only when registration is not forced through the
                // external URL; otherwise it is hidden and tracked.
                if (!organizationEntry.forceRegistrationThroughExternalUrl) {
                    setupContinueButton(binding.buttonHolder.secondaryButton())
                } else {
                    binding.buttonHolder.secondaryButton().gone()
                    presenter.trackCantContinue()
                }
            }
        } else if (organizationEntry.app.appName.isNotEmpty() &&
            (organizationEntry.registrationExternalUrl.isNotBlank() || organizationEntry.app.androidAppUrl.isNotBlank())) {
            binding.buttonHolder.primaryButton().text = getTytoString(R.string.launch_placeholder, organizationEntry.app.appName)

            // Without an Android app URL, label the button with the external registration URL instead
            if (organizationEntry.app.androidAppUrl.isBlank() && !organizationEntry.registrationOpenExternalUrl.isNullOrBlank()) {
                binding.buttonHolder.primaryButton().text = organizationEntry.registrationOpenExternalUrl
            }

            setupLaunchAppButton(binding.buttonHolder.primaryButton())

            if (organizationEntry.forceRegistrationThroughExternalUrl) {
                binding.buttonHolder.secondaryButton().gone()
                presenter.trackCantContinue()
            } else {
                setupContinueButton(binding.buttonHolder.secondaryButton())
            }
        } else {
            // With no external app to launch, the primary slot holds the continue action and the
            // secondary slot is hidden.
            setupContinueButton(binding.buttonHolder.primaryButton())
            binding.buttonHolder.secondaryButton().gone()
        }

        if (organizationEntry.imageSource.isNotEmpty()) {
            // Falls back to the application context when the fragment is detached, so the dp
            // conversion below still has a context.
            val context = context ?: TorbeVikApplication.instance

            // Height is 135 dp converted to pixels, and the width is passed as 0.
            val imageLoader = TytoImageLoader.Builder(organizationEntry.imageSource)
                .resize(0, dpToPx(context, 135))
                .build()

            // Both callbacks play the same animation, so the check mark appears whether or not the
            // logo loads.
            val callback = TytoImageListener.Base(
                { showCheckmarkAnimation() },
                { showCheckmarkAnimation() }
            )
            imageLoader.loadInto(binding.ivLogo, callback)
        } else {
            // Without an org image, center the check mark horizontally

            with(binding.circleImageView) {
                val lp = this.layoutParams as ConstraintLayout.LayoutParams
                lp.horizontalBias = 0.5f
                layoutParams = lp
            }
            showCheckmarkAnimation()
        }

        displayInstructions(instructions)
    }

    private fun displayInstructions(instructions: TytoExternalInstructions) {
        with(binding.llInstructions) {
            visible()
        }

        with(binding) {
            tvInstructionsTitle.text = instructions.title
            tvInstructionsTitle.visibleOrGoneIfTextNotBlank()

            tvInstructionsDescription.text = instructions.subTitle
            tvInstructionsDescription.visibleOrGoneIfTextNotBlank()

            // Clearing first keeps a repeated displayOrganization call from adding the steps a
            // second time.
            llInstructionsSteps.removeAllViews()
            // display steps
            instructions.steps.forEachIndexed { index, instructionStep ->
                val ui = instructionStep.toOnboardingStepUI {
                    presenter.openActionUrl(it)
                }
                // The index and total count go with each step so that its UI knows where it sits
                // in the list.
                ui.displayExternalInstructions(
                    llInstructionsSteps,
                    index,
                    instructions.steps.size
                )
            }
            // Hidden when no steps were added, for example when the steps list is empty.
            llInstructionsSteps.setVisibleAndGone(binding.llInstructionsSteps.childCount > 0)

            // display full instructions
            if (instructions.instructionsAction != null) {
                // Passes both the instructions code and the action URL, while links inside the
                // text only pass their own URL.
                llFullInstructions.setOnClickListener {
                    presenter.openInstructionsUrl(
                        instructions.instructionsCode,
                        instructions.instructionsAction.actionUrl
                    )
                }
                tvFullInstructions.text = instructions.instructionsAction.text.toSpannableText {
                    presenter.openActionUrl(it)
                }
                llFullInstructions.visible()
            } else {
                llFullInstructions.gone()
            }
        }
    }

    private fun setupContinueButton(button: Button) {
        button.text = getTytoString(R.string.REGISTRATION_CONTINUE_SIGN_UP)
        // Tracking runs before next() so the click is recorded before the step changes.
        button.onClick {
            presenter.trackContinue()
            presenter.next()
        }
    }

    private fun setupLaunchAppButton(button: Button) {
        button.onClick {
            presenter.openApp()
        }
    }

    private fun showCheckmarkAnimation() {
        // The logo callback can fire after onDestroyView has set _binding to null; returning early
        // avoids the throwing binding getter.
        val b = _binding ?: return
        b.circleImageView.visible()
        TytoAnimation.Default.showCheckmarkAnimation(b.circleImageView, b.markImageView)
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    /**
     * Builds the component from the application-wide one with two plus() calls.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The image request on ivLogo is cleared while the binding is still set, because the
        // binding getter throws once _binding is null.
        TytoImageLoader.Clear().clear(binding.ivLogo)
        _binding = null
    }
}
