/*
 * Shared presenter for survey steps. When a view attaches, it pushes the step's ScreenEntry into
 * that view. It also exposes overridable switches for the skip button and for back and next
 * behaviour, plus pass-throughs to the step. Every step call is skipped when no step is attached.
 */
package com.torbevik.ui.exam.survey

import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.ScreenEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.survey.BaseSurveyStep

abstract class BaseSurveyPresenter<View : BaseSurveyPresenter.SurveyView, Step : BaseSurveyStep> :
    NavigationStepPresenter<View, Step>() {
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Nothing is rendered if the step or its screen entry is null.
        step?.getScreenEntry()?.let(view::setScreenEntry)
    }

    open fun showSkipButton(screenEntry: ScreenEntry): Boolean {
        // A missing show_skip_button param gives null, which is not false, so the skip button is
        // shown by default.
        return screenEntry.params["show_skip_button"]?.toBoolean() != false
    }

    open fun shouldSetQuestionsOnBack() = true

    open fun shouldMannualyCallNext() = true

    fun setQuestionWithAnswer(questions: ArrayList<QuestionEntry>) {
        // Hands the list directly to the step, which stores the answered questions.
        step?.setQuestions(questions)
    }

    interface SurveyView : NavigationStepPresenter.NavigationStepView {
        fun setScreenEntry(screenEntry: ScreenEntry)
    }

    fun getScreenEntry() = step?.getScreenEntry()
}
