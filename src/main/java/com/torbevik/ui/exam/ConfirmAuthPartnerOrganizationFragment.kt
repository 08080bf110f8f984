/*
 * Asks the user to agree to authorization by a partner organization, hiding the action bar and
 * offering only agree and cancel buttons wired to the presenter. The logo and agreement text are
 * filled when the presenter calls setOrganization after attaching the view. Back presses are
 * consumed so the buttons are the only way forward.
 */
package com.torbevik.ui.exam

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentConfirmAuthPartnerOrganizationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.PartnerOrganizationEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageLoader

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ConfirmAuthPartnerOrganizationPresenter::class)
class ConfirmAuthPartnerOrganizationFragment :
    NavigationStepFragment<ConfirmAuthPartnerOrganizationPresenter, FragmentComponent>(),
    ConfirmAuthPartnerOrganizationPresenter.View {

    private var _binding: FragmentConfirmAuthPartnerOrganizationBinding? = null

    private val binding get() = _binding!!

    override fun onBackpressed(): Boolean {
        // Return true to prevent default behavior
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentConfirmAuthPartnerOrganizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let {
            it.supportActionBar?.hide()
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        binding.buttonHolder.primaryButton().onClick {
            presenter.agree()
        }
        binding.buttonHolder.secondaryButton().onClick {
            presenter.cancel()
        }
    }

    override fun setOrganization(
        organization: PartnerOrganizationEntry,
        offlineIntegrationConsent: String?
    ) {
        // Returns silently when the fragment is detached, leaving logo and text unset.
        val context = context ?: return
        val displayMetrics = DisplayMetrics()
        (context as? Activity)?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Half the display height, e.g. 1920 px tall gives 960 px. It is used both as the
        // ImageView's max height and as the load's target height.
        val targetHeightPx: Int = displayMetrics.heightPixels / 2
        binding.ivLogo.maxHeight = targetHeightPx

        // Loads the logo scaled down only, centered inside, to the computed height.
        TytoImageLoader.Builder(organization.logo)
            .addModifiers(ImageModifier.OnlyScaleDown, ImageModifier.CenterInside)
            .resize(0, targetHeightPx)
            .build()
            .loadInto(binding.ivLogo)

        // Server-supplied consent text wins. A null or empty value falls back to the localized
        // template, filled twice with the organization name.
        if (!offlineIntegrationConsent.isNullOrEmpty()) {
            binding.tvAgreement.text = offlineIntegrationConsent
        } else {
            binding.tvAgreement.text =
                context.getTytoString(
                    R.string.auth_partner_org_agreement,
                    organization.name,
                    organization.name
                )
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.CONFIRM_AUTH_PARTNER_ORGANIZATION

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after onDestroyView.
        _binding = null
    }
}
