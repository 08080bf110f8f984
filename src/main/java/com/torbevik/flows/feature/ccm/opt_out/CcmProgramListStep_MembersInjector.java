/*
 * Implements Dagger's MembersInjector for CcmProgramListStep: it holds thirteen providers, and
 * each injectMembers call takes one value from every provider and writes it into the matching
 * field of the given step. Five values go through the static setters of
 * DispatchStep_MembersInjector and DispatchNavigationStep_MembersInjector. The other eight go
 * through this class's own static inject methods, which assign the step's fields directly. The
 * constructor is private, so instances come only from create, and nothing is fetched from a
 * provider until injectMembers runs.
 */
package com.torbevik.flows.feature.ccm.opt_out;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmProgramListStep_MembersInjector implements MembersInjector<CcmProgramListStep> {
  /**
   * Each provider field is final and set once in the constructor; it is read only in
   * injectMembers, with one get() per call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Only stores the providers and calls no get(), so building the injector resolves no dependency.
   * A null provider is not caught here and would throw NullPointerException at its get() in
   * injectMembers.
   */
  private CcmProgramListStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<PatientManager> patientsManagerProvider,
      Provider<ContextProvider> contextProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.contextProvider = contextProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(CcmProgramListStep instance) {
    // The first two fields belong to the DispatchStep level and are filled by that injector's
    // static setters, so the step must be a type those setters accept.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The step registry, dispatcher and UI factory come from
    // DispatchNavigationStep_MembersInjector's setters.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields are declared for CcmProgramListStep itself and are set by the static
    // methods below.
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * The public way to build the injector; the arguments pass to the private constructor in the
   * same order, one provider per injected field.
   */
  public static MembersInjector<CcmProgramListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider, Provider<PatientManager> patientsManagerProvider,
      Provider<ContextProvider> contextProvider, Provider<StateHolder> stateHolderProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new CcmProgramListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmRepositoryProvider, patientsManagerProvider, contextProvider, stateHolderProvider, dataStoreProvider, settingsManagerProvider, dispatchUtilHandlerProvider, analyticsReporterProvider);
  }

  /**
   * Each static inject method writes straight to a field of the step, so that field must stay
   * visible within this package. No null check is made: a null value is stored as given, and a
   * null instance throws NullPointerException at the assignment.
   */
  public static void injectCcmRepository(CcmProgramListStep instance, CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectPatientsManager(CcmProgramListStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectContextProvider(CcmProgramListStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectStateHolder(CcmProgramListStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDataStore(CcmProgramListStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(CcmProgramListStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatchUtilHandler(CcmProgramListStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * The value has type AnalyticsEventsManager but goes into the field named analyticsReporter,
   * after the provider's name.
   */
  public static void injectAnalyticsReporter(CcmProgramListStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
