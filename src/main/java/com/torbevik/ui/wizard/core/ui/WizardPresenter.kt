/*
 * Base presenter that drives a wizard step through a WizardFlowController. On taking the view, it
 * registers the default actions on a lazily created executor and loads the step's screens into the
 * controller. It then jumps to a screen if a "screen_key" argument names one. The controller
 * reports back through a delegate, which forwards screen changes to the view and forwards next,
 * back, skip and discard to the parent presenter. A back press runs the current screen's back
 * actions.
 */
package com.torbevik.ui.wizard.core.ui

import androidx.fragment.app.Fragment
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.action.WizardActionFactory
import com.torbevik.ui.wizard.core.controller.WizardFlowController
import com.torbevik.ui.wizard.core.controller.WizardFlowControllerImpl
import com.torbevik.ui.wizard.core.controller.WizardFlowDelegate
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment
import javax.inject.Inject

abstract class WizardPresenter<View : WizardPresenter.WizardView, Step : WizardStep>: NavigationStepPresenter<View, Step>() {

    interface WizardView : NavigationStepView {
        fun changeScreen(fragment: Fragment, isForward: Boolean)
    }

    @Inject
    lateinit var actionFactory: WizardActionFactory

    /**
     * Lazy because actionFactory is injected after construction. Touching the executor before
     * injection throws.
     */
    private val actionExecutor: WizardActionExecutor by lazy {
        actionFactory.createActionExecutor()
    }

    private val wizardDelegate = object : WizardFlowDelegate {
        override fun changeScreen(fragment: WizardScreenFragment<*, *>, isForward: Boolean) {
            // Back button state is computed as each screen is handed to the view.
            fragment.canShowBackButton = enableBack()
            view?.changeScreen(fragment, isForward)
        }

        override fun next() {
            superNext()
        }

        override fun back() {
            superBack()
        }

        override fun skip() {
            superSkip()
        }

        override fun discard() {
            superDiscard()
        }
    }

    private val wizardFlowController: WizardFlowController =
        WizardFlowControllerImpl(wizardDelegate)

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        setupWizardExecutors(actionExecutor)
        // With no step, the controller starts with an empty screen list.
        wizardFlowController.init(step?.wizard ?: emptyList(), flowModel)
        // When the arguments carry a screen key, the wizard opens at that screen instead of at its
        // start.
        view.args().getString("screen_key")?.let {
            wizardFlowController.goTo(it, false)
        }
    }

    override fun back() {
        if (enableBack()) {
            // Ignored when back is disabled. It also does nothing if there is no current screen or
            // that screen has no back actions.
            wizardFlowController.currentScreen()?.backActions?.let { execute(it) }
        }
    }

    protected open fun setupWizardExecutors(actionExecutor: WizardActionExecutor) {
        actionExecutor.addActions(actionFactory.createWizardDefaultActions(wizardFlowController, actionExecutor))
    }

    override fun shouldEnableBackButton(): Boolean {
        return enableBack()
    }

    protected fun execute(action: String) {
        actionExecutor.execute(action)
    }

    protected fun execute(actions: List<String>) {
        actionExecutor.execute(actions)
    }

    private fun superNext() {
        super.next()
    }

    /**
     * Reaches the parent's back directly. Calling this class's back() from the delegate would run
     * the screen's back actions again.
     */
    private fun superBack() {
        super.back()
    }

    private fun superSkip() {
        super.skip()
    }

    private fun superDiscard() {
        super.discard()
    }

    private fun enableBack(): Boolean {
        // A screen with no enableBackButton value counts as enabled. With an empty back stack, the
        // step's shouldEnableBackButton also decides: a step returning false hides back on the
        // first screen. Once the stack holds at least one screen, only the screen's own flag
        // counts.
        val enabled = wizardFlowController.currentScreen()?.enableBackButton ?: true
        val hasBackInStack = wizardFlowController.backStackCount() > 0
        return if (hasBackInStack) {
            enabled
        } else {
            enabled && (step?.shouldEnableBackButton() ?: true)
        }
    }
}
