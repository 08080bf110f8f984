/*
 * Drives a wizard screen built from the WizardDynamicScreen held in data. The next and skip
 * buttons run that screen's action URL lists, and whether they are enabled or shown follows their
 * logic dependencies. Value changes arrive through updateValue, which re-checks only the buttons
 * tied to the changed key. updateUI renders the whole screen and re-checks both buttons against
 * the full flow model. Subclasses decide when updateUI is called.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic

import com.torbevik.ui.wizard.core.ext.isDependsOn
import com.torbevik.ui.wizard.core.ext.isEnabledOn
import com.torbevik.ui.wizard.core.ext.shouldEnable
import com.torbevik.ui.wizard.core.ext.shouldShow
import com.torbevik.ui.wizard.core.model.UIProperties
import com.torbevik.ui.wizard.core.model.WizardDynamicScreen
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter

abstract class BaseWizardDynamicScreenPresenter<View : BaseWizardDynamicScreenPresenter.View> : WizardScreenPresenter<WizardDynamicScreen, View>() {

    /**
     * Does nothing when there is no screen data or the next button has no action URLs; skip does
     * the same for the skip button.
     */
    fun next() {
        data?.nextButton?.actionUrls?.let {
            execute(it)
        }
    }

    fun skip() {
        data?.skipButton?.actionUrls?.let {
            execute(it)
        }
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        view.updateScreenProps(data?.uiProperties)
    }

    fun executeActions(actions: List<String>) {
        execute(actions)
    }

    /**
     * The base update runs first, then the buttons are checked for this one key only.
     */
    override fun updateValue(key: String, value: Any?, notify: Boolean) {
        super.updateValue(key, value, notify)

        checkButtons(key, value)
    }

    override fun onModelUpdated(key: String, value: Any?) {
        super.onModelUpdated(key, value)
        view?.updateValue(key, value)
    }

    protected fun updateUI() {
        data?.let {
            view?.display(it)
        }

        checkButtons()
    }

    /**
     * Checks both buttons against the whole flow model; flowModel is null when no flow controller
     * is attached.
     */
    private fun checkButtons() {
        val flowModel = wizardFlowController?.flowModel()

        data?.nextButton?.logicDependencies.let {
            view?.enableNextButton(it.shouldEnable(flowModel))
            view?.showNextButton(data?.nextButton.shouldShow(flowModel))
        }

        data?.skipButton?.logicDependencies.let {
            view?.enableSkipButton(it.shouldEnable(flowModel))
            view?.showSkipButton(data?.skipButton.shouldShow(flowModel))
        }
    }

    /**
     * Reacts only when the changed key appears in a button's enable rule (isEnabledOn) or show
     * rule (isDependsOn). It decides from that single key and value, not from the full model, and
     * leaves buttons without logic dependencies unchanged.
     */
    private fun checkButtons(key: String, value: Any?) {
        data?.nextButton?.logicDependencies?.let {
            if (it.isEnabledOn(key)) {
                view?.enableNextButton(data?.nextButton?.logicDependencies.shouldEnable(key, value))
            }
        }

        data?.nextButton?.logicDependencies?.let {
            if (it.isDependsOn(key)) {
                view?.showNextButton(data?.nextButton.shouldShow(key, value))
            }
        }

        data?.skipButton?.logicDependencies?.let {
            if (it.isEnabledOn(key)) {
                view?.enableSkipButton(data?.skipButton?.logicDependencies.shouldEnable(key, value))
            }
        }

        data?.skipButton?.logicDependencies?.let {
            if (it.isDependsOn(key)) {
                view?.showSkipButton(data?.skipButton.shouldShow(key, value))
            }
        }
    }

    interface View : WizardScreenPresenter.View {
        fun display(data: WizardDynamicScreen)
        fun updateValue(key: String, value: Any?)
        fun enableSkipButton(enabled: Boolean)
        fun enableNextButton(enabled: Boolean)
        fun showNextButton(show: Boolean)
        fun showSkipButton(show: Boolean)
        fun updateScreenProps(uiProperties: UIProperties?)
    }
}
