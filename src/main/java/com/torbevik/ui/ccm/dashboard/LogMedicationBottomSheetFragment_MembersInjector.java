/*
 * Fills the seven dependency fields of an existing LogMedicationBottomSheetFragment, following the
 * Dagger MembersInjector contract. create stores one Provider per dependency. Each injectMembers
 * call reads every provider once and writes the results through the public static helpers, which
 * can also set a single field on their own. Unlike the dashboard injector, this class writes every
 * field through its own helpers.
 */
package com.torbevik.ui.ccm.dashboard;

import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LogMedicationBottomSheetFragment_MembersInjector implements MembersInjector<LogMedicationBottomSheetFragment> {
  private final Provider<CcmRepository> ccmRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  /**
   * Private and reached only through create; it stores the providers without calling them.
   */
  private LogMedicationBottomSheetFragment_MembersInjector(
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<PatientManager> patientsManagerProvider) {
    this.ccmRepositoryProvider = ccmRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
  }

  /**
   * Order matters only on failure: a throwing get() leaves the fields before it set and the rest
   * unchanged. Repeated calls overwrite all seven fields with fresh provider results.
   */
  @Override
  public void injectMembers(LogMedicationBottomSheetFragment instance) {
    injectCcmRepository(instance, ccmRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
  }

  /**
   * Arguments are forwarded positionally in the constructor's order; since each Provider has a
   * distinct type argument, a misordered call does not compile.
   */
  public static MembersInjector<LogMedicationBottomSheetFragment> create(
      Provider<CcmRepository> ccmRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<PatientManager> patientsManagerProvider) {
    return new LogMedicationBottomSheetFragment_MembersInjector(ccmRepositoryProvider, dispatchUtilHandlerProvider, analyticsReporterProvider, dataStoreProvider, dispatcherProvider, ccmFlowManagerProvider, patientsManagerProvider);
  }

  /**
   * Assigns the fragment's field directly, so that field must be visible from this package.
   * Neither argument is checked: a null value is stored as is, and a null instance throws
   * NullPointerException at the write.
   */
  public static void injectCcmRepository(LogMedicationBottomSheetFragment instance,
      CcmRepository ccmRepository) {
    instance.ccmRepository = ccmRepository;
  }

  public static void injectDispatchUtilHandler(LogMedicationBottomSheetFragment instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectAnalyticsReporter(LogMedicationBottomSheetFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDataStore(LogMedicationBottomSheetFragment instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDispatcher(LogMedicationBottomSheetFragment instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectCcmFlowManager(LogMedicationBottomSheetFragment instance,
      CcmFlowManager ccmFlowManager) {
    instance.ccmFlowManager = ccmFlowManager;
  }

  /**
   * The provider, this helper and the fragment field are all named patientsManager while the type
   * is PatientManager. Renaming the fragment field breaks this assignment, so the names must
   * change together.
   */
  public static void injectPatientsManager(LogMedicationBottomSheetFragment instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }
}
