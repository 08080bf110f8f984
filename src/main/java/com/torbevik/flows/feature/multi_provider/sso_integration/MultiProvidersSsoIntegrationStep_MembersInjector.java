/*
 * Injects the seven dependencies of a MultiProvidersSsoIntegrationStep after it is constructed.
 * Five of them come from the base steps: the serializer and exam repository through
 * DispatchStep_MembersInjector, then the step registry, dispatcher and flow UI factory through
 * DispatchNavigationStep_MembersInjector. Only the security repository and dispatch helper are
 * fields of this step, set by the two static helpers here. Each injectMembers call reads every
 * provider again with get().
 */
package com.torbevik.flows.feature.multi_provider.sso_integration;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MultiProvidersSsoIntegrationStep_MembersInjector implements MembersInjector<MultiProvidersSsoIntegrationStep> {
  /**
   * Holding providers defers resolution to injection time. The scope of each binding decides
   * whether repeated injections share one object.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * The constructor is private and reached only through create. Its seven parameter types are all
   * different, so argument order mistakes cannot compile.
   */
  private MultiProvidersSsoIntegrationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * The five inherited fields are written before the two declared on this step. An exception from
   * any get() stops the sequence there.
   */
  @Override
  public void injectMembers(MultiProvidersSsoIntegrationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<MultiProvidersSsoIntegrationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new MultiProvidersSsoIntegrationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * The helper is public and static so any code holding a step can set this one field, as
   * injectMembers does for the base steps. It writes the field directly, so the field must not
   * become private, and a null instance throws NullPointerException.
   */
  public static void injectSecurityRepository(MultiProvidersSsoIntegrationStep instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  /**
   * This is the last of the seven assignments. After it, the step holds every dependency this
   * injector provides.
   */
  public static void injectDispatchUtilHandler(MultiProvidersSsoIntegrationStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
