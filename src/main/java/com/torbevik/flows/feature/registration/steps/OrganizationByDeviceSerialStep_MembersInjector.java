/*
 * Populates an existing OrganizationByDeviceSerialStep from eight providers captured by the
 * factory. On each injectMembers call every provider is queried once. Its value goes to a static
 * setter: the base-type injectors handle seven, and the analytics reporter is set here. Values are
 * not cached between calls, so injecting two steps asks each provider twice.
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

public final class OrganizationByDeviceSerialStep_MembersInjector implements MembersInjector<OrganizationByDeviceSerialStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Typed AnalyticsEventsManager although the field and setter are named analyticsReporter; the
   * two names refer to the same value throughout.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private OrganizationByDeviceSerialStep_MembersInjector(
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

  /**
   * Private constructor leaves this as the only way in. The eight provider types are all
   * different, so any swap of arguments is rejected by the compiler.
   */
  public static MembersInjector<OrganizationByDeviceSerialStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new OrganizationByDeviceSerialStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, analyticsReporterProvider);
  }

  /**
   * The first five setters come from the dispatch base-type injectors and the next two from
   * RegistrationStep_MembersInjector; the analytics reporter comes last. If a provider throws
   * midway, the fields written so far remain set.
   */
  @Override
  public void injectMembers(OrganizationByDeviceSerialStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The analytics value is requested only here, after all base-type fields are written.
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Direct field assignment with no null check, so analyticsReporter must stay visible to this
   * package; calling it again replaces the earlier reporter.
   */
  public static void injectAnalyticsReporter(OrganizationByDeviceSerialStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
