package com.torbevik.ui.wizard.core.ui

import com.torbevik.core.extensions.safeDispose
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.wizard.WizardManager
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.wizard.core.model.WizardScreen
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class WizardStep : DispatchNavigationStep() {

    @Inject lateinit var wizardManager: WizardManager
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var dispatchUtilHandler: DispatchUtilHandler
    protected var disposable: Disposable? = null

    open val wizard: List<WizardScreen>
        get() = wizardManager.getWizard(wizardKey)

    abstract val wizardKey: WizardKey

    /**
     * Progress stays visible until the fetch succeeds or fails. On success a step with a flowUiKey
     * shows that UI (in its uiContext, or in the root screen named by it); a step without one
     * dispatches the root screen as it is.
     */
    fun showWizard(root: String) {
        dispatchUtilHandler.showProgress()
        disposable =
            wizardManager.fetchWizard(wizardKey).subscribe(
                {
                    dispatchUtilHandler.hideProgress()
                    val flowUiKey = flowUiKey()
                    if (flowUiKey != null) {
                        dispatchUi(root, flowUiKey)
                    } else {
                        dispatchScreen(root)
                    }
                },
                {
                    dispatchUtilHandler.hideProgress()
                    onFetchWizardError()
                }
            )
    }

    /**
     * By default a fetch error moves on to the next step.
     */
    open fun onFetchWizardError() {
        onNext()
    }

    override fun onExit() {
        super.onExit()
        // Disposing on exit stops a pending fetch from dispatching after the step is left.
        disposable?.safeDispose()
    }

    open fun flowUiKey(): String? {
        return null
    }
}
