/*
 * Drives the CCM asthma onboarding hub screen. When a view attaches, it builds the module list
 * from the user-params JSON, or from a bundled raw resource if that yields no modules, shows the
 * list, and reports whether the module left in progress finished. It also listens for
 * paired-device push events to refresh the list. Starting a module saves its id in settings so the
 * next attach can report the outcome. Skipping posts a survey and then leaves through next(). The
 * lateinit manager and module list are set only in initOnboardingModules, so members that read
 * them fail before the first onTakeView.
 */
package com.torbevik.ui.ccm.opt_in.patient

import android.widget.TextView

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.checkups.updateJsonWithPatientInfo
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.main.feeds.core.DynamicTextManager
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketPushMessagesListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class CcmOnboardingHubPresenter :
    NavigationStepPresenter<CcmOnboardingHubPresenter.View, CcmOnboardingHubStep>() {

    /**
     * setupOnboardingModulesUi receives the freshly parsed list on each attach, while
     * reloadModulesUi is only called from the push-event subscription.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun setupOnboardingModulesUi(modules: List<OnboardingModule>)
        fun reloadModulesUi(modules: List<OnboardingModule>)
    }

    companion object {
        /**
         * Serves as the survey type, the answer code and the prefix of the answer id in
         * postSkipSurvey.
         */
        private const val SKIP_ONBOARDING_SURVEY_CODE = "SKIP_CCM_ASTHMA_HUB_SURVEY"
        /**
         * Training key that is marked complete only when the skip survey posts successfully;
         * wasHubSkippedPreviously reads it back.
         */
        private const val ASTHMA_HUB_SKIPPED = "AsthmaHubSkipped"
    }

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var feedsParser: FeedsParser

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dynamicTextManager: DynamicTextManager

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var trainingTracker: TrainingTracker

    @Inject
    lateinit var ringtoneHelper: RingtoneHelper

    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @Inject
    lateinit var conditionManager: ConditionManager

    /**
     * A non-null, undisposed value means the push listener is active, and subscribe then refuses
     * to add a second one.
     */
    private var deviceUpdatedDisposable: Disposable? = null

    private lateinit var onboardingModuleManager: OnboardingModuleManager
    private lateinit var onboardingModules: List<OnboardingModule>

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Paired with removeFlowState in next(), so the flag covers exactly the time spent in the
        // hub.
        analyticsReporter.addFlowState(AnalyticsExtraParamNames.IS_ASTHMA_ONBOARDING.value, true.toString())
        initOnboardingModules()
        view.setupOnboardingModulesUi(onboardingModules)
        // Called without the 0.33f value that runModuleFlow passes, once the list is already on
        // screen.
        onboardingModuleManager.updateModuleProgress()
        val moduleId = settingsManager.getModuleIdInProgress()
        // A blank id means no module was started since the last attach, so no end event is sent.
        if (moduleId.isNotBlank()) {
            // An id that no longer matches a valid module gives null, which is counted as not
            // finished and reported as "aborted".
            val finished = onboardingModuleManager.getModuleWithId(moduleId)?.isFinished() == true
            analyticsReporter.analyticsSystemEvent(
                categoryName = AnalyticsCategoryNames.CCM,
                actionName = AnalyticsActionNames.ORIENTATION_MODULE_END,
                screenName = AnalyticsScreenNames.CCM_ONBOARDING_HUB_SCREEN,
                extraParams = mapOf(
                    AnalyticsExtraParamNames.HUB_MODULE_ID to moduleId,
                    AnalyticsExtraParamNames.STATE to if (finished) "finished" else "aborted",
                ),
            )
        }
        // Cleared on every attach so that a later attach cannot report the same module end twice.
        settingsManager.setModuleIdInProgress("")
        toolbarManager.tryToUpdateToolbar()
        // For example, 5 valid modules with 2 finished send HUB_TOTAL_MODULES "5" and
        // HUB_DONE_MODULES "2".
        val doneModules = onboardingModules.count { it.isFinished() }
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.CCM,
            null,
            AnalyticsScreenNames.CCM_ONBOARDING_HUB_SCREEN,
            mapOf(
                AnalyticsExtraParamNames.HUB_TOTAL_MODULES to onboardingModules.size.toString(),
                AnalyticsExtraParamNames.HUB_DONE_MODULES to doneModules.toString(),
            ),
        )
        // Called on every attach but safe to repeat, because subscribe returns early while a live
        // subscription exists.
        subscribe(view)
    }

    private fun initOnboardingModules() {
        val ccmConfig = OnboardingModuleFactory.CcmDefault(
            dataStore, dispatcher, stateHolder, analyticsReporter, ccmFlowManager,
            step?.modelSafe, step?.getStepUrl(),
        )
        onboardingModuleManager = OnboardingModuleManager.Default(gson, feedsParser, ccmConfig, toolbarManager)
        // A missing model or a missing key falls back to -1, and the same fallback is used in
        // onHubSkipped.
        val patientId = (step?.modelSafe?.get("patient_id") as Int?) ?: -1
        val actScore = (step?.modelSafe?.get("CcmFlowModelConsts_ACT_SCORE") as String?) ?: ""
        val userParams = settingsManager.getUserParams()
        // Patient id and ACT score are merged into the JSON before parsing, so parsed modules
        // already carry them.
        val modulesJson = userParams.asthmaHubModules.updateJsonWithPatientInfo(patientId, actScore)
        onboardingModuleManager.parseAndSaveOnboardingModules(modulesJson)
        // Fall back to the bundled hub definition when the user params provide no modules
        if(!onboardingModuleManager.hasModules()) {
            // The fallback resource gets the same patient substitution, so both sources are parsed
            // alike.
            onboardingModuleManager.parseAndSaveOnboardingModules(readRawAsString(R.raw.ccm_asthma_hub).updateJsonWithPatientInfo(patientId, actScore))
        }
        // Only the manager's valid modules are kept, and reloadHub re-reads this same property
        // later.
        onboardingModules = onboardingModuleManager.validOnboardingModules
    }

    private fun subscribe(view: View) {
        if (deviceUpdatedDisposable != null && deviceUpdatedDisposable?.isDisposed != true) {
            return
        }
        // Results arrive on the main thread because reloadHub updates the view. The lambda keeps
        // the view passed to this call, not any later one.
        deviceUpdatedDisposable = RxBus.listen(SocketPushMessagesListener.PushPairedDeviceIdentifiereDataEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe { reloadHub(view) }
    }

    private fun unsubscribe() {
        // An already disposed subscription is left in the field; subscribe treats it as inactive
        // and replaces it.
        if (deviceUpdatedDisposable != null && deviceUpdatedDisposable?.isDisposed == true) {
            return
        }
        deviceUpdatedDisposable?.dispose()
        deviceUpdatedDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe()
    }

    /**
     * The id is saved before the module flow runs so that the next onTakeView can report how that
     * module ended.
     */
    fun runModuleFlow(module: OnboardingModule) {
        onboardingModuleManager.updateModuleProgress(0.33f)
        val moduleId = module.onboardingModuleData.moduleId
        settingsManager.setModuleIdInProgress(moduleId)
        analyticsReporter.analyticsSystemEvent(
            categoryName = AnalyticsCategoryNames.CCM,
            actionName = AnalyticsActionNames.ORIENTATION_MODULE_START,
            screenName = AnalyticsScreenNames.CCM_ONBOARDING_HUB_SCREEN,
            extraParams = mapOf(AnalyticsExtraParamNames.HUB_MODULE_ID to moduleId),
        )
        module.runModuleFlow()
    }

    /**
     * The secondary button skips the progress, settings and analytics steps done in runModuleFlow.
     */
    fun handleSecondaryButtonOnModuleClicked(module: OnboardingModule) {
        module.runAdditionalFlow()
    }

    fun getNumberOfModules() = onboardingModules.size
    fun getNumberOfFinishedModules() = onboardingModules.count { it.isFinished() }
    /**
     * Completion ignores modules that are unavailable. For example, modules [finished, unfinished
     * but unavailable] count as completed, and an empty list also returns true.
     */
    fun isOnboardingCompleted() = onboardingModules.none { !it.isFinished() && it.isAvailable() }

    /**
     * Left empty because onTakeView sends its own screen impression with module counts.
     */
    override fun trackScreenView(screenName: IAnalyticsScreenNames?) = Unit

    fun handleDynamicText(
        dynamicText: DynamicTextEntry,
        textView: TextView,
        compositeDisposable: CompositeDisposable?,
    ) = dynamicTextManager.handleDynamicText(textView, dynamicText, compositeDisposable)

    /**
     * Clears the hub flag and the CcmAsthmaHub state and resets the toolbar before the base class
     * navigates.
     */
    override fun next() {
        analyticsReporter.removeFlowState(AnalyticsExtraParamNames.IS_ASTHMA_ONBOARDING.value)
        stateHolder.removeState(StateKey.CcmAsthmaHub)
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
        super.next()
    }

    fun postSkipSurvey(selectedChoiceSurveyId: String) {
        dispatchUtilHandler.showProgress()
        // For example, choice "abc" gives id "SKIP_CCM_ASTHMA_HUB_SURVEY_abc", which is sent as
        // both id and value.
        val id = "${SKIP_ONBOARDING_SURVEY_CODE}_$selectedChoiceSurveyId"
        val disposable = surveyManager.postSurvey(
            visitId = -1,
            surveyType = SKIP_ONBOARDING_SURVEY_CODE,
            encounterId = "",
            data = listOf(
                mapOf(
                    "code" to SKIP_ONBOARDING_SURVEY_CODE,
                    "id" to id,
                    "type" to "singleChoiceText",
                    "value" to id,
                )
            ),
            isSurveySkipped = false,
        )
            .subscribe(
                {
                    // Only the success path records the skip training, so a failed post lets
                    // wasHubSkippedPreviously stay false.
                    dispatchUtilHandler.hideProgress()
                    trainingTracker.completeTraining(ASTHMA_HUB_SKIPPED)
                    onHubSkipped()
                },
                { throwable: Throwable? ->
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral, "CcmOnboardingHubPresenter.kt " +
                                "postSkipSurvey() failed - ${
                                    throwable?.message
                                }"
                    ) //NON-NLS
                    // On failure the error is logged and the user still leaves the hub, just as on
                    // success.
                    dispatchUtilHandler.hideProgress()
                    onHubSkipped()
                }
            )

        // Registered through the base presenter's addDisposable, so the request is tracked along
        // with the presenter's other subscriptions.
        addDisposable(disposable)
    }

    fun wasHubSkippedPreviously(): Boolean =
        trainingTracker.isTrainingCompleted(ASTHMA_HUB_SKIPPED)

    fun onHubSkipped() {
        // Removes IS_ONBOARDING here, while next() separately removes IS_ASTHMA_ONBOARDING.
        analyticsReporter.removeFlowState(AnalyticsExtraParamNames.IS_ONBOARDING.value)
        reportSkipClicked()
        val patientId = step?.modelSafe?.get("patient_id") as Int?
            ?: -1
        val asthmaConditionQuery =
            "tytoCondition://isPatientSelectedAndOptedInAsthma?patientId=$patientId"
        // The condition query embeds the patient id, which is -1 when the model lacks it.
        // finish_url is added only when the condition holds, and then next() runs either way.
        if (conditionManager.checkCondition(asthmaConditionQuery)) {
            step?.modelSafe?.add(
                "finish_url",
                "tyto://main?active_feeds_tab=dashboardTab",
            )
        }
        next()
    }

    fun reportSkipClicked() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.CCM,
            actionName = AnalyticsActionNames.SKIP,
            screenName = AnalyticsScreenNames.CCM_ONBOARDING_HUB_SCREEN
        )
    }

    fun singleVibration() = ringtoneHelper.vibrateOneShot(50)

    /**
     * Re-reads the already parsed modules without parsing the JSON again, recomputes progress,
     * then hands the list to the view.
     */
    private fun reloadHub(view: View) {
        onboardingModules = onboardingModuleManager.validOnboardingModules
        onboardingModuleManager.updateModuleProgress()
        view.reloadModulesUi(onboardingModules)
    }
}
