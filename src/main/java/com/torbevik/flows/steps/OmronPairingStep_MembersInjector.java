/*
 * Fills the dependency fields of an OmronPairingStep from six providers kept since construction.
 * The static create method is the only way to build the injector, because the constructor is
 * private. injectMembers then calls get on each provider once per call and hands each result to a
 * setter. Five of the fields are set through the static helpers of the DispatchStep and
 * DispatchNavigationStep injectors, and only settingsManager is written by a helper in this class.
 * The providers are the only state and are never reassigned, so one injector can fill any number
 * of steps.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OmronPairingStep_MembersInjector implements MembersInjector<OmronPairingStep> {
    private final Provider<FlowSerializer> flowSerializerProvider;
    private final Provider<ExamRepository> examRepositoryProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;
    private final Provider<SettingsManager> settingsManagerProvider;

    private OmronPairingStep_MembersInjector(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<StepRegistry> provider3, Provider<IActionDispatcher> provider4, Provider<TytoFlowUiFactory> provider5, Provider<SettingsManager> provider6) {
        this.flowSerializerProvider = provider;
        this.examRepositoryProvider = provider2;
        this.stepRegistryProvider = provider3;
        this.dispatcherProvider = provider4;
        this.tytoFlowUiFactoryProvider = provider5;
        this.settingsManagerProvider = provider6;
    }

    public static MembersInjector<OmronPairingStep> create(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<StepRegistry> provider3, Provider<IActionDispatcher> provider4, Provider<TytoFlowUiFactory> provider5, Provider<SettingsManager> provider6) {
        return new OmronPairingStep_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Assigns the field directly with no null check, so a null argument is stored as is. Because
     * it is public and static, other injectors that fill the same field can also call it.
     */
    public static void injectSettingsManager(OmronPairingStep omronPairingStep, SettingsManager settingsManager) {
        omronPairingStep.settingsManager = settingsManager;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(OmronPairingStep omronPairingStep) {
        // Fields declared higher up are filled first. The serializer and exam repository go
        // through the DispatchStep helpers, then the registry, dispatcher and UI factory go
        // through the DispatchNavigationStep helpers, and settingsManager comes last.
        DispatchStep_MembersInjector.injectFlowSerializer(omronPairingStep, this.flowSerializerProvider.get());
        DispatchStep_MembersInjector.injectExamRepository(omronPairingStep, this.examRepositoryProvider.get());
        DispatchNavigationStep_MembersInjector.injectStepRegistry(omronPairingStep, this.stepRegistryProvider.get());
        DispatchNavigationStep_MembersInjector.injectDispatcher(omronPairingStep, this.dispatcherProvider.get());
        DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(omronPairingStep, this.tytoFlowUiFactoryProvider.get());
        injectSettingsManager(omronPairingStep, this.settingsManagerProvider.get());
    }
}
