/*
 * Base screen for survey steps. The presenter pushes a ScreenEntry into setScreenEntry, which
 * fills the title, step indicator, buttons and QuestionAdapter from its params. The adapter
 * reports validity through onValid, which enables Next; after a dependency change the list is
 * validated again on the next frame. Next and back copy the adapter's questions into the
 * presenter, and Next advances only when the presenter asks for a manual call.
 */
package com.torbevik.ui.exam.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentSurveyBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.models.ScreenEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.exam.survey.list.QuestionAdapter
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.AccessibilityUtils

/**
 * A survey screen: the screen entry's questions as a list, a step indicator, and next / skip
 * buttons. Next is enabled while the answers are valid.
 */
abstract class BaseSurveyFragment<P : BaseSurveyPresenter<*, *>, R> :
    NavigationStepFragment<P, R>(), BaseSurveyPresenter.SurveyView, NextActionCallback,
    QuestionAdapter.ValidationListener, QuestionAdapter.DependenciesUpdatedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that may arrive late read
     * _binding, so they do nothing without a view.
     */
    private var _binding: FragmentSurveyBinding? = null
    protected val binding get() = _binding!!

    /**
     * Whether the step indicator may be shown; it shows only when the entry numbers its step.
     */
    var shouldShowStepLayout = true

    /**
     * Created on first use and kept for the fragment's life, across re-creation of the view. The
     * fragment is passed as both constructor arguments and as the validation listener.
     */
    private val questionAdapter by lazy {
        QuestionAdapter(this, this).also { it.validationListener = this }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvQuestions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvQuestions.adapter = questionAdapter
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            presenter.shouldEnableBackButton() &&
                (presenter.getScreenEntry()?.params?.get("enable_back_button")?.toBoolean() != false)
        )
        binding.buttonHolder.primaryButton().onClick {
            trackClick(AnalyticsActionNames.NEXT)
            onNextAction()
        }
        binding.buttonHolder.secondaryButton().onClick {
            trackClick(AnalyticsActionNames.SKIP)
            // Skip hands over to the presenter without storing the current answers.
            presenter.skip()
        }
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
    }

    /**
     * Called from the presenter's onTakeView, so the binding must already exist.
     */
    override fun setScreenEntry(screenEntry: ScreenEntry) {
        val params = screenEntry.params

        // A missing title gives an empty string, which hides the title view.
        val title = params["title"].orEmpty().fromResource()
        binding.tvTitle.text = title
        binding.tvTitle.setVisibleAndGone(title.isNotEmpty())

        val stepNumber = params["step_number"]?.toIntOrNull()
        val stepCount = params["step_count"]?.toIntOrNull()
        // Both values must parse as integers; otherwise the bar keeps its old values and the step
        // layout is hidden. For example, "2" and "5" show 2/5, with the bar at 2 of 5.
        if (stepNumber != null && stepCount != null) {
            binding.progressStep.max = stepCount
            binding.progressStep.progress = stepNumber
            binding.tvStepText.text = "$stepNumber/$stepCount"
        }
        binding.layoutStep.setVisibleAndGone(shouldShowStepLayout && stepNumber != null && stepCount != null)

        // A next_button_text param wins. Without it, the default next string is used, or empty
        // text when there is no context.
        binding.buttonHolder.primaryButton().text = params["next_button_text"]?.fromResource()
            ?: getContext()?.getTytoString(com.torbevik.R.string.KEY_SYMPTOMS_FLOW_NEXT).orEmpty()
        binding.buttonHolder.secondaryButton().setVisibleAndGone(presenter.showSkipButton(screenEntry))

        // A missing or non-numeric value gives 0.
        questionAdapter.requiredValidEntries = params["int_ui_requires_valid_entries_count"]?.toIntOrNull() ?: 0
        questionAdapter.setDependencies(screenEntry.dependencies)
        questionAdapter.questions = screenEntry.questions

        // Falls back to getDefaultToolbarTitle, which is empty unless a subclass overrides it.
        setToolbarTitle(params["bar_title"]?.fromResource() ?: getDefaultToolbarTitle())
    }

    /**
     * Stores the answers on the step and moves on.
     */
    override fun onNextAction() {
        questionAdapter.questions?.let { presenter.setQuestionWithAnswer(it) }
        // When the presenter says no, the answers are stored but this method does not advance the
        // step.
        if (presenter.shouldMannualyCallNext()) presenter.next()
    }

    override fun onValid(isValid: Boolean) {
        // Does nothing when validation reports after the view is gone.
        _binding?.buttonHolder?.primaryButton()?.isEnabled = isValid
    }

    override fun onViewHolderCreated(view: View) {}

    override fun onBeforeDependenciesUpdated() {}

    override fun onAfterDependenciesUpdated() {
        // Posting delays validation to a later frame, and it runs only while a view exists.
        _binding?.rvQuestions?.post { questionAdapter.validate() }
    }

    override fun onBackpressed(): Boolean {
        // Answers are stored on back only when the presenter asks; the default back handling runs
        // either way.
        if (presenter.shouldSetQuestionsOnBack()) {
            questionAdapter.questions?.let { presenter.setQuestionWithAnswer(it) }
        }
        return super.onBackpressed()
    }

    abstract fun getAnalyticsCategory(): IAnalyticsCategoryNames

    protected open fun getDefaultToolbarTitle(): String = ""

    private fun trackClick(action: AnalyticsActionNames) {
        // No click is reported for a screen without an analytics name.
        val screenName = getAnalyticsScreenName() ?: return
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
            getAnalyticsCategory(),
            action,
            screenName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so the binding is still set while super runs.
        _binding = null
    }
}
