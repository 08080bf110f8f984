/*
 * Runs the onboarding orientation hub screen: it loads the valid onboarding modules, updates their
 * progress, reports how the last started module ended, and renders the modules in the view.
 * Starting a module saves its id as the module in progress, which the next onTakeView reads to
 * compare progress from before and after the update. While the presenter lives, a bus subscription
 * to paired-device push events reloads the hub, and onDestroy disposes it. Skipping posts a survey
 * answer, records a skip training, and then either shows a fallback overlay dialog or leaves
 * through next(). next() and discard() share the same cleanup of flow state, hub state and toolbar
 * strategy.
 */
package com.torbevik.ui.onboarding.hub

import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.torbevik.data.RxBus
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.generated.AnalyticsActionNames.FALLBACK_EXPERIENCE_LETS_START_CTA
import com.torbevik.domain.generated.AnalyticsActionNames.FALLBACK_EXPERIENCE_SKIP_BUTTON
import com.torbevik.domain.generated.AnalyticsActionNames.FALLBACK_EXPERIENCE_USER_SELECTED_SEE_A_DOCTOR
import com.torbevik.domain.generated.AnalyticsActionNames.ORIENTATION_MODULE_END
import com.torbevik.domain.generated.AnalyticsActionNames.ORIENTATION_MODULE_START
import com.torbevik.domain.generated.AnalyticsActionNames.SKIP
import com.torbevik.domain.generated.AnalyticsCategoryNames.ONBOARDING_EXPERIENCE_CHAT
import com.torbevik.domain.generated.AnalyticsCategoryNames.ONBOARDING_ORIENTATION
import com.torbevik.domain.generated.AnalyticsExtraParamNames.HUB_DONE_MODULES
import com.torbevik.domain.generated.AnalyticsExtraParamNames.HUB_MODULE_ID
import com.torbevik.domain.generated.AnalyticsExtraParamNames.HUB_TOTAL_MODULES
import com.torbevik.domain.generated.AnalyticsExtraParamNames.IS_ONBOARDING
import com.torbevik.domain.generated.AnalyticsExtraParamNames.STATE
import com.torbevik.domain.generated.AnalyticsScreenNames.FALLBACK_EXPERIENCE_SCREEN
import com.torbevik.domain.generated.AnalyticsScreenNames.ONBOARDING_ORIENTATION_SCREEN
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.onboarding.navigation.ToolbarStrategy
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.feature.onboarding.experience.FallbackExperienceStep
import com.torbevik.flows.feature.onboarding.hub.OnboardingOrientationHubStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.main.feeds.core.DynamicTextManager
import com.torbevik.ui.onboarding.experience.EmmaOverlayDialog
import com.torbevik.ui.onboarding.experience.EmmaOverlayDialogAction
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketPushMessagesListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class OnboardingOrientationHubPresenter :
    NavigationStepPresenter<OnboardingOrientationHubPresenter.View, OnboardingOrientationHubStep>() {

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var conditionManager: ConditionManager

    @Inject
    lateinit var onboardingModuleManager: OnboardingModuleManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dynamicTextManager: DynamicTextManager

    @Inject
    lateinit var ringtoneHelper: RingtoneHelper

    @Inject
    lateinit var trainingTracker: TrainingTracker

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Holds the live paired-device bus subscription; null or disposed means there is none, and
     * subscribe() only creates one in that case.
     */
    private var deviceUpdatedDisposable: Disposable? = null

    /**
     * Assigned in onTakeView and reloadHub; the counting and completion methods below read it, so
     * calling them before onTakeView throws UninitializedPropertyAccessException.
     */
    private lateinit var onboardingModules: List<OnboardingModule>

    companion object {
        // Used as the survey code, as the answer code, and as the prefix of the answer id built in
        // postSkipSurvey.
        private const val SKIP_ONBOARDING_SURVEY_CODE = "SKIP_ONBOARDING_SURVEY"
    }

    /**
     * setupOnboardingModulesUi builds the module list when the view is taken, and reloadModulesUi
     * redraws it when a paired-device event arrives.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        val currentFragmentManager: FragmentManager?
        fun setupOnboardingModulesUi(modules: List<OnboardingModule>)
        fun reloadModulesUi(modules: List<OnboardingModule>)
    }

    /**
     * The order matters: currentProgress must be read before updateModuleProgress() so the
     * difference can show how the module started from the hub ended.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // This flag is removed in next(), discard() and onHubSkipped(), so analytics only carry it
        // while the hub is the active onboarding step.
        analyticsReporter.addFlowState(IS_ONBOARDING.value, "true")
        // init modules
        onboardingModules = onboardingModuleManager.validOnboardingModules
        view.setupOnboardingModulesUi(onboardingModules)

        // progress before the update
        val oldProgress = onboardingModuleManager.currentProgress

        // update progress
        onboardingModuleManager.updateModuleProgress()

        // progress after the update
        val newProgress = onboardingModuleManager.currentProgress

        // events for ending modules
        if (settingsManager.getModuleIdInProgress().isNotBlank()) {
            // The comparison only runs when runModuleFlow saved a module id. For example, a
            // reading of 2 before and 3 after reports "finished", and 3 before and 2 after reports
            // "aborted". Equal readings send no event, but the id is still cleared below.
            if (oldProgress > newProgress) {
                // progress went down, module aborted
                analyticsReporter.analyticsSystemEvent(
                    ONBOARDING_ORIENTATION,
                    ORIENTATION_MODULE_END,
                    screenName = null,
                    extraParams = mapOf(
                        HUB_MODULE_ID to settingsManager.getModuleIdInProgress(),
                        STATE to "aborted"
                    )
                )
            } else if (oldProgress < newProgress) {
                // progress went up, module finished
                analyticsReporter.analyticsSystemEvent(
                    ONBOARDING_ORIENTATION,
                    ORIENTATION_MODULE_END,
                    screenName = null,
                    extraParams = mapOf(
                        HUB_MODULE_ID to settingsManager.getModuleIdInProgress(),
                        STATE to "finished"
                    )
                )
            }
        }
        // module is no longer in progress
        settingsManager.setModuleIdInProgress("")

        // The impression counts finished modules from the list loaded above, so a module that
        // finished in the update just before is included.
        toolbarManager.tryToUpdateToolbar()
        analyticsReporter.analyticsScreenImpression(
            category = null,
            actionName = null,
            screenName = ONBOARDING_ORIENTATION_SCREEN,
            extraParams = mapOf(
                HUB_TOTAL_MODULES to onboardingModules.size.toString(),
                HUB_DONE_MODULES to onboardingModules.count { it.isFinished() }.toString()
            )
        )
        // Runs last, so a push event can only trigger reloadHub after the view has been set up.
        subscribe(view)
    }

    private fun subscribe(view: View) {
        // A new subscription is made only when none is live, so calling onTakeView again does not
        // stack listeners. The lambda reloads whichever view is currently taken, if any.
        if (deviceUpdatedDisposable == null || deviceUpdatedDisposable?.isDisposed == true) {
            // Delivered on the main thread because the handler redraws the view through reloadHub.
            deviceUpdatedDisposable = RxBus.listen(SocketPushMessagesListener.PushPairedDeviceIdentifiereDataEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this@OnboardingOrientationHubPresenter.view?.let { reloadHub(it) }
                }
        }
    }

    /**
     * Does nothing when no live subscription exists; otherwise it disposes the subscription and
     * clears the field, so a later subscribe() creates a new one.
     */
    private fun unsubscribe() {
        if (deviceUpdatedDisposable == null || deviceUpdatedDisposable?.isDisposed == true) {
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
     * The progress update and the saved module id come before module.runModuleFlow(), so the start
     * event is sent and the id is stored before the module's own flow takes over.
     */
    fun runModuleFlow(module: OnboardingModule) {
        onboardingModuleManager.updateModuleProgress(0.33f)
        // remember the module in progress
        val moduleId = module.onboardingModuleData.moduleId
        // onTakeView reads this id back when the user returns to the hub, then clears it.
        settingsManager.setModuleIdInProgress(moduleId)
        // event for starting module
        analyticsReporter.analyticsSystemEvent(
            ONBOARDING_ORIENTATION, ORIENTATION_MODULE_START,
            ONBOARDING_ORIENTATION_SCREEN, extraParams = mapOf(HUB_MODULE_ID to moduleId)
        )
        module.runModuleFlow()
    }

    /**
     * Delegates the module's secondary action to the module itself, with no progress, state or
     * analytics changes here.
     */
    fun handleSecondaryButtonOnModuleClicked(module: OnboardingModule) {
        module.runAdditionalFlow()
    }

    fun getNumberOfModules(): Int {
        return onboardingModules.size
    }

    fun getNumberOfFinishedModules(): Int {
        return onboardingModules.count { it.isFinished() }
    }

    /**
     * Unavailable modules count as done, so only finished or unavailable modules complete
     * onboarding; with an empty list, all() returns true.
     */
    fun isOnboardingCompleted(): Boolean {
        return onboardingModules.all { it.isFinished() || !it.isAvailable() }
    }

    /**
     * Clears the onboarding flow flag, the OnboardingHub state and the toolbar strategy before the
     * base class moves on; discard() repeats the same cleanup before discarding.
     */
    override fun next() {
        analyticsReporter.removeFlowState(IS_ONBOARDING.value)
        stateHolder.removeState(StateKey.OnboardingHub)
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
        super.next()
    }

    override fun discard() {
        analyticsReporter.removeFlowState(IS_ONBOARDING.value)
        stateHolder.removeState(StateKey.OnboardingHub)
        toolbarManager.changeToolbarStrategy(ToolbarStrategy.None)
        super.discard()
    }

    /**
     * Shows progress and hides it on both success and failure. For a choice "X", the single answer
     * has the id and value "SKIP_ONBOARDING_SURVEY_X".
     */
    fun postSkipSurvey(selectedChoiceSurveyId: String) {
        dispatchUtilHandler.showProgress()
        val id = SKIP_ONBOARDING_SURVEY_CODE + "_" + selectedChoiceSurveyId
        val answers = listOf<Map<String, String?>>(
            mapOf(
                "code" to SKIP_ONBOARDING_SURVEY_CODE,
                "id" to id,
                "type" to "singleChoiceText",
                "value" to id
            )
        )
        // Success and error both end in onHubSkipped, so the user leaves the hub whether or not
        // the survey posts; addDisposable registers the request with the presenter.
        val disposable =
            surveyManager.postSurvey(SKIP_ONBOARDING_SURVEY_CODE, -1, "", answers, false)
                .subscribe({
                    dispatchUtilHandler.hideProgress()
                    onHubSkipped(selectedChoiceSurveyId)
                }, {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "OnboardingOrientationHubPresenter.kt postSkipSurvey() failed - " + it.message
                    )
                    dispatchUtilHandler.hideProgress()
                    // the hub is skipped even if posting the survey fails
                    onHubSkipped(selectedChoiceSurveyId)
                })
        addDisposable(disposable)
    }

    /**
     * The default null is used when skipping happens without a survey choice. The
     * want-to-see-doctor choice logs its own impression and never gets the fallback dialog.
     */
    fun onHubSkipped(selectedChoiceSurveyId: String? = null) {
        if (selectedChoiceSurveyId == "SKIP_ONBOARDING_POPUP_WANT_TO_SEE_DOCTOR") {
            analyticsReporter.analyticsImpression(
                ONBOARDING_EXPERIENCE_CHAT,
                FALLBACK_EXPERIENCE_USER_SELECTED_SEE_A_DOCTOR,
                FALLBACK_EXPERIENCE_SCREEN
            )
        }
        // Removed here and not only in next(), so the fallback dialog's analytics no longer carry
        // the onboarding flag.
        analyticsReporter.removeFlowState(IS_ONBOARDING.value)

        reportSkipClicked()
        // wasHubSkippedPreviously() reads this same training key.
        trainingTracker.completeTraining("OnboardingHubScreenSkipped")
        if (shouldStartEmmaFlow(selectedChoiceSurveyId)) {
            showFallbackEmmaDialog()
        } else {
            next()
        }
    }

    /**
     * The dialog is offered only when the skip prompt setting is on, the training-visit condition
     * holds, and neither the experience-finished condition nor the pairing-available condition
     * holds.
     */
    private fun shouldStartEmmaFlow(selectedChoiceSurveyId: String? = null): Boolean {
        if (selectedChoiceSurveyId == "SKIP_ONBOARDING_POPUP_WANT_TO_SEE_DOCTOR") {
            return false
        }
        val promptEmmaOnSkip = settingsManager.getPromptEmmaOnSkippingOnboardingHub()
        val trainingVisitCondition = conditionManager.checkCondition("tytoCondition://ShouldShowTrainingVisit")
        val tytoExperienceFinishedCondition = conditionManager.checkCondition("tytoCondition://TytoExperienceFinishedCondition")
        val pairingAvailableCondition = conditionManager.checkCondition("tytoCondition://TytoPairingAvailableCondition")
        return promptEmmaOnSkip && trainingVisitCondition && !tytoExperienceFinishedCondition && !pairingAvailableCondition
    }

    private fun showFallbackEmmaDialog() {
        // Without a view or a fragment manager, no dialog is created and nothing further happens
        // here.
        view?.currentFragmentManager?.let {
            val fallbackEmmaDialog = EmmaOverlayDialog { fallbackEmmaDialogAction ->
                when (fallbackEmmaDialogAction) {
                    EmmaOverlayDialogAction.CONTINUE -> {
                        analyticsReporter.analyticsClick(
                            ONBOARDING_EXPERIENCE_CHAT,
                            FALLBACK_EXPERIENCE_LETS_START_CTA,
                            FALLBACK_EXPERIENCE_SCREEN
                        )
                        // next() runs before the state is set because next() removes the
                        // OnboardingHub key; setting it afterwards keeps it true while the
                        // fallback flow runs, and the flow's completion clears it and opens the
                        // main screen through the dispatcher.
                        next()
                        stateHolder.setState(StateKey.OnboardingHub, true)
                        FallbackExperienceStep().toFlow()
                            .runFlow { _, _ ->
                                stateHolder.removeState(StateKey.OnboardingHub)
                                dispatcher.dispatchUrl(
                                    "tyto://main_new_task"
                                )
                            }
                    }

                    // Skipping the dialog only logs the click and leaves the hub through next().
                    EmmaOverlayDialogAction.SKIP -> {
                        analyticsReporter.analyticsClick(
                            ONBOARDING_EXPERIENCE_CHAT,
                            FALLBACK_EXPERIENCE_SKIP_BUTTON,
                            FALLBACK_EXPERIENCE_SCREEN
                        )
                        next()
                    }
                }
            }
            fallbackEmmaDialog.show(it, "overlayDialog")
            analyticsReporter.analyticsScreenImpression(
                ONBOARDING_EXPERIENCE_CHAT,
                null,
                FALLBACK_EXPERIENCE_SCREEN
            )
        }
    }

    /**
     * Public so it can also be called from outside onHubSkipped; it logs the skip click under the
     * orientation screen.
     */
    fun reportSkipClicked() {
        analyticsReporter.analyticsClick(
            ONBOARDING_ORIENTATION,
            SKIP,
            ONBOARDING_ORIENTATION_SCREEN
        )
    }

    /**
     * True once onHubSkipped has recorded the "OnboardingHubScreenSkipped" training.
     */
    fun wasHubSkippedPreviously(): Boolean {
        return trainingTracker.isTrainingCompleted("OnboardingHubScreenSkipped")
    }

    /**
     * Records completion under a different training key than the skip path.
     */
    fun onOnboardingComplete() {
        trainingTracker.completeTraining("OnboardingHubScreenComplete")
    }

    /**
     * Triggers one vibration lasting 50 milliseconds.
     */
    fun singleVibration() {
        ringtoneHelper.vibrateOneShot(50L)
    }

    /**
     * Passes the arguments to the manager with the text view first and the entry second.
     */
    fun handleDynamicText(
        dynamicText: DynamicTextEntry,
        textView: TextView,
        compositeDisposable: CompositeDisposable?
    ) = dynamicTextManager.handleDynamicText(textView, dynamicText, compositeDisposable)
    /**
     * The module list is refreshed before the progress update, as in onTakeView, but the saved
     * module id and the analytics are left untouched.
     */
    private fun reloadHub(view: View) {
        onboardingModules = onboardingModuleManager.validOnboardingModules
        onboardingModuleManager.updateModuleProgress()
        view.reloadModulesUi(onboardingModules)
    }
}
