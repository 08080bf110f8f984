/*
 * Supplies a HeightAndEthnicityHelper to the Dagger graph by handing five dependencies to
 * DomainModule.provideHeightAndEthnicityHelper. The create method stores the module and one
 * Provider per dependency. Each get call resolves every Provider and passes the results to the
 * static provideHeightAndEthnicityHelper, which calls the module and rejects a null result.
 * Nothing is cached here, so each get returns whatever the module method returns on that call.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ethnicity.EthnicityMapper;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.ethnicity.HeightAndEthnicityHelper;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideHeightAndEthnicityHelperFactory implements Factory<HeightAndEthnicityHelper> {
  /**
   * Module instance whose provideHeightAndEthnicityHelper builds the helper; the static helper
   * method takes it as an explicit argument.
   */
  private final DomainModule module;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<EthnicityMapper> ethnicityMapperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  /**
   * Private, so instances come only from create. It only stores references and calls no Provider,
   * so no dependency is resolved until get.
   */
  private DomainModule_ProvideHeightAndEthnicityHelperFactory(DomainModule module,
      Provider<PatientController> patientControllerProvider,
      Provider<EthnicityMapper> ethnicityMapperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    this.module = module;
    this.patientControllerProvider = patientControllerProvider;
    this.ethnicityMapperProvider = ethnicityMapperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
  }

  @Override
  public HeightAndEthnicityHelper get() {
    // Java evaluates arguments left to right, so the patient controller Provider is queried first
    // and the dialog step registry last. If any Provider throws, the module method is never
    // reached.
    return provideHeightAndEthnicityHelper(module, patientControllerProvider.get(), ethnicityMapperProvider.get(), analyticsReporterProvider.get(), dispatchUtilHandlerProvider.get(), dialogStepRegistryProvider.get());
  }

  public static DomainModule_ProvideHeightAndEthnicityHelperFactory create(DomainModule module,
      Provider<PatientController> patientControllerProvider,
      Provider<EthnicityMapper> ethnicityMapperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    return new DomainModule_ProvideHeightAndEthnicityHelperFactory(module, patientControllerProvider, ethnicityMapperProvider, analyticsReporterProvider, dispatchUtilHandlerProvider, dialogStepRegistryProvider);
  }

  public static HeightAndEthnicityHelper provideHeightAndEthnicityHelper(DomainModule instance,
      PatientController patientController, EthnicityMapper ethnicityMapper,
      AnalyticsEventsManager analyticsReporter, DispatchUtilHandler dispatchUtilHandler,
      DialogStepRegistry dialogRegistry) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideHeightAndEthnicityHelper(patientController, ethnicityMapper, analyticsReporter, dispatchUtilHandler, dialogRegistry));
  }
}
