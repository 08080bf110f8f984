/*
 * Presenter for the training-visit welcome step. When a view is attached it pushes two tips, live
 * or video depending on trainingVisitWithVideoAtTheEnd, and sets wasTrainingRemindMeLaterUsed. The
 * three user actions are startTraining, skipTraining and scheduleVisit, and each wraps its work in
 * a local complete(). When the view reports onboarding, complete() runs only inside the callback
 * of updateTrainingState("TrainingVisitScreenSeen"). Otherwise it runs at once. Navigation goes
 * through dispatcher URLs and the step's next() or discard().
 */
package com.torbevik.ui.training

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.models.TipEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingFlowManager
import com.torbevik.domain.training.TrainingVisitWelcomeStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class TrainingVisitWelcomePresenter :
    NavigationStepPresenter<TrainingVisitWelcomePresenter.View, TrainingVisitWelcomeStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var loginController: LoginController

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var trainingFlowManager: TrainingFlowManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        setupTips()
        // This is set on every view attach, including a reattach after the view is recreated.
        trainingFlowManager.wasTrainingRemindMeLaterUsed = true
    }

    interface View : NavigationStepView {
        fun setTips(tips: List<TipEntry>)
        fun isOnboarding(): Boolean
    }

    private fun setupTips() {
        val tipsResources = if (settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd) {
            listOf(
                R.string.TRAINING_VIDEO_TIP_1,
                R.string.TRAINING_VIDEO_TIP_2,
            )
        } else {
            listOf(
                R.string.TRAINING_LIVE_TIP_1,
                R.string.TRAINING_LIVE_TIP_2,
            )
        }
        // If no view is attached, no tips are set. Every tip gets the same title, built from the
        // tips format string filled with the live nav title, and its body from one of the two
        // chosen resources. For example, video mode yields two entries whose bodies are
        // TRAINING_VIDEO_TIP_1 and TRAINING_VIDEO_TIP_2.
        view?.setTips(
            tipsResources.map {
                TipEntry(
                    "",
                    getTytoString(R.string.RE_EXAMLIST_TIPS_FOR_SUCCESSFUL_EXAM, getTytoString(R.string.TRAINING_VISIT_LIVE_MAIN_NAV_TITLE)),
                    getTytoString(it),
                    "",
                    5000,
                    null,
                )
            },
        )
    }

    fun startTraining() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.TRAINING,
            AnalyticsActionNames.CONTINUE,
            analyticsScreenName,
        )

        // startTraining receives two callbacks. The first stores discard_url in the step model, if
        // both the step and its model exist, and then calls discard(). The second falls back to
        // skipTraining.
        fun complete() {
            trainingFlowManager.startTraining(
                {
                    step?.modelSafe?.add(
                        "discard_url",
                        "tyto://main?extra_screen=training_patient_list",
                    )

                    discard()
                },
                { skipTraining() },
            )
        }

        // A detached view counts as not onboarding, so complete() then runs directly.
        if ((view?.isOnboarding() == true)) {
            trainingFlowManager.updateTrainingState("TrainingVisitScreenSeen") {
                complete()
            }
        } else {
            complete()
        }
    }

    fun skipTraining() {
        // IsTrainingFlow is cleared before the hub check, so it ends up false on both paths.
        stateHolder.setState(
            StateKey.IsTrainingFlow,
            false,
        )

        // When the onboarding hub is active, the hub URL is dispatched and the method returns at
        // once. In that case TrainingVisitScreenSeen is not recorded and next() is not called.
        if (stateHolder.getState(StateKey.OnboardingHub)) {
            dispatcher.dispatchUrl("tyto://start_onboarding_hub")
            return
        }

        fun complete() {
            val url = RouteUrlBuilder(
                "tyto://main",
            ) {
                parameter(
                    "skip_first_time_flow",
                    "true",
                )
            }.prepare()

            dispatcher.dispatchUrl(url)
            // next() runs after the main URL with skip_first_time_flow=true has been dispatched.
            next()
        }

        if ((view?.isOnboarding() == true)) {
            trainingFlowManager.updateTrainingState("TrainingVisitScreenSeen") {
                complete()
            }
        } else {
            complete()
        }
    }

    fun scheduleVisit() {
        fun complete() {
            // If no external URL is configured, complete() does nothing: no state change and no
            // navigation. Even so, updateTrainingState still runs first during onboarding. An
            // empty URL still passes this let block, because only isScheduleVisitOptionAvailable
            // excludes it.
            settingsManager.getGeneralParams().trainingVisitExternalUrl?.let {
                stateHolder.setState(
                    StateKey.IsTrainingFlow,
                    false,
                )

                val url = RouteUrlBuilder(
                    "tyto://main",
                ) {
                    parameter(
                        "skip_first_time_flow",
                        "true",
                    )
                }.prepare()

                dispatcher.dispatchUrl(url)
                next()
                // The order is: clear IsTrainingFlow, dispatch the main URL, advance the step, and
                // finally open the external URL.
                loginController.openTrainingVisitExternalUrl(it)
            }
        }

        if ((view?.isOnboarding() == true)) {
            trainingFlowManager.updateTrainingState("TrainingVisitScreenSeen") {
                complete()
            }
        } else {
            complete()
        }
    }

    /**
     * Returns true only for a non-null, non-empty URL. For example, "" gives false, so the
     * fragment wires neither the schedule button nor the skip menu item.
     */
    fun isScheduleVisitOptionAvailable() =
        settingsManager.getGeneralParams().trainingVisitExternalUrl != null &&
            settingsManager.getGeneralParams().trainingVisitExternalUrl!!.isNotEmpty()

    /**
     * This one fixed screen name is used by the fragment's getAnalyticsScreenName and by every
     * click report from this screen.
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.WELCOME_TRAINING_MAIN

    override fun onDestroy() {
        super.onDestroy()
        trainingFlowManager.clearDisposables()
    }
}
