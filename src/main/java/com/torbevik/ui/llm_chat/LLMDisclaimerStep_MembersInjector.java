/*
 * Fills eight dependency fields on an existing LLMDisclaimerStep from providers that create
 * captures; the private constructor makes create the only entry point. Each injectMembers call
 * resolves every provider once and passes the values on in a fixed sequence. The serializer and
 * exam repository go through DispatchStep_MembersInjector, and the registry, dispatcher and UI
 * factory go through DispatchNavigationStep_MembersInjector. The academy repository, settings
 * manager and dispatch handler are then set through this class's own static methods. Unlike the
 * chat feedback, FAQ and web view chat step injectors, it also sets an academy repository and a
 * settings manager.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LLMDisclaimerStep_MembersInjector implements MembersInjector<LLMDisclaimerStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  // The academy repository and settings manager providers have no counterpart in the other step
  // injectors. Removing one means changing the constructor, create and injectMembers together,
  // since each lists all eight in the same order.
  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private LLMDisclaimerStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  // Each call makes one get per provider, so repeated injection replaces all eight fields with new
  // provider results. A null from any provider is stored unchanged.
  @Override
  public void injectMembers(LLMDisclaimerStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  // Parameters follow the field order, and each has a distinct type, so a misplaced argument fails
  // to compile rather than wiring the wrong dependency.
  public static MembersInjector<LLMDisclaimerStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new LLMDisclaimerStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, academyRepositoryProvider, settingsManagerProvider, dispatchUtilHandlerProvider);
  }

  // This setter and the two after it each write a field of LLMDisclaimerStep directly, so those
  // fields must stay visible to this package.
  public static void injectAcademyRepository(LLMDisclaimerStep instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  public static void injectSettingsManager(LLMDisclaimerStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatchUtilHandler(LLMDisclaimerStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
