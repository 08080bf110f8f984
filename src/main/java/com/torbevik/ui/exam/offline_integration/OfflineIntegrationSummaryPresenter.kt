/*
 * Supplies the offline integration summary screen with text read from the current step, and
 * forwards review and share actions to that step. When no step is attached, each text falls back
 * to an empty string and each action does nothing. Settings decide both the date pattern and
 * whether sharing is offered.
 */
package com.torbevik.ui.exam.offline_integration

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.exam.OfflineIntegrationSummaryStep
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter

import java.text.SimpleDateFormat

import javax.inject.Inject

class OfflineIntegrationSummaryPresenter :
    NavigationStepPresenter<OfflineIntegrationSummaryPresenter.View, OfflineIntegrationSummaryStep>() {

    @Inject
    lateinit var settingsController: SettingsController

    val organizationName: String
        get() = step?.organizationName ?: ""

    val patientName: String
        get() = step?.patientName ?: ""

    /**
     * Formats the step's date with the configured date-time pattern and the current translations
     * locale. It returns an empty string when the step or its date is null. A new formatter is
     * built on every call, so no formatter instance is shared between calls.
     */
    fun getDate(): String {
        val dateFormat = SimpleDateFormat(
            settingsController.dateTimeFormat,
            TorbeVikApplication.instance.currentTranslationsLocale()
        )
        return step?.date?.let { dateFormat.format(it) } ?: ""
    }


    /**
     * Both calls return null and do nothing when no step is attached.
     */
    fun reviewExams() = step?.reviewExams()
    fun shareExam() = step?.shareExam()

    /**
     * Sharing is offered only when share-via-mobile is enabled and enableStore() is true.
     */
    val isShareEnabled: Boolean
        get() = settingsController.isEnableShareVisitViaMobile && settingsController.enableStore()

    interface View : NavigationStepPresenter.NavigationStepView
}
