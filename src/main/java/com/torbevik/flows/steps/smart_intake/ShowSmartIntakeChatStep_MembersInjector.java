/*
 * Fills the twelve dependency fields of an existing ShowSmartIntakeChatStep, implementing Dagger's
 * MembersInjector. create stores one provider per field, and injectMembers pulls a value from each
 * and writes it in. Five go through the DispatchStep and DispatchNavigationStep injectors, and six
 * through BaseSmartChatStep_MembersInjector, which compiles only because this step is a
 * BaseSmartChatStep. The last one, settingsManager, goes through this class's own setter. The list
 * matches the ShowSmartCheckupStep injector up to and including settingsManager, and stops there.
 */
package com.torbevik.flows.steps.smart_intake;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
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

public final class ShowSmartIntakeChatStep_MembersInjector implements MembersInjector<ShowSmartIntakeChatStep> {
  /**
   * The first eleven providers must track BaseSmartChatStep_MembersInjector's list. A dependency
   * added to the base step is set here only once a provider and a call for it are added as well.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * This is the one provider specific to this step; every provider above it matches the base chat
   * step's injector.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The constructor is private, so instances come only from create. It just stores references and
   * calls no provider, so nothing is resolved until injectMembers runs.
   */
  private ShowSmartIntakeChatStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider,
      Provider<SettingsManager> settingsManagerProvider) {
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
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Runs the three layers in a fixed order, calling get() once per provider per call. A provider
   * that throws stops the chain, leaving the earlier fields set and settingsManager among those
   * not yet written.
   */
  @Override
  public void injectMembers(ShowSmartIntakeChatStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Delegates to the base injector's public static setters, so the writes to BaseSmartChatStep's
    // fields live in one class rather than being repeated here.
    BaseSmartChatStep_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseSmartChatStep_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseSmartChatStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    BaseSmartChatStep_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    BaseSmartChatStep_MembersInjector.injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    BaseSmartChatStep_MembersInjector.injectGson(instance, gsonProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * This factory is the sole entry point. All twelve Provider parameters have distinct type
   * arguments, so arguments passed in the wrong order do not compile.
   */
  public static MembersInjector<ShowSmartIntakeChatStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ShowSmartIntakeChatStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, userRepositoryProvider, dispatchUtilHandlerProvider, analyticsReporterProvider, dialogStepRegistryProvider, gsonProvider, settingsManagerProvider);
  }

  /**
   * This is a bare assignment with no null check, callable without an injector. It requires
   * settingsManager on ShowSmartIntakeChatStep to be visible to this package.
   */
  public static void injectSettingsManager(ShowSmartIntakeChatStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
