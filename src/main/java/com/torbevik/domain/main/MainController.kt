/*
 * Declares the main-screen contract: entering the screen, first-time and training flows,
 * tutorials, device pairing, state reset and choosing the entry-point destination.
 */
package com.torbevik.domain.main

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl

interface MainController {
    fun enter(isStartedFromMainScreen: Boolean)
    fun startFirstTimeFlowIfNeeded(isStartedFromMainScreen: Boolean, ignoreTrainingFlag: Boolean = false)
    fun openTrainingVisitWelcomeScreen()
    fun shouldShowOnlyBrandedBackground(): Boolean
    fun showTutorial(tutorialName: String)
    /**
     * Each call that omits flowModel gets a new FlowModelImpl instance.
     */
    fun runPairing(isFirstTimeUse: Boolean, flowModel: FlowModel = FlowModelImpl())
    fun destroyPairingWizard()
    fun resetState()
    fun isEpicUser(): Boolean
    fun getEntryPointDestination(model: FlowModel?, shouldLogoutAfterEndFlow: Boolean): TytoMainEntryPointDestination
    fun areFeedsEnabled(): Boolean
}
