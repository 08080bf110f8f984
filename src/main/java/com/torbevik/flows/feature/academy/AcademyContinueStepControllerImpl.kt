/*
 * Decides, each time the flow enters this step, whether to skip the academy, launch the first-time
 * academy screen, or show a delayed continue dialog. All three branches read their conditions from
 * AcademyManager. The first-time branch records that the welcome screen was dispatched, and the UI
 * side reads that record once through isWelcomeScreenDispatched. When the user responds, callNext
 * or callDiscard clears the manager's welcome-screen flag and then moves the flow forward or
 * discards it.
 */
package com.torbevik.flows.feature.academy

import android.os.Handler
import android.os.Looper
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class AcademyContinueStepControllerImpl : DispatchStep() , AcademyContinueStepController {
    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dispatcher: IActionDispatcher

    /**
     * Bound to the main looper, so the delayed dialog dispatch always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reset on every enter and cleared again by its getter, so it only reports the enter that set
     * it.
     */
    private var isWelcomeScreenDispatched: Boolean = false

    init {
        // Fills the @Inject fields here, so they are ready before the flow calls onEnter.
        TorbeVikApplication.appComponent.step().inject(this)
    }

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        isWelcomeScreenDispatched = false
        TytoLogger.d(TytoModule.TytoModuleAcademy,"AcademyContinueStepControllerImpl::onEnter()")

        // Defaults to true when there is no model or the key is absent, so only an explicit false
        // skips the academy here.
        val isStartedFromMainScreen = (modelSafe?.get("FlowModelConsts_IS_STARTED_FROM_MAIN_SCREEN") as Boolean?) ?: true

        // Any one of these conditions is enough to skip the step. For example, an enabled academy
        // with status "COMPLETED" goes straight to onNext.
        if(!academyManager.isEnableUserAcademy()
            || academyManager.shouldDelayAcademy()
            || academyManager.canUsePatientSearch()
            || !academyManager.wasPreviouslyConnectedToTd()
            || academyManager.academyStatus == "DISMISSED"
            || academyManager.academyStatus == "COMPLETED"
            || academyManager.academyRemindMeLaterUsed
            || !isStartedFromMainScreen) {
            onNext()
            return
        } else if(academyManager.getIsAcademyComplete() && academyManager.getIsAcademyDismissed()) {
            onNext()
            return
        } else if(academyManager.getIsAcademyFirstTime()) {
            TytoLogger.d(TytoModule.TytoModuleAcademy,"AcademyContinueStepControllerImpl::onEnter() launch AcademySplashActivity")
            dispatcher.dispatchUrl("tyto://start_academy")
            isWelcomeScreenDispatched = true;

            // With the old academy, the step stays open after dispatch. Otherwise, callDiscard
            // blanks the model URLs and discards the step at once.
            if (settingsManager.getGeneralParams().enableOldAcademy)
            {
                // do nothing
            } else {
                callDiscard()
            }
            return
        } else {
            TytoLogger.d(TytoModule.TytoModuleAcademy,"AcademyContinueStepControllerImpl::onEnter() launch AcademyContinueDialog")

            // Show the continue dialog after a short delay
            handler.postDelayed({
                // enableOldAcademy is read when the runnable runs, 200 ms after enter, not at
                // enter time.
                val url = DialogUrlBuilder(
                    if (settingsManager.getGeneralParams().enableOldAcademy)
                        "tyto://academy_continue_dialog"
                    else
                        "tyto://new_academy_continue_dialog"
                )
                    .priority("2")
                    .analyticsDialogInfo(
                        AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY
                    )
                    .prepare()

                dispatcher.dispatchUrl(url)
            },200L)
        }
    }

    /**
     * The step is only used when moving forward; moving backward skips it.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection.isForward()

    override fun isNeedOpenWelcomeScreen(): Boolean {
        TytoLogger.d(TytoModule.TytoModuleAcademy,"AcademyContinueStepControllerImpl::isNeedOpenWelcomeScreen() isNeedOpenAcademyWelcomeScreen value read")
        return academyManager.needOpenAcademyWelcomeScreen
    }

    override fun isWelcomeScreenDispatched() : Boolean {
        TytoLogger.d(TytoModule.TytoModuleAcademy,"AcademyContinueStepControllerImpl::isWelcomeScreenDispatched() isWelcomeScreenDispatched value read")
        // Returns the stored value and then resets it. After the first-time branch, the first call
        // gives true and any later call gives false until the next dispatch.
        return isWelcomeScreenDispatched.also {
            isWelcomeScreenDispatched = false
        }
    }

    override fun callNext() {
        // Cleared even when there is no model, so the flag never outlives this call.
        academyManager.needOpenAcademyWelcomeScreen = false

        // Advances only while a model is attached; otherwise the call only clears the flag.
        if (modelSafe != null) {
            onNext()
        }
    }

    override fun callDiscard() {
        // Overwrites both URL entries with empty strings before onDiscard runs.
        modelSafe?.apply {
            add("discard_url", "")
            add("finish_url", "")
        }

        academyManager.needOpenAcademyWelcomeScreen = false

        if (modelSafe != null) {
            onDiscard()
        }
    }
}
