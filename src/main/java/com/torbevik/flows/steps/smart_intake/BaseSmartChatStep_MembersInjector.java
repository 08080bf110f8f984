/*
 * Fills the eleven dependency fields of an existing BaseSmartChatStep, implementing Dagger's
 * MembersInjector. create stores one provider per field, and injectMembers pulls a value from each
 * and writes it in. The first five values are routed through DispatchStep_MembersInjector and
 * DispatchNavigationStep_MembersInjector, and the remaining six through this class's public static
 * setters. The ShowSmartCheckupStep and ShowSmartIntakeChatStep injectors call those six setters
 * too, so renaming one or changing its signature breaks those injectors as well.
 */
package com.torbevik.flows.steps.smart_intake;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseSmartChatStep_MembersInjector implements MembersInjector<BaseSmartChatStep> {
  /**
   * The first five providers feed fields written by the DispatchStep_MembersInjector and
   * DispatchNavigationStep_MembersInjector setters rather than by this class. The field order here
   * is the same order the constructor and create take them.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * The six providers from here down back this class's own setters, in the order injectMembers
   * calls them.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<Gson> gsonProvider;

  private BaseSmartChatStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<Gson> gsonProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Calls get() on every provider each time it runs, so injecting two steps takes two values from
   * each provider. A provider that throws stops injection midway, with the earlier fields already
   * set.
   */
  @Override
  public void injectMembers(BaseSmartChatStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields belong to BaseSmartChatStep's own setters. The subclass injectors
    // repeat these six calls after the first five and before their own.
    injectDataStore(instance, dataStoreProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The constructor is private, so this factory is the only way to get an injector. Each Provider
   * parameter has a distinct type argument, so passing two of them in the wrong order fails to
   * compile.
   */
  public static MembersInjector<BaseSmartChatStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider) {
    return new BaseSmartChatStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, userRepositoryProvider, dispatchUtilHandlerProvider, analyticsReporterProvider, dialogStepRegistryProvider, gsonProvider);
  }

  /**
   * This is a plain field write with no null check. dataStore must be non-private so this static
   * method in the same package can reach it, and the subclass injectors rely on that same access
   * through this setter.
   */
  public static void injectDataStore(BaseSmartChatStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectUserRepository(BaseSmartChatStep instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDispatchUtilHandler(BaseSmartChatStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectAnalyticsReporter(BaseSmartChatStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDialogStepRegistry(BaseSmartChatStep instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }

  /**
   * The Gson instance comes from its provider like any other dependency rather than being built
   * here, so the step uses whatever configuration that binding supplies.
   */
  public static void injectGson(BaseSmartChatStep instance, Gson gson) {
    instance.gson = gson;
  }
}
