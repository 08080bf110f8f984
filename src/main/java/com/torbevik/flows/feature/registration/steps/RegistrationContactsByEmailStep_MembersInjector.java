/*
 * Fills the dependency fields of an already-built RegistrationContactsByEmailStep using Dagger's
 * MembersInjector contract. create captures eight providers, and each injectMembers call resolves
 * them in order and writes the results: DispatchStep fields first, then the DispatchNavigationStep
 * fields, then the RegistrationStep fields, and finally analyticsReporter. That last field is the
 * only one this class writes itself; the other seven go through the static setters of the
 * base-class injectors, so those setters and this class must agree on which fields the step
 * inherits.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegistrationContactsByEmailStep_MembersInjector implements MembersInjector<RegistrationContactsByEmailStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Supplies the value stored in the step's analyticsReporter field, which is typed
   * AnalyticsEventsManager despite its name.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private; create is the only entry point. The providers are held without being resolved, so
   * nothing is fetched until the first injection.
   */
  private RegistrationContactsByEmailStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(RegistrationContactsByEmailStep instance) {
    // Values are fetched one at a time right before each write. A provider that throws stops the
    // method there, leaving the step with the earlier fields set and the later ones at their
    // previous values. Calling this again on the same step fetches fresh values and replaces all
    // eight fields.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The parameter type of these setters is RegistrationStep, so RegistrationContactsByEmailStep
    // has to be assignable to it for this line to compile.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Builds the injector by passing the providers to the constructor by position. Since no two
   * provider types are the same, an argument in the wrong slot is a compile error.
   */
  public static MembersInjector<RegistrationContactsByEmailStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new RegistrationContactsByEmailStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, analyticsReporterProvider);
  }

  /**
   * Writes the field directly, so it must not be private, and a null instance throws a
   * NullPointerException. Being public and static, it lets a caller set just this field without
   * going through the providers.
   */
  public static void injectAnalyticsReporter(RegistrationContactsByEmailStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
