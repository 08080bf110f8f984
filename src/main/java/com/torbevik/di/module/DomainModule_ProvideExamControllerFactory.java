/*
 * Assembles an ExamController from eighteen dependencies through
 * DomainModule.provideExamController. create() records the module and one Provider per dependency
 * without resolving any of them. get() later queries every provider, in the fixed order the
 * constructor lists them, and hands the values to the static provideExamController. That method
 * calls the module and throws NullPointerException if it gets null back. No controller is stored,
 * so every get() repeats all eighteen lookups and the module call.
 */
package com.torbevik.di.module;

import com.torbevik.domain.academy.AcademyManager;
import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.IActivityMonitor;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;
import com.torbevik.ui.academy_new.AcademyNewFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Because it implements Factory, an instance can be passed anywhere a Provider<ExamController> is
 * required.
 */
public final class DomainModule_ProvideExamControllerFactory implements Factory<ExamController> {
  /**
   * Receives the provideExamController call on every get(); the field is final, so it stays fixed
   * for the factory's lifetime.
   */
  private final DomainModule module;

  /**
   * First provider queried by get(), so PatientManager is resolved before any other dependency.
   */
  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<CheckupManager> checkupManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Whatever implementation is bound to the IActivityMonitor interface is what the module
   * receives.
   */
  private final Provider<IActivityMonitor> activityMonitorProvider;

  private final Provider<AcademyManager> academyManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * ExamManager is resolved eagerly, before DataStore and the remaining providers; get() does not
   * wrap it in a Lazy.
   */
  private final Provider<ExamManager> examManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Supplies the AnalyticsEventsManager that reaches the module as its analyticsEventsManager
   * argument.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<AcademyNewFlowManager> academyNewFlowManagerProvider;

  /**
   * Supplies the TytoCallParticipantManager passed to the module as callParticipantManager.
   */
  private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Last provider in the sequence, so UnidentifiedExamsManager is resolved only after all
   * seventeen earlier providers have returned.
   */
  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  /**
   * Private, leaving create() as the only way in. It just copies the module and eighteen providers
   * into final fields, so construction cannot fail on a dependency.
   */
  private DomainModule_ProvideExamControllerFactory(DomainModule module,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActivityMonitor> activityMonitorProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ExamManager> examManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    this.module = module;
    this.patientManagerProvider = patientManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.checkupManagerProvider = checkupManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.academyManagerProvider = academyManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.examManagerProvider = examManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.academyNewFlowManagerProvider = academyNewFlowManagerProvider;
    this.callParticipantManagerProvider = callParticipantManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
  }

  @Override
  public ExamController get() {
    // Providers are called left to right as written. An exception from, say, the CheckupManager
    // provider stops the sequence before DeviceManager and everything after it, and the module is
    // never called. Each get() makes eighteen fresh provider calls; whether the returned objects
    // are shared is decided by those providers.
    return provideExamController(module, patientManagerProvider.get(), stateHolderProvider.get(), dispatcherProvider.get(), onlineSessionManagerProvider.get(), flowManagerProvider.get(), checkupManagerProvider.get(), deviceManagerProvider.get(), activityMonitorProvider.get(), academyManagerProvider.get(), settingsManagerProvider.get(), serviceControllerProvider.get(), examManagerProvider.get(), dataStoreProvider.get(), analyticsReporterProvider.get(), academyNewFlowManagerProvider.get(), callParticipantManagerProvider.get(), tytoServiceLinesDataHolderProvider.get(), unidentifiedExamsManagerProvider.get());
  }

  /**
   * Each call yields a distinct factory. Its parameter list mirrors the constructor exactly, so a
   * new dependency must be added to the fields, the constructor, this method, get() and
   * provideExamController together.
   */
  public static DomainModule_ProvideExamControllerFactory create(DomainModule module,
      Provider<PatientManager> patientManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<FlowManager> flowManagerProvider, Provider<CheckupManager> checkupManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<IActivityMonitor> activityMonitorProvider,
      Provider<AcademyManager> academyManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<ExamManager> examManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<AcademyNewFlowManager> academyNewFlowManagerProvider,
      Provider<TytoCallParticipantManager> callParticipantManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    return new DomainModule_ProvideExamControllerFactory(module, patientManagerProvider, stateHolderProvider, dispatcherProvider, onlineSessionManagerProvider, flowManagerProvider, checkupManagerProvider, deviceManagerProvider, activityMonitorProvider, academyManagerProvider, settingsManagerProvider, serviceControllerProvider, examManagerProvider, dataStoreProvider, analyticsReporterProvider, academyNewFlowManagerProvider, callParticipantManagerProvider, tytoServiceLinesDataHolderProvider, unidentifiedExamsManagerProvider);
  }

  /**
   * Lets callers supply resolved instances directly, bypassing the providers. The argument order
   * matches the module method's signature, from patientManager through unidentifiedExamsManager.
   */
  public static ExamController provideExamController(DomainModule instance,
      PatientManager patientManager, StateHolder stateHolder, IActionDispatcher dispatcher,
      OnlineSessionManager onlineSessionManager, FlowManager flowManager,
      CheckupManager checkupManager, DeviceManager deviceManager, IActivityMonitor activityMonitor,
      AcademyManager academyManager, SettingsManager settingsManager,
      ServiceController serviceController, ExamManager examManager, DataStore dataStore,
      AnalyticsEventsManager analyticsEventsManager, AcademyNewFlowManager academyNewFlowManager,
      TytoCallParticipantManager callParticipantManager,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder,
      UnidentifiedExamsManager unidentifiedExamsManager) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException otherwise, so ExamController values from this factory are never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideExamController(patientManager, stateHolder, dispatcher, onlineSessionManager, flowManager, checkupManager, deviceManager, activityMonitor, academyManager, settingsManager, serviceController, examManager, dataStore, analyticsEventsManager, academyNewFlowManager, callParticipantManager, tytoServiceLinesDataHolder, unidentifiedExamsManager));
  }
}
