/*
 * Binds the flow-step collaborators into the Dagger graph, one component-wide singleton each: two
 * step registries, a flow serializer and a flow UI factory. The class and its providers are open,
 * so a subclassed module can override any binding. Only the dialog step registry has a dependency,
 * the action dispatcher taken from the graph.
 */
package com.torbevik.di.module

import com.torbevik.flows.core.StepRegistry
import com.torbevik.flows.core.StepRegistryImpl
import com.torbevik.flows.core.serializer.FlowSerializer
import com.torbevik.flows.core.serializer.FlowSerializerImpl
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactoryImpl
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.DialogStepRegistryImpl
import com.torbevik.ui.router.IActionDispatcher

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
open class FlowModule {

    @Singleton
    @Provides
    open fun provideStepRegistry(): StepRegistry = StepRegistryImpl()

    @Singleton
    @Provides
    open fun provideDialogStepRegistry(dispatcher: IActionDispatcher): DialogStepRegistry =
        DialogStepRegistryImpl(dispatcher)

    @Singleton
    @Provides
    open fun provideFlowSerializer(): FlowSerializer = FlowSerializerImpl()

    @Singleton
    @Provides
    open fun provideFlowUiFactory(): TytoFlowUiFactory = TytoFlowUiFactoryImpl()
}
