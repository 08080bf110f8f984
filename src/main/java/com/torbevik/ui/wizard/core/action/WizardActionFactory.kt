/*
 * Contract for turning action URL strings into WizardAction or WizardAutomaticAction objects bound
 * to one WizardFlowController and one executor, and for creating that executor. The single-item
 * creators return null for a string they do not recognise.
 */
package com.torbevik.ui.wizard.core.action

import com.torbevik.ui.wizard.core.controller.WizardFlowController

interface WizardActionFactory {

    fun createAction(action: String, controller: WizardFlowController, actionExecutor: WizardActionExecutor): WizardAction?
    fun createActions(actions: List<String>, controller: WizardFlowController, actionExecutor: WizardActionExecutor): List<WizardAction>
    fun createActionExecutor(): WizardActionExecutor
    fun createWizardDefaultActions(controller: WizardFlowController, actionExecutor: WizardActionExecutor): List<WizardAction>

    fun createAutomaticAction(action: String, controller: WizardFlowController, executor: WizardActionExecutor): WizardAutomaticAction?
    fun createAutomaticActions(actions: List<String>, controller: WizardFlowController, executor: WizardActionExecutor): List<WizardAutomaticAction>

}
