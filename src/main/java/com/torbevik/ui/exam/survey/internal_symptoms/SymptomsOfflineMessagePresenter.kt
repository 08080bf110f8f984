/*
 * Presenter for the offline symptoms message screen, applying the same enforced-entry rule for the
 * skip button as the online presenters.
 */
package com.torbevik.ui.exam.survey.internal_symptoms

import com.torbevik.domain.models.ScreenEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep
import com.torbevik.ui.exam.survey.BaseSurveyPresenter
import javax.inject.Inject

open class SymptomsOfflineMessagePresenter : BaseSurveyPresenter<SymptomsOfflineMessagePresenter.View, SymptomsOfflineSurveyStep>() {

    /**
     * Injected after construction, so any call to showSkipButton before injection fails with
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingsManager: SettingsManager

    interface View : SurveyView {

    }

    /**
     * When the user parameters enforce entering symptoms, the method returns false without
     * consulting the base; otherwise, the base class decides from screenEntry.
     */
    override fun showSkipButton(screenEntry: ScreenEntry): Boolean {
        if (settingsManager.getUserParams().enforceEnteringSymptoms) {
            return false
        }
        return super.showSkipButton(screenEntry)
    }
}
