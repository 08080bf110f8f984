/*
 * Shows the confirmation screen after a reminder is saved. It has a title with the patient's first
 * name, a fixed subtitle, a remote Lottie animation played from the start, and one Continue button
 * that advances the flow through ExamSavedPresenter. The view binding is held only between
 * onCreateView and onDestroyView.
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
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ExamSavedPresenter::class)
class ExamSavedFragment : NavigationStepFragment<ExamSavedPresenter, FragmentComponent>(),
    ExamSavedPresenter.View {

    private var _binding: FragmentOnboardingItemSavedBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so it may be used only while the
     * view exists.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): ExamSavedFragment {
            return ExamSavedFragment()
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
        _binding = FragmentOnboardingItemSavedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title stays empty, and the heading text goes into the layout's title view
        // instead.
        setToolbarTitle("")
        with(binding) {
            title.text = getTytoString(
                R.string.CCM_REMINDER_SAVED_TITLE,
                presenter.getPatientName()
            )
            tvDescription.text = getTytoString(R.string.CCM_ONBOARDING_MEDICATION_SAVED_SUBTITLE)
            buttonHolder.primaryButton().apply {
                text = getTytoString(R.string.KEY_CONTINUE)
                onClick {
                    // ExamSavedPresenter.next() reports the NEXT click before advancing.
                    presenter.next()
                }
            }
            // The screen offers one action only, so the secondary button is hidden.
            buttonHolder.secondaryButton().gone()
            presenter.loadRemoteLottieAnimation(
                lottieAnimationView,
                "bp_exam_reminder_flow.lottie"
            )
            // Rewinds to the first frame and starts playback right after the remote load is
            // requested. Lottie completes the URL load asynchronously.
            binding.lottieAnimationView.apply {
                progress = 0f
                playAnimation()
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no view references after its view is destroyed.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }
}
