/*
 * Supplies the intro screen with display values taken from the injected AcademyStepController and
 * forwards navigation to it. updateModel copies the controller's current step and substep into
 * local fields; it runs in onCreate and again whenever the view calls it. The getters then read
 * those cached fields, while the progress list is read from the controller on each call.
 * nextSubStep logs a continue click and then moves the controller forward.
 */
package com.torbevik.ui.academy

import android.os.Bundle
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.models.AcademyProgressItem
import com.torbevik.domain.models.AcademyStep
import com.torbevik.domain.models.AcademySubStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyStepController
import javax.inject.Inject

class AcademySubstepIntroPresenter : NavigationStepPresenter<AcademySubstepIntroPresenter.View, AcademyStepController>() {
    interface View : NavigationStepView

    @Inject
    lateinit var controller: AcademyStepController

    @Inject
    lateinit var locateHelper: LocaleHelper

    /**
     * Both fields stay null until updateModel runs or when the controller has no current step; the
     * getters then substitute an empty string.
     */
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

    fun getAcademyProgress(): List<AcademyProgressItem> {
        return controller.academyProgress
    }

    fun getTitleString(): String {
        // A missing substep title is translated as the empty key, and orEmpty turns a null
        // translation into "", so the title is never null.
        return locateHelper.translateByKeyString(substep?.title ?: "").orEmpty()
    }

    fun getStepType(): String {
        return academyStep?.type ?: ""
    }

    fun nextSubStep() {
        // The click is logged before the controller moves, so it is recorded even if moving
        // forward replaces this screen.
        trackNext()
        controller.moveToNextSubStep()
    }

    private fun trackNext() {
        val action = AnalyticsActionNames.CONTINUE
        val category = AnalyticsCategoryNames.ACADEMY
        val screenName = AnalyticsScreenNames.ACADEMY_STATE

        analyticsReporter.analyticsClick(category, action, screenName)
    }
}
