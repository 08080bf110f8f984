/*
 * Supplies the instructions fragment with state read from its TytoTeladocInstructionsStep, decides
 * whether the screen was seen before, and reports screen views and clicks to analytics.
 * Step-derived values read the step through a safe call, so they give null or false when no step
 * is attached. The seen state is read from the settings trainings. It is written as a JSON payload
 * through the academy repository, whose result is ignored.
 */
package com.torbevik.ui.visitIntakeWebView

import com.google.gson.Gson
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyTrainingPayload
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.disposables.Disposable
import javax.inject.Inject

private const val TELADOC_MODAL_SCREEN_SEEN = "TeladocModalScreenSeen"

class TytoTeladocInstructionsPresenter :
    NavigationStepPresenter<TytoTeladocInstructionsPresenter.View, TytoTeladocInstructionsStep>() {

    @Inject
    lateinit var academyRepository: AcademyRepository

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var publicManager: PublicManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    val flowType
        get() = step?.teladocFlowType

    /**
     * JvmName keeps the Java getter named getIsInsuranceFlow; a missing step and a null flag both
     * read as false.
     */
    @get:JvmName("getIsInsuranceFlow")
    val isInsuranceFlow
        get() = step?.isInsuranceDlSession ?: false

    /**
     * Takes the first training with the TeladocModalScreenSeen code; a missing entry counts as 0,
     * so only a counter of 1 or more gives true.
     */
    fun isSeenBefore(): Boolean {
        return (settingsManager.getTrainings().firstOrNull { it.code == TELADOC_MODAL_SCREEN_SEEN }?.counter
            ?: 0) > 0
    }

    val analyticsScreenName: IAnalyticsScreenNames?
        get() = step?.analyticsScreenNames

    val analyticsInstructionType
        get(): String {
            return if (isInsuranceFlow)
                "insurance"
            else if (flowType == TytoTeladocFlowType.RESUME_VISIT)
                "resume_visit"
            else if (flowType == TytoTeladocFlowType.VISIT_SUMMARY)
                "visit_summary"
            else if (isSeenBefore())
                "visit_seen"
            else
                "visit_first_time"
        }

    /**
     * Uses the step's screen name rather than the argument, and reports nothing when the step or
     * that name is null; the instruction type is sent as an extra parameter.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        analyticsScreenName?.let {
            analyticsReporter.analyticsScreenImpression(
                AnalyticsCategoryNames.TELADOC, null, it,
                mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to analyticsInstructionType)
            )
        }
    }

    /**
     * Lets the fragment pass its organization subscription to addDisposable, so it shares the
     * presenter's disposables.
     */
    fun addDisposablePublic(disposable: Disposable) {
        addDisposable(disposable)
    }

    /**
     * Both success and error are swallowed; the subscription is kept only so it can be disposed.
     */
    fun updateTrainingSeenBefore() {
        val payload = Gson().toJson(AcademyTrainingPayload(TELADOC_MODAL_SCREEN_SEEN))
        addDisposable(academyRepository.updateAcademyTrainingState(payload).subscribe({}, {}))
    }

    fun close() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.TELADOC,
            AnalyticsActionNames.CLOSE,
            analyticsScreenName,
            null
        )
        skip()
    }

    override fun discard() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.TELADOC,
            AnalyticsActionNames.CTA,
            analyticsScreenName,
            null
        )
        super.discard()
    }

    fun onActionUrl(url: String) {
        dispatcher.dispatchUrl(url)
    }

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider
}
