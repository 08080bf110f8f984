/*
 * Presenter for the learn-more screen. Its one action, handleGotIt, leaves the screen by calling
 * back() to return to the previous step.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class MyPhysiciansLearnMorePresenter : NavigationStepPresenter<MyPhysiciansLearnMorePresenter.View, MyPhysiciansStep>() {

    @Inject lateinit var dispatcher: IActionDispatcher

    interface View : NavigationStepPresenter.NavigationStepView {
    }

    fun handleGotIt() {
        back()
    }
}
