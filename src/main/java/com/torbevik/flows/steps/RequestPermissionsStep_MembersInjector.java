/*
 * Fills the eight dependency fields of a RequestPermissionsStep from providers captured by create.
 * Only the serializer and exam repository go through the DispatchStep helpers. The remaining six,
 * including the dispatcher, are written by this class's own static setters, and no step registry
 * or UI factory is supplied. Each injectMembers call asks every provider once through get and
 * writes each result to a separate field, so a single injector with its final provider fields can
 * be used for many steps.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RequestPermissionsStep_MembersInjector implements MembersInjector<RequestPermissionsStep> {
    private final Provider<FlowSerializer> flowSerializerProvider;
    private final Provider<ExamRepository> examRepositoryProvider;
    /**
     * This field holds the Provider that wraps a ContextProvider. The step's contextProvider field
     * receives what get returns.
     */
    private final Provider<ContextProvider> contextProvider;
    private final Provider<DialogStepRegistry> dialogRegistryProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<StateHolder> stateHolderProvider;
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;
    private final Provider<SettingsManager> settingsManagerProvider;

    /**
     * Parameters map to the fields by position: provider3 is the context source, provider4 the
     * dialog registry, provider5 the dispatcher, provider6 the state holder, provider7 the
     * analytics reporter and provider8 the settings manager.
     */
    private RequestPermissionsStep_MembersInjector(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<ContextProvider> provider3, Provider<DialogStepRegistry> provider4, Provider<IActionDispatcher> provider5, Provider<StateHolder> provider6, Provider<AnalyticsEventsManager> provider7, Provider<SettingsManager> provider8) {
        this.flowSerializerProvider = provider;
        this.examRepositoryProvider = provider2;
        this.contextProvider = provider3;
        this.dialogRegistryProvider = provider4;
        this.dispatcherProvider = provider5;
        this.stateHolderProvider = provider6;
        this.analyticsReporterProvider = provider7;
        this.settingsManagerProvider = provider8;
    }

    public static MembersInjector<RequestPermissionsStep> create(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<ContextProvider> provider3, Provider<DialogStepRegistry> provider4, Provider<IActionDispatcher> provider5, Provider<StateHolder> provider6, Provider<AnalyticsEventsManager> provider7, Provider<SettingsManager> provider8) {
        return new RequestPermissionsStep_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * The setters are public and static and assign with no null check. Any caller, including other
     * injectors for steps with these fields, can therefore set one field at a time.
     */
    public static void injectAnalyticsReporter(RequestPermissionsStep requestPermissionsStep, AnalyticsEventsManager analyticsEventsManager) {
        requestPermissionsStep.analyticsReporter = analyticsEventsManager;
    }

    public static void injectContextProvider(RequestPermissionsStep requestPermissionsStep, ContextProvider contextProvider) {
        requestPermissionsStep.contextProvider = contextProvider;
    }

    public static void injectDialogRegistry(RequestPermissionsStep requestPermissionsStep, DialogStepRegistry dialogStepRegistry) {
        requestPermissionsStep.dialogRegistry = dialogStepRegistry;
    }

    public static void injectDispatcher(RequestPermissionsStep requestPermissionsStep, IActionDispatcher iActionDispatcher) {
        requestPermissionsStep.dispatcher = iActionDispatcher;
    }

    public static void injectSettingsManager(RequestPermissionsStep requestPermissionsStep, SettingsManager settingsManager) {
        requestPermissionsStep.settingsManager = settingsManager;
    }

    public static void injectStateHolder(RequestPermissionsStep requestPermissionsStep, StateHolder stateHolder) {
        requestPermissionsStep.stateHolder = stateHolder;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(RequestPermissionsStep requestPermissionsStep) {
        // Eight get calls run in a fixed order: the two DispatchStep fields first, then
        // contextProvider, dialogRegistry, dispatcher, stateHolder, analyticsReporter and
        // settingsManager.
        DispatchStep_MembersInjector.injectFlowSerializer(requestPermissionsStep, this.flowSerializerProvider.get());
        DispatchStep_MembersInjector.injectExamRepository(requestPermissionsStep, this.examRepositoryProvider.get());
        injectContextProvider(requestPermissionsStep, this.contextProvider.get());
        injectDialogRegistry(requestPermissionsStep, this.dialogRegistryProvider.get());
        // The dispatcher comes from this class's own setter rather than a DispatchNavigationStep
        // helper, which fits with the absence of registry and UI factory providers.
        injectDispatcher(requestPermissionsStep, this.dispatcherProvider.get());
        injectStateHolder(requestPermissionsStep, this.stateHolderProvider.get());
        injectAnalyticsReporter(requestPermissionsStep, this.analyticsReporterProvider.get());
        injectSettingsManager(requestPermissionsStep, this.settingsManagerProvider.get());
    }
}
