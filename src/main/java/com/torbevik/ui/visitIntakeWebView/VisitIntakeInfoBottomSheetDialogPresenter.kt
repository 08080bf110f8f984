/*
 * Backs the introduction sheet by reading flow state from the step, reading and recording whether
 * the introduction was seen, and logging analytics. The fragment calls isConvergeSeenBefore before
 * updateTrainingSeenBefore within the same onViewCreated. It also reads dataStore, publicManager
 * and tytoServiceLinesDataHolder directly to find the image. Seen state is read from
 * settingsManager trainings, but written through academyRepository as a JSON payload.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

class VisitIntakeInfoBottomSheetDialogPresenter: NavigationStepPresenter<VisitIntakeInfoBottomSheetDialogPresenter.View, VisitIntakeInfoBottomSheetDialogStep>() {
    @Inject
    lateinit var academyRepository: AcademyRepository
    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var publicManager: PublicManager
    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Null when no step is set.
     */
    val analyticsScreenName: IAnalyticsScreenNames?
        get() = step?.analyticsScreenNames

    /**
     * Reports the step's analyticsScreenName, and sends nothing when that is null.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        val screenName = analyticsScreenName ?: return
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CONVERGE_CATEGORY,
            null,
            screenName,
            null
        )
    }

    /**
     * Returns true if this is a history flow.
     */
    fun getIsHistoryFlow(): Boolean = step?.isHistorySession ?: false

    /**
     * Uses the first training whose code matches. A missing entry or counter 0 gives false, and
     * counter 2 gives true.
     */
    fun isConvergeSeenBefore(): Boolean {
        return (settingsManager.getTrainings().find {
            it.code == CONVERGE_MODAL_SCREEN_SEEN
        }?.counter ?: 0) > 0
    }

    /**
     * The payload is serialized with Gson. The subscription is handed to addDisposable, and both
     * success and error are ignored.
     */
    fun updateTrainingSeenBefore() {
        val payloadJson = Gson().toJson(AcademyTrainingPayload(CONVERGE_MODAL_SCREEN_SEEN))

        addDisposable(
            academyRepository.updateAcademyTrainingState(payloadJson).subscribe(
                { },
                { }
            )
        )
    }

    /**
     * Logs a CLOSE click, then skips the step.
     */
    fun close() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CONVERGE_CATEGORY,
            AnalyticsActionNames.CLOSE,
            analyticsScreenName,
            null
        )

        skip()
    }

    /**
     * Logs a CTA click before the base discard.
     */
    override fun discard() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CONVERGE_CATEGORY,
            AnalyticsActionNames.CTA,
            analyticsScreenName,
            null
        )

        super.discard()
    }

    /**
     * Passes the URL unchanged to the action dispatcher.
     */
    fun onActionUrl(url: String) {
        dispatcher.dispatchUrl(url)
    }

    interface View: NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider
}
