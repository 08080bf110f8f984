/*
 * Forwards the congrats screen's button press to the academy step controller. The controller must
 * be injected before discardAndExit is called.
 */
package com.torbevik.ui.academy

import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.academy.AcademyStepController
import javax.inject.Inject

class AcademyCongratsPresenter :
        NavigationStepPresenter<AcademyCongratsPresenter.View, AcademyStepController>() {

    @Inject
    lateinit var controller: AcademyStepController

    fun discardAndExit() {
        controller.discardAndExit()
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
