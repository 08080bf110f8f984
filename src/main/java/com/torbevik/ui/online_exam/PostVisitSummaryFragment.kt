/*
 * Shows the post-visit follow-up step: a subheading with patient and clinician names, a button
 * that opens reminders, and a skip or done button. Both buttons delegate to
 * PostVisitSummaryPresenter. The presenter triggers setScreenData when it takes the view, and that
 * fills the subheading from the presenter's names map. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.online_exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPostVisitSummaryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PostVisitSummaryPresenter::class)
class PostVisitSummaryFragment : NavigationStepFragment<PostVisitSummaryPresenter, FragmentComponent>(),
    PostVisitSummaryPresenter.View {

    private var _binding: FragmentPostVisitSummaryBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = PostVisitSummaryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPostVisitSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // no visible title on this screen
        setToolbarTitle("")
        // The label is chosen only here, so tapping reminders does not change it until the view is
        // created again.
        setupSkipButtonText()

        binding.illustrationUniversalVisual.setAsset("post_visit_followup_screen_illustration", false, true)

        binding.buttonHolder.primaryButton().onClick {
            // Besides opening reminders, this marks the step as interacted, which decides the skip
            // label and analytics action.
            presenter.showReminders()
        }

        binding.buttonHolder.secondaryButton().onClick {
            presenter.next()
        }
    }

    private fun setupSkipButtonText() {
        binding.buttonHolder.secondaryButton().text =
            if (presenter.didUserInteractWithScreen())
                getTytoString(R.string.POST_VISIT_FOLLOWUP_DONE_BUTTON)
            else
                getTytoString(R.string.POST_VISIT_FOLLOWUP_NOT_NOW_BUTTON)
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent
        .plus()
        .plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.POST_VISIT_SUMMARY

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment itself
        // lives on.
        _binding = null
    }

    override fun setScreenData() {
        val visitInfo = presenter.getVisitInfoToDisplayMap()
        // The subheading changes only when both names are present. If the patient's first name is
        // empty, for example, the layout's own text stays.
        visitInfo["patientName"]?.let { patientName -> visitInfo["clinicianName"]?.let { clinicianName ->
            binding.tvSubheading.text = getTytoString(
                R.string.POST_VISIT_FOLLOWUP_SCREEN_SUBHEADING,
                patientName,
                clinicianName
            )
        } }
    }
}
