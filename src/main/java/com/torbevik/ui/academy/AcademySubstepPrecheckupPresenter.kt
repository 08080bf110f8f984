/*
 * Supplies the pre-checkup screen from the injected AcademyStepController. updateModel caches the
 * controller's current step and substep; it runs in onCreate and again on each onStart of the
 * view. The getters return the checkup type, step type and translated title from that cache,
 * defaulting to "". Navigation calls go straight to the controller, and replayVideo also reports
 * the tutorial replay.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyStepController
import java.util.Locale
import javax.inject.Inject

class AcademySubstepPrecheckupPresenter : NavigationStepPresenter<AcademySubstepPrecheckupPresenter.View, AcademyStepController>() {
    interface View : NavigationStepView

    @Inject
    lateinit var controller: AcademyStepController

    @Inject
    lateinit var locateHelper: LocaleHelper

    private var academyStep: AcademyStep? = null
    private var substep: AcademySubStep? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        updateModel()
    }

    fun updateModel() {
        academyStep = controller.academyStep
        substep = controller.academySubStep
    }

    fun getCheckupType(): String {
        return academyStep?.checkupType ?: ""
    }

    fun getStepType(): String {
        return academyStep?.type ?: ""
    }

    fun getStepTitle(): String {
        // A null substep or title is looked up as the empty key, and a null translation becomes
        // "".
        return locateHelper.translateByKeyString(substep?.title ?: "").orEmpty()
    }

    fun nextSubStep() {
        // No click analytics are sent here, unlike the intro presenter's nextSubStep.
        controller.moveToNextSubStep()
    }

    fun replayVideo() {
        // The replay is reported only when the substep, its checkup and that checkup's type are
        // all non-null. The type is lowercased with Locale.US so the reported value does not
        // depend on the device language. The move back on the next line happens in every case.
        substep?.checkup?.type?.let { controller.reportReplayAcademyTutorial(it.lowercase(Locale.US)) }
        controller.moveToPreviousSubStep()
    }
}
