/*
 * Injects nine dependencies into a CcmStartAsNeededExamStep. Only the serializer and exam
 * repository are set through DispatchStep_MembersInjector's helpers; the other seven are assigned
 * by this class's own static setters. create records the providers, and injectMembers asks each
 * one for a single value per call, in the order the fields are declared.
 */
package com.torbevik.flows.feature.ccm.checkups;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmStartAsNeededExamStep_MembersInjector implements MembersInjector<CcmStartAsNeededExamStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Provider is generic and Java generics are invariant, so passing the CcmFlowManager provider in
   * the FlowManager slot does not compile, even if one type extends the other.
   */
  private CcmStartAsNeededExamStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider, Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(CcmStartAsNeededExamStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // Each get() runs in sequence; an exception from one provider leaves the earlier fields set
    // and the later ones untouched.
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * The only way to obtain this injector, since the constructor is private; arguments are passed
   * through unchanged and unchecked.
   */
  public static MembersInjector<CcmStartAsNeededExamStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider, Provider<DataStore> dataStoreProvider) {
    return new CcmStartAsNeededExamStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, ccmRepositoryProvider, dispatchUtilHandlerProvider, flowManagerProvider, ccmFlowManagerProvider, dispatcherProvider, patientManagerProvider, dataStoreProvider);
  }

  public static void injectCcmRepository(CcmStartAsNeededExamStep instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatchUtilHandler(CcmStartAsNeededExamStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Separate from injectCcmFlowManager; both fields are filled on every injection.
   */
  public static void injectFlowManager(CcmStartAsNeededExamStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectCcmFlowManager(CcmStartAsNeededExamStep instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  /**
   * Assigns the dispatcher to a field of this step directly, as in the fetch and post action-plan
   * steps, rather than through a navigation-layer helper.
   */
  public static void injectDispatcher(CcmStartAsNeededExamStep instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectPatientManager(CcmStartAsNeededExamStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  /**
   * Direct write, so dataStore must stay visible to this package; a null value is stored as given.
   */
  public static void injectDataStore(CcmStartAsNeededExamStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
