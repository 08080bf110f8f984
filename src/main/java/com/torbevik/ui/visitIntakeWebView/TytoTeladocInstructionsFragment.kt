/*
 * Shows an instructions screen whose title, subtitle and logo depend on the presenter's step
 * state, then records through the presenter that the screen was seen. The view binding exists from
 * onCreateView until onDestroyView. In between, onViewCreated asks the presenter which texts to
 * show. It then loads either the selected service line's introduction image or the user's
 * organization logo, which is fetched asynchronously. Last, it sends the seen update. The
 * organization fetch is held by the presenter and checks the binding before touching views,
 * because it can finish after the view is destroyed.
 */
package com.torbevik.ui.visitIntakeWebView

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoTeladocInstructionsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import javax.inject.Inject
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoTeladocInstructionsPresenter::class)
class TytoTeladocInstructionsFragment :
    NavigationStepFragment<TytoTeladocInstructionsPresenter, FragmentComponent>(),
    TytoTeladocInstructionsPresenter.View {

    private var _binding: FragmentTytoTeladocInstructionsBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, which is
     * why the async callback checks _binding instead.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    fun activity(): Activity = requireActivity()

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTytoTeladocInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BrandingHelper.getInstance().applyBranding(binding.root)

        showOrHideToolbar(false)

        // The primary button goes through the presenter's discard, which logs a CTA click before
        // the base discard runs.
        binding.buttonHolder.primaryButton().onClick {
            presenter.discard()
        }

        when {
            // Branches are tried in order, so an insurance session wins over any flow type, and
            // the seen texts appear only for a plain visit. The presenter's
            // analyticsInstructionType uses the same order, so the reported type matches the shown
            // text. isSeenBefore is read here, before updateTrainingSeenBefore at the end, so a
            // first visit still gets the first-time texts.
            presenter.isInsuranceFlow -> {
                binding.titleTextView.text = getTytoString(R.string.TELADOC_INSURANCE_DETAILS_SUCCESS_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.TELADOC_INSURANCE_DETAILS_SUCCESS_SUBTITLE)
            }
            presenter.flowType == TytoTeladocFlowType.RESUME_VISIT -> {
                binding.titleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_RESUME_SHEET_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_RESUME_SHEET_DESCRIPTION)
            }
            presenter.flowType == TytoTeladocFlowType.VISIT_SUMMARY -> {
                binding.titleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_HISTORY_SHEET_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_HISTORY_SHEET_DESCRIPTION)
            }
            presenter.isSeenBefore() -> {
                binding.titleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_SHEET_SEEN_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_SHEET_SEEN_DESCRIPTION)
            }
            else -> {
                binding.titleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_SHEET_TITLE)
                binding.subtitleTextView.text = getTytoString(R.string.TELADOC_BOTTOM_SHEET_DESCRIPTION)
            }
        }

        val introductionImageUrl =
            presenter.tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.introductionImageUrl
        // A null service line, null info or empty URL all fall back. With no user, no image is set;
        // the training is still recorded as seen before onViewCreated returns.
        if (introductionImageUrl.isNullOrEmpty()) {
            // No service line image: fall back to the organization's logo
            val user = presenter.dataStore.user ?: run {
                presenter.updateTrainingSeenBefore()
                return
            }
            // Registered with the presenter so the subscription is disposed with it; onViewCreated
            // does not wait for the result and goes on to record the training as seen.
            presenter.addDisposablePublic(
                presenter.publicManager.getOrganizationById(user.organizationId, null)
                    .subscribe({ org ->
                        if (_binding == null) return@subscribe
                        // A null organization and an empty imageSource both end on the bundled
                        // teladoc_intro drawable.
                        if (org == null) {
                            setDefaultImage()
                        } else {
                            if (org.imageSource.isNotEmpty()) {
                                Glide
                                    .with(this)
                                    .load(org.imageSource)
                                    .placeholder(null)
                                    .error("")
                                    .into(binding.ivProviderLogo)
                            } else {
                                setDefaultImage()
                            }
                        }
                    }, {
                    })
            )
        } else {
            Glide
                .with(this)
                .load(introductionImageUrl)
                .placeholder(null)
                .error("")
                .into(binding.ivProviderLogo)
        }

        // Reached on both image paths; only the no-user return skips it, and that branch makes the
        // same call itself.
        presenter.updateTrainingSeenBefore()
    }

    /**
     * Needs both the binding and an attached activity, so it is only called from the callback
     * after the _binding check.
     */
    private fun setDefaultImage() {
        binding.ivProviderLogo.setImageDrawable(
            ContextCompat.getDrawable(
                activity(),
                R.drawable.teladoc_intro
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not held; late callbacks then see null and return
        // early.
        _binding = null
    }
}
