/*
 * Handles the welcome screen's actions for the academy flow step. When a view is attached, it
 * hands over the stored academy assets directory for the image. "Get started" records an analytics
 * click and advances the flow with next(). "Watch tutorial" records a click and starts the intro
 * tutorial through the dispatcher. Back opens a confirm-exit dialog, and only its exit choice
 * discards the academy through the current step.
 */
package com.torbevik.ui.academy_new.welcome

import com.torbevik.R
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.TutorialUtils
import javax.inject.Inject

class AcademyNewWelcomePresenter : NavigationStepPresenter<AcademyNewWelcomePresenter.View, AcademyNewWelcomeStep>() {
    @Inject lateinit var deviceManager: DeviceManager
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var settingsManager: SettingsManager

    interface View : NavigationStepPresenter.NavigationStepView {
        fun loadImage(academyAssetsDir: String)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // A missing directory becomes an empty string, so loadImage's non-null parameter is still
        // satisfied.
        view.loadImage(settingsManager.getAcademyAssetsDir().orEmpty())
    }

    fun getStartedClicked() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.ACADEMY,
            actionName = AcademyActionNames.START_ACADEMY,
            screenName = AnalyticsScreenNames.ACADEMY_WELCOME,
        )

        // The click is reported before next() moves the flow on.
        next()
    }

    fun watchTutorialClicked() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.ACADEMY,
            actionName = AcademyActionNames.WATCH_INTRO_TUTORIAL,
            screenName = AnalyticsScreenNames.ACADEMY_WELCOME,
        )

        TutorialUtils.playTutorial("academy_intro", settingsManager, dispatcher)
    }

    fun backClicked() {
        // Builds a stay-or-exit dialog: positive keeps the user here, negative exits, and it
        // reports under the confirm-exit screen name.
        val builder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.ACADEMY_INTRO_CONFIRM_EXIT)

            title(R.string.ACADEMY_STAY_TITLE)
            message(R.string.ACADEMY_STAY_SUBTITLE)
            positiveButton(R.string.ACADEMY_STAY_CTA1_STAY)
            negativeButton(R.string.ACADEMY_STAY_CTA2_EXIT)
        }

        dialogRegistry.show(builder) { action ->
            if (action == DialogStepAction.NEGATIVE) {
                // Any action other than NEGATIVE leaves the user on this screen; step is nullable,
                // so nothing happens when no step is bound.
                step?.discardAcademy()
            }
        }
    }
}
