/*
 * Online symptoms survey screen: BaseSurveyFragment runs the survey, and SymptomsSurveyPresenter
 * applies the enforced-entry rule to the skip button. This class sets the component, the symptoms
 * header title, the secure flag, and the analytics identity.
 */
package com.torbevik.ui.exam.survey.internal_symptoms

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsCategory
import com.torbevik.ui.exam.survey.BaseSurveyFragment
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

/**
 * This annotation tells Nucleus to create SymptomsSurveyPresenter and attach it to this fragment.
 */
@RequiresPresenter(SymptomsSurveyPresenter::class)
class SymptomsSurveyFragment : BaseSurveyFragment<SymptomsSurveyPresenter, FragmentComponent>(),
    SymptomsSurveyPresenter.View {

    /**
     * Each call builds the component from appComponent with two plus() calls.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    /**
     * Shares the SYMPTOMS_HEADER title with the offline and message symptoms screens.
     */
    override fun getDefaultToolbarTitle(): String {
        return getTytoString(R.string.SYMPTOMS_HEADER)
    }

    /**
     * Returns true unconditionally, like every symptoms screen in this group.
     */
    override fun isSecureView(): Boolean = true

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.SYMPTOMS_OFFLINE_SURVEY
    }

    override fun getAnalyticsCategory(): IAnalyticsCategoryNames = DONT_USE_createAnalyticsCategory("")
}
