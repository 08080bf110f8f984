/*
 * Fills the thirteen injectable fields of a HealthProfileChatStep, which sits under four levels of
 * injection: DispatchStep, DispatchNavigationStep, BaseSmartChatStep and the step itself.
 * injectMembers works from the base outward and hands each value to the injector that owns the
 * field. Only the toolbar manager and the patient manager are written by this class. Every
 * dependency is resolved from its provider at injection time, one get() per field, in
 * constructor-parameter order.
 */
package com.torbevik.flows.feature.ccm.health_profile;

import com.google.gson.Gson;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.flows.steps.smart_intake.BaseSmartChatStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps only provider references, so the same injector can be applied to many
 * HealthProfileChatStep instances. Each one gets fresh get() results.
 */
public final class HealthProfileChatStep_MembersInjector implements MembersInjector<HealthProfileChatStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * The six providers from here to gsonProvider feed the BaseSmartChatStep layer. The last two
   * feed the step's own fields.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * Takes thirteen providers in a fixed order. dataStore and userRepository share a line but have
   * distinct types, as do all parameters, so create cannot pass them crosswise without a compile
   * error.
   */
  private HealthProfileChatStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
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
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(HealthProfileChatStep instance) {
    // If any get() throws, the fields assigned before it stay set and the later ones stay unset,
    // so a partial failure leaves a half-injected step.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The three navigation setters run after the two DispatchStep ones, keeping superclass-first
    // order.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The six BaseSmartChatStep setters come after the navigation ones and before the step's own,
    // matching the order used by the other step injectors.
    BaseSmartChatStep_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseSmartChatStep_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseSmartChatStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    BaseSmartChatStep_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    BaseSmartChatStep_MembersInjector.injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    // Whatever Gson instance the binding supplies is what the smart-chat base uses; this class
    // adds no configuration to it.
    BaseSmartChatStep_MembersInjector.injectGson(instance, gsonProvider.get());
    // Own fields are written last, so by this point every inherited dependency is already
    // assigned.
    injectToolbarManager(instance, toolbarManagerProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
  }

  /**
   * The only public entry point for building the injector. It validates nothing and resolves
   * nothing, leaving every provider untouched until injectMembers.
   */
  public static MembersInjector<HealthProfileChatStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<Gson> gsonProvider,
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new HealthProfileChatStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, userRepositoryProvider, dispatchUtilHandlerProvider, analyticsReporterProvider, dialogStepRegistryProvider, gsonProvider, toolbarManagerProvider, patientManagerProvider);
  }

  /**
   * These are the only two fields this class writes itself. Because the assignment is direct,
   * toolbarManager and patientManager must not be private on HealthProfileChatStep.
   */
  public static void injectToolbarManager(HealthProfileChatStep instance,
      ToolbarManager toolbarManager) {
    instance.toolbarManager = toolbarManager;
  }

  /**
   * Stores the value as given, null included, and replaces any value set by an earlier injection.
   */
  public static void injectPatientManager(HealthProfileChatStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
