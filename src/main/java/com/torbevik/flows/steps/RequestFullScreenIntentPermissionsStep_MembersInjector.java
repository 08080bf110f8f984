/*
 * Fills the six dependency fields of a RequestFullScreenIntentPermissionsStep from providers
 * captured by create. Five fields are set through the DispatchStep and DispatchNavigationStep
 * helpers, and only contextProvider is written here. Each injectMembers call asks every provider
 * once through get and passes the results on in a fixed order, base fields first.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RequestFullScreenIntentPermissionsStep_MembersInjector implements MembersInjector<RequestFullScreenIntentPermissionsStep> {
    private final Provider<FlowSerializer> flowSerializerProvider;
    private final Provider<ExamRepository> examRepositoryProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;
    /**
     * Despite its name, this field is the Provider of a ContextProvider, not the ContextProvider
     * itself. The step's field of the same name receives the result of get.
     */
    private final Provider<ContextProvider> contextProvider;

    private RequestFullScreenIntentPermissionsStep_MembersInjector(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<StepRegistry> provider3, Provider<IActionDispatcher> provider4, Provider<TytoFlowUiFactory> provider5, Provider<ContextProvider> provider6) {
        this.flowSerializerProvider = provider;
        this.examRepositoryProvider = provider2;
        this.stepRegistryProvider = provider3;
        this.dispatcherProvider = provider4;
        this.tytoFlowUiFactoryProvider = provider5;
        this.contextProvider = provider6;
    }

    public static MembersInjector<RequestFullScreenIntentPermissionsStep> create(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<StepRegistry> provider3, Provider<IActionDispatcher> provider4, Provider<TytoFlowUiFactory> provider5, Provider<ContextProvider> provider6) {
        return new RequestFullScreenIntentPermissionsStep_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Assigns the step's field directly with no null check, so a null from the provider would be
     * stored as is.
     */
    public static void injectContextProvider(RequestFullScreenIntentPermissionsStep requestFullScreenIntentPermissionsStep, ContextProvider contextProvider) {
        requestFullScreenIntentPermissionsStep.contextProvider = contextProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(RequestFullScreenIntentPermissionsStep requestFullScreenIntentPermissionsStep) {
        // The serializer and exam repository come from the DispatchStep helpers, then the step
        // registry, dispatcher and UI factory from the DispatchNavigationStep helpers. That makes
        // six get calls in all, with contextProvider last.
        DispatchStep_MembersInjector.injectFlowSerializer(requestFullScreenIntentPermissionsStep, this.flowSerializerProvider.get());
        DispatchStep_MembersInjector.injectExamRepository(requestFullScreenIntentPermissionsStep, this.examRepositoryProvider.get());
        DispatchNavigationStep_MembersInjector.injectStepRegistry(requestFullScreenIntentPermissionsStep, this.stepRegistryProvider.get());
        DispatchNavigationStep_MembersInjector.injectDispatcher(requestFullScreenIntentPermissionsStep, this.dispatcherProvider.get());
        DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(requestFullScreenIntentPermissionsStep, this.tytoFlowUiFactoryProvider.get());
        // Calling get unwraps the dagger provider. Passing the field itself would not compile,
        // since the setter takes a ContextProvider.
        injectContextProvider(requestFullScreenIntentPermissionsStep, this.contextProvider.get());
    }
}
