/*
 * Base for CCM survey screens that blocks moving on while the survey is incomplete. Validation
 * results arrive through onValid. onNextAction then either shows the presenter's incomplete dialog
 * or continues normally.
 */
package com.torbevik.ui.ccm.survey.base

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseSurveyFragment

abstract class BaseCcmSurveyFragment<P, R> : BaseSurveyFragment<P, R>()
        where P : BaseCcmSurveyPresenter<*, *> {

    /**
     * Starts as true, so next proceeds until onValid reports false. The latest report wins.
     */
    private var allDataEntered = true
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.IMNA_SURVEY
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames {
        return DONT_USE_createAnalyticsCategory("")
    }

    override fun onNextAction() {
        if (!allDataEntered) {
            presenter.showSurveyIncompleteDialog()
        } else {
            super.onNextAction()
        }
    }

    override fun onValid(isValid: Boolean) {
        allDataEntered = isValid
    }
}
