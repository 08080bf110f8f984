/*
 * Gives the video screen the current academy step and substep, and forwards its progress and
 * navigation calls to the injected AcademyStepController. Both values are copied from the
 * controller in onCreate and again on each updateModel call, so reads reflect only the most recent
 * refresh.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyStepController
import javax.inject.Inject

class AcademySubstepVideoPresenter : NavigationStepPresenter<AcademySubstepVideoPresenter.View, AcademyStepController>() {

    interface View : NavigationStepPresenter.NavigationStepView

    @Inject
    lateinit var controller: AcademyStepController

    @Inject
    lateinit var settingsController: SettingsController

    private var academyStep: AcademyStep? = null

    private var substep: AcademySubStep? = null

    /**
     * This is empty while no step is loaded, so the title lookup always receives a string.
     */
    val checkupType: String
        get() = academyStep?.checkupType ?: ""

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        updateModel()
    }

    fun updateModel() {
        academyStep = controller.academyStep
        substep = controller.academySubStep
    }

    /**
     * If the substep or its url is null or empty, no settings lookup happens and "" is returned.
     * Otherwise settings builds the full address, and a null result there also becomes "".
     */
    fun getVideoUrl(): String {
            val url = substep?.url
            if (!url.isNullOrEmpty()) {
                return settingsController.getVideoTutorialUrl(url).orEmpty()
            }
            return ""
    }

    fun reportSeenVideoFully() {
        controller.reportSeenVideoFully()
    }

    fun setVideoPlayingProgress(progress: Float) {
        controller.setVideoPlayingProgress(progress)
    }

    fun nextSubStep() {
        controller.moveToNextSubStep()
    }
}
