package com.torbevik.ui.offline_exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.databinding.DialogSkipOfflineBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.presentation.bottom_sheet.TytoBottomSheetDialogFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import javax.inject.Inject

class SkipOfflineBottomSheetDialogFragment : TytoBottomSheetDialogFragment() {

    private var _binding: DialogSkipOfflineBinding? = null
    private val binding get() = _binding!!
    /**
     * No-op default, so the primary button still works if newInstance was not used.
     */
    private var onSkip: (String) -> Unit = {}

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    var canDismissSurvey = true

    /**
     * Stays empty until a choice is checked. The primary button passes it to onSkip as is, with no
     * check.
     */
    private var selectedChoiceSurveyId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSkipOfflineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsReporter.analyticsScreenImpression(AnalyticsCategoryNames.OFFLINE_FLOW, null, AnalyticsScreenNames.SURVEY)
        BrandingHelper.getInstance().applyBranding(binding.root)

        binding.buttonHolder.primaryButton().onClick {
            analyticsReporter.analyticsClick(AnalyticsCategoryNames.OFFLINE_FLOW, AnalyticsActionNames.NEXT, AnalyticsScreenNames.SURVEY)
            // onSkip runs before dismiss, so the callback sees the sheet still attached.
            onSkip(selectedChoiceSurveyId)
            dismiss()
        }

        // Only the checked callback sets the id. When the selection moves, the callback that
        // unchecks the old choice is ignored, so the newest choice wins.
        binding.practiceModeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedChoiceSurveyId = "SKIP_OFFLINE_SURVEY_PRACTICE_MODE"
        }

        binding.referenceModeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedChoiceSurveyId = "SKIP_OFFLINE_SURVEY_REFERENCE_MODE"
        }

        binding.sendLaterRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedChoiceSurveyId = "SKIP_OFFLINE_SURVEY_SEND_LATER_MODE"
        }

        binding.technicalIssuesRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedChoiceSurveyId = SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE
        }

        binding.examTooHardRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedChoiceSurveyId = SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE
        }

        binding.examOtherRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectedChoiceSurveyId = "SKIP_OFFLINE_SURVEY_OTHER_MODE"
        }

        // Read once here, so it must be set before the view is created, as newInstance does.
        // Without the secondary button, the primary button is the only button that closes the
        // sheet.
        if (!canDismissSurvey) {
            binding.buttonHolder.secondaryButton().gone()
        } else {
            binding.buttonHolder.secondaryButton().onClick {
                analyticsReporter.analyticsClick(AnalyticsCategoryNames.OFFLINE_FLOW, AnalyticsActionNames.SKIP, AnalyticsScreenNames.SURVEY)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getRoot(): View {
        return binding.root
    }

    companion object {
        fun newInstance(
            onSkip: (String) -> Unit,
            canDismissSurvey: Boolean = true
        ): SkipOfflineBottomSheetDialogFragment {
            // These settings are applied before the fragment is shown. Dragging is turned off so
            // the sheet cannot be swiped away instead of closed through its buttons.
            return SkipOfflineBottomSheetDialogFragment().apply {
                this.onSkip = onSkip
                isWrapContent = true
                this.isDraggable = false
                this.canDismissSurvey = canDismissSurvey
            }
        }

        final const val SKIP_OFFLINE_EXAM_HOME_SURVEY = "SKIP_OFFLINE_EXAM_HOME_SURVEY"
        final const val SKIP_ATTACHMENT_PAGE_SURVEY = "SKIP_ATTACHMENT_PAGE_SURVEY"
        final const val SKIP_CONSENT_SCREEN_SURVEY = "SKIP_CONSENT_SCREEN_SURVEY"
        final const val SKIP_DECISION_SCREEN_SURVEY = "SKIP_DECISION_SCREEN_SURVEY"
        final const val MY_KEY = "OfflineExamReflectionStep"

        final const val SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE = "SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE"
        final const val SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE = "SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE"
    }
}
