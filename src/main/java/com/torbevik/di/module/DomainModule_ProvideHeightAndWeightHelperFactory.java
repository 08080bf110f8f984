/*
 * Builds the DefaultHeightAndWeightHelper for the Dagger graph. It needs the same five dependency
 * types as the height-and-ethnicity helper, but calls DomainModule.provideHeightAndWeightHelper
 * and is typed to that concrete class. The create method captures the module and the Providers.
 * Every get call pulls a fresh value from each Provider and routes them through the static
 * provideHeightAndWeightHelper, which enforces a non-null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ethnicity.EthnicityMapper;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.feature.height_and_weight.DefaultHeightAndWeightHelper;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideHeightAndWeightHelperFactory implements Factory<DefaultHeightAndWeightHelper> {
  /**
   * Held so that get can delegate construction to this module's provideHeightAndWeightHelper.
   */
  private final DomainModule module;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<EthnicityMapper> ethnicityMapperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  /**
   * Only stores the Providers. Their get is deferred to each call of this factory's get, so
   * building the factory never triggers construction of its dependencies.
   */
  private DomainModule_ProvideHeightAndWeightHelperFactory(DomainModule module,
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
  public DefaultHeightAndWeightHelper get() {
    // No instance is kept between calls. Any reuse of the helper depends on the module method or
    // on whatever wraps this factory, not on this class.
    return provideHeightAndWeightHelper(module, patientControllerProvider.get(), ethnicityMapperProvider.get(), analyticsReporterProvider.get(), dispatchUtilHandlerProvider.get(), dialogStepRegistryProvider.get());
  }

  /**
   * Static entry point for wiring. The parameter order here must match the constructor, because
   * the types alone decide where each Provider lands.
   */
  public static DomainModule_ProvideHeightAndWeightHelperFactory create(DomainModule module,
      Provider<PatientController> patientControllerProvider,
      Provider<EthnicityMapper> ethnicityMapperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    return new DomainModule_ProvideHeightAndWeightHelperFactory(module, patientControllerProvider, ethnicityMapperProvider, analyticsReporterProvider, dispatchUtilHandlerProvider, dialogStepRegistryProvider);
  }

  public static DefaultHeightAndWeightHelper provideHeightAndWeightHelper(DomainModule instance,
      PatientController patientController, EthnicityMapper ethnicityMapper,
      AnalyticsEventsManager analyticsReporter, DispatchUtilHandler dispatchUtilHandler,
      DialogStepRegistry dialogRegistry) {
    // Fails with NullPointerException if provideHeightAndWeightHelper returns null, instead of
    // passing null on to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideHeightAndWeightHelper(patientController, ethnicityMapper, analyticsReporter, dispatchUtilHandler, dialogRegistry));
  }
}
