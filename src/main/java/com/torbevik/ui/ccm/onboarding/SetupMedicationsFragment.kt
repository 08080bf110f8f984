/*
 * Shows the onboarding step that offers to add medications to track, filling the shared general
 * onboarding layout with a title that names the patient, a picture, a description and two buttons.
 * Both buttons and the toolbar skip item only forward to SetupMedicationsPresenter, which reports
 * analytics and then either hands off to the flow step or advances the flow. The binding is valid
 * only between onCreateView and onDestroyView, so every view access has to happen inside that
 * lifecycle window.
 */
package com.torbevik.ui.ccm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOnboardingGeneralBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import nucleus.factory.RequiresPresenter

@RequiresPresenter(SetupMedicationsPresenter::class)
class SetupMedicationsFragment : NavigationStepFragment<SetupMedicationsPresenter, FragmentComponent>(),
    SetupMedicationsPresenter.View {

    companion object {
        fun newInstance() = SetupMedicationsFragment()
    }

    private var _binding: FragmentOnboardingGeneralBinding? = null
    /**
     * Throws when _binding is null, which is the case before onCreateView and after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnboardingGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set to null after super so the destroyed view hierarchy is not kept alive; reads after
        // this point would throw.
        _binding = null
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        // Required for onCreateOptionsMenu to run and add the skip item.
        setHasOptionsMenu(true)
        binding.title.text =
            getTytoString(R.string.CCM_ONBOARDING_SETUP_MEDICATIONS_TITLE, presenter.getPatientName())
        binding.universalVisual.setAsset(R.drawable.onboarding_step1_medication, false, false)
        binding.tvDescription.text = getTytoString(R.string.CCM_ONBOARDING_SETUP_MEDICATIONS_SUBTITLE)
        binding.buttonHolder.primaryButton().text = getTytoString(R.string.CCM_ONBOARDING_SETUP_MEDICATIONS_ADD)
        binding.buttonHolder.primaryButton().onClick {
            presenter.addMedication()
        }

        binding.buttonHolder.secondaryButton().text = getTytoString(R.string.CCM_ONBOARDING_SETUP_MEDICATIONS_NO_MEDICATION)
        // The shared layout's secondary button is hidden on the success screen, so this screen
        // makes it visible itself.
        binding.buttonHolder.secondaryButton().visible()
        binding.buttonHolder.secondaryButton().onClick { presenter.noMedicationsToTrack() }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.skip, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Applied after inflating so the skip item gets the branding too.
        menu.applyBranding()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Skip reports SKIP and then advances through next() directly, bypassing
        // noMedicationsToTrack() and its analytics event.
        if (item.itemId == R.id.skip) {
            presenter.reportSkipAnalytics()
            presenter.next()
        }
        // The result comes from super even after skip was handled.
        return super.onOptionsItemSelected(item)
    }
}
