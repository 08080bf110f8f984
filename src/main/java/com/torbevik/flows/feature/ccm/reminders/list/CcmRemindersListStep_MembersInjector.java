/*
 * Fills the ten dependency fields of an existing CcmRemindersListStep. create keeps one provider
 * per field, and injectMembers pulls a value from each and assigns it. The first five (flow
 * serializer, exam repository, step registry, dispatcher, UI factory) go through the shared
 * DispatchStep and DispatchNavigationStep helpers. The last five are the step's own and go through
 * this class's static setters. Nothing is cached between calls, so injecting two steps asks every
 * provider twice.
 */
package com.torbevik.flows.feature.ccm.reminders.list;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmRemindersListStep_MembersInjector implements MembersInjector<CcmRemindersListStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  /**
   * The five providers from here down feed fields declared on the list step itself; the five above
   * feed the fields that the shared helpers set.
   */
  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so instances come from create. Each parameter has a distinct Provider type argument,
   * so a wrong argument order fails to compile rather than wiring the wrong object.
   */
  private CcmRemindersListStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmRemindersListStep instance) {
    // Shared fields are set before the step's own, in the same helper order as the
    // choose-reminder-type injector. A provider that throws stops the sequence and leaves every
    // later field unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Each get runs at this point, once per injectMembers call, and a null result is stored as is.
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * The only way to build this injector. It wraps the providers without calling them, so no
   * dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<CcmRemindersListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<DataStore> dataStoreProvider) {
    return new CcmRemindersListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, ccmRepositoryProvider, patientsManagerProvider, dialogRegistryProvider, ccmFlowManagerProvider, dataStoreProvider);
  }

  /**
   * Public and static, so one field can be set without a MembersInjector or providers. It writes
   * straight to the step's non-private field and throws NullPointerException for a null instance.
   */
  public static void injectCcmRepository(CcmRemindersListStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectPatientsManager(CcmRemindersListStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  public static void injectDialogRegistry(CcmRemindersListStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectCcmFlowManager(CcmRemindersListStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  /**
   * Uses the same direct assignment as the other setters. Nothing checks whether dataStore was
   * already set, so a second call overwrites it.
   */
  public static void injectDataStore(CcmRemindersListStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
