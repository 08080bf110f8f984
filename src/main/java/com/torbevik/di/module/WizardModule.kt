/*
 * Provides the wizard action factory by building WizardActionFactoryImpl from the action
 * dispatcher, dialog step registry and network analyzer.
 */
package com.torbevik.di.module

import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.wizard.core.action.WizardActionFactory
import com.torbevik.ui.wizard.core.action.WizardActionFactoryImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class WizardModule {

    @Provides
    @Singleton
    fun provideWizardActionFactory(
        actionDispatcher: IActionDispatcher,
        dialogRegistry: DialogStepRegistry,
        networkAnalyzer: NetworkAnalyzer
    ): WizardActionFactory {
        return WizardActionFactoryImpl(actionDispatcher, dialogRegistry, networkAnalyzer)
    }
}
