/*
 * Adds to the survey presenter a way to show a questionnaire-incomplete status dialog through the
 * injected dialog registry.
 */
package com.torbevik.ui.ccm.survey.base

import com.torbevik.R
import com.torbevik.flows.feature.survey.BaseSurveyStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.exam.survey.BaseSurveyPresenter
import javax.inject.Inject

abstract class BaseCcmSurveyPresenter<View, Step> :
    BaseSurveyPresenter<View, Step>() where
Step : BaseSurveyStep,
View : BaseSurveyPresenter.SurveyView {

    // Set by injection. Calling showSurveyIncompleteDialog before that throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    fun showSurveyIncompleteDialog() {
        // The dialog has a title, a message and a single OK button. The trailing lambda is empty,
        // so the dialog's outcome triggers nothing here.
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                title(R.string.QUESTIONNAIRE_INCOMPLETE_TITLE)
                message(R.string.QUESTIONNAIRE_INCOMPLETE_MESSAGE)
                positiveButton(R.string.KEY_OK)
            }
        ) { }
    }

}
