/*
 * Shows an introduction sheet whose title, subtitle and image depend on presenter state, and
 * records the introduction as seen with the presenter. onCreateView inflates the binding.
 * onViewCreated then applies branding and wires the close button. It picks the texts and loads the
 * image, using the selected service line's introduction image URL when there is one. Otherwise it
 * fetches the user's organization image asynchronously and falls back to a bundled drawable. The
 * binding is nulled in onDestroyView, so the asynchronous callback checks it before touching
 * views.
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
import com.torbevik.databinding.VisitIntakeInfoDialogBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick

import javax.inject.Inject

import nucleus.factory.RequiresPresenter

@RequiresPresenter(VisitIntakeInfoBottomSheetDialogPresenter::class)
class VisitIntakeInfoBottomSheetDialogFragment :
    NavigationStepFragment<VisitIntakeInfoBottomSheetDialogPresenter, FragmentComponent>(),
    VisitIntakeInfoBottomSheetDialogPresenter.View {

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: VisitIntakeInfoDialogBinding? = null
    private val binding: VisitIntakeInfoDialogBinding
        get() = _binding!!

    fun activity(): Activity = requireActivity()

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        _binding = VisitIntakeInfoDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BrandingHelper.getInstance().applyBranding(binding.root)
        showOrHideToolbar(false)

        // discard in the presenter logs a CTA click before running the base step discard.
        binding.btnClose.onClick { presenter.discard() }

        // Set texts based on flow
        // History flow: shows history-specific intro texts
        // Converge seen before: returning users get the regular intro texts
        // Converge first time: new converge users get first-time intro
        if (presenter.getIsHistoryFlow()) {
            binding.titleTextView.text = getTytoString(R.string.CONVERGE_HISTORY_INTRO_TITLE)
            binding.subtitleTextView.text = getTytoString(R.string.CONVERGE_HISTORY_INTRO_SUBTITLE)
        } else if (presenter.isConvergeSeenBefore()) {
            binding.titleTextView.text = getTytoString(R.string.CONVERGE_INTRO_TITLE)
            binding.subtitleTextView.text = getTytoString(R.string.CONVERGE_INTRO_SUBTITLE)
        } else {
            binding.titleTextView.text = getTytoString(R.string.CONVERGE_INTRO_TITLE_FIRST_TIME)
            binding.subtitleTextView.text = getTytoString(R.string.CONVERGE_INTRO_SUBTITLE_FIRST_TIME)
        }

        // This is null when there is no selected service line, no info or no URL. The next check
        // treats an empty string the same as null.
        val introductionImageUrl = presenter.tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.introductionImageUrl
        if (!introductionImageUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(introductionImageUrl)
                .placeholder(null)
                .error("")
                .into(binding.ivProviderLogo)
        } else {
            // Without an organization id, onViewCreated records the training as seen and returns
            // here.
            val organizationId = presenter.dataStore.user?.organizationId ?: run {
                presenter.updateTrainingSeenBefore()
                return
            }

            // The result can arrive after onDestroyView, so the callback returns early when
            // _binding is null. The error callback does nothing and leaves the image view
            // unchanged.
            presenter.publicManager.getOrganizationById(organizationId, null)
                .subscribe(
                    { organizationEntry ->
                        if (_binding == null) return@subscribe
                        // A missing organization entry or an empty imageSource both fall back to
                        // the bundled intro drawable.
                        if (organizationEntry == null) {
                            setDefaultImage()
                            return@subscribe
                        }

                        val imageSource = organizationEntry.imageSource
                        if (imageSource.isNullOrEmpty()) {
                            setDefaultImage()
                            return@subscribe
                        }

                        Glide.with(this)
                            .load(imageSource)
                            .placeholder(null)
                            .error("")
                            .into(binding.ivProviderLogo)
                    },
                    { }
                )
        }

        // Runs right after the fetch is started, without waiting for it, so the seen state is
        // recorded whether or not the image loads.
        presenter.updateTrainingSeenBefore()
    }

    /**
     * activity() calls requireActivity, so this throws if the fragment is detached. It is only
     * called after the _binding check.
     */
    private fun setDefaultImage() {
        binding.ivProviderLogo.setImageDrawable(ContextCompat.getDrawable(activity(), R.drawable.converge_intro))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so views are not held past the view lifecycle. Pending callbacks see
        // null and skip their work.
        _binding = null
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()
}
