/*
 * Shows a bottom sheet that asks why the user is leaving onboarding and reports the chosen reason
 * through a callback. Four radio buttons each store a reason id in selectedChoiceSurveyId. The
 * primary button logs a NEXT click, passes that id to onSkip and dismisses. The secondary button
 * logs a SKIP click and dismisses without calling onSkip. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.onboarding.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.databinding.DialogSkipHubBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.presentation.bottom_sheet.TytoBottomSheetDialogFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import javax.inject.Inject

class SkipHubBottomSheetDialogFragment : TytoBottomSheetDialogFragment() {

    private var _binding: DialogSkipHubBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    /**
     * Defaults to a no-op, so nothing happens on confirm unless newInstance supplied a callback.
     */
    private var onSkip: (choiceSurveyId: String) -> Unit = {}
    /**
     * Starts empty, and the primary button passes that unchanged if no option was checked.
     */
    private var selectedChoiceSurveyId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogSkipHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
            null,
            AnalyticsScreenNames.SURVEY
        )

        BrandingHelper.getInstance().applyBranding(binding.root)

        binding.buttonHolder.primaryButton().onClick {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                AnalyticsActionNames.NEXT,
                AnalyticsScreenNames.SURVEY
            )
            // The callback runs before dismiss, while the fragment is still shown.
            onSkip(selectedChoiceSurveyId)
            dismiss()
        }

        // Only the checked transition writes, so the id is the last option checked. For example,
        // checking continue-later and then other leaves SKIP_ONBOARDING_POPUP_CAPTION.
        binding.continueLaterRadioButton.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedChoiceSurveyId = SKIP_ONBOARDING_POPUP_PLANNING_TO_CONTINUE_LATER
            }
        }

        binding.wantToSeeDoctorNowRadioButton.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedChoiceSurveyId = SKIP_ONBOARDING_POPUP_WANT_TO_SEE_DOCTOR
            }
        }

        binding.tooComplicatedRadioButton.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                selectedChoiceSurveyId = SKIP_ONBOARDING_POPUP_TOO_COMPLICATED
            }
        }

        binding.otherRadioButton.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // The "other" option maps to the CAPTION id.
                selectedChoiceSurveyId = SKIP_ONBOARDING_POPUP_CAPTION
            }
        }

        binding.buttonHolder.secondaryButton().onClick {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                AnalyticsActionNames.SKIP,
                AnalyticsScreenNames.SURVEY
            )
            // Leaves without reporting a reason, unlike the primary button.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so it is not held after the view is destroyed.
        _binding = null
    }

    override fun getRoot(): View {
        return binding.root
    }

    companion object {

        /**
         * Sets the callback and the sheet's sizing and drag options before the fragment is shown.
         */
        fun newInstance(onSkip: (choosedCaption: String) -> Unit): SkipHubBottomSheetDialogFragment {
            return SkipHubBottomSheetDialogFragment().apply {
                this.onSkip = onSkip
                isWrapContent = true
                isDraggable = false
            }
        }

        /**
         * These strings are the values onSkip can receive.
         */
        const val SKIP_ONBOARDING_POPUP_CAPTION = "SKIP_ONBOARDING_POPUP_CAPTION"
        const val SKIP_ONBOARDING_POPUP_PLANNING_TO_CONTINUE_LATER = "SKIP_ONBOARDING_POPUP_PLANNING_TO_CONTINUE_LATER"
        const val SKIP_ONBOARDING_POPUP_WANT_TO_SEE_DOCTOR = "SKIP_ONBOARDING_POPUP_WANT_TO_SEE_DOCTOR"
        const val SKIP_ONBOARDING_POPUP_TOO_COMPLICATED = "SKIP_ONBOARDING_POPUP_TOO_COMPLICATED"
    }
}
