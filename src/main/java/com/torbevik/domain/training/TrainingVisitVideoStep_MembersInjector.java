/*
 * Fills the injectable fields of an already constructed TrainingVisitVideoStep from twelve Dagger
 * providers. create() only stores the providers; injectMembers() later asks each for a value and
 * hands it on, first through DispatchStep_MembersInjector, then
 * DispatchNavigationStep_MembersInjector, then WizardStep_MembersInjector, and last through this
 * class's own static setters for the four fields of the step itself. Those static setters are
 * public, so other code can set one field without a provider.
 */
package com.torbevik.domain.training;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.wizard.WizardManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * A {@link MembersInjector} for {@link TrainingVisitVideoStep}.
 */
public final class TrainingVisitVideoStep_MembersInjector implements MembersInjector<TrainingVisitVideoStep> {
  /**
   * Providers are stored rather than values, so each injectMembers() call fetches again; whether
   * the same object comes back depends on how each provider is bound.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<WizardManager> wizardManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so instances come only from create(), which passes the twelve providers in this same
   * order.
   */
  private TrainingVisitVideoStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<UserManager> userManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.wizardManagerProvider = wizardManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  /**
   * Each provider's get() runs exactly once per call, in the order below; if one throws, fields
   * set before it stay set and later ones are left as they were.
   */
  @Override
  public void injectMembers(TrainingVisitVideoStep instance) {
    // The flow serializer and the exam repository go to DispatchStep_MembersInjector's static
    // setters.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The step registry, action dispatcher and UI factory go through
    // DispatchNavigationStep_MembersInjector.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The wizard manager, settings manager and dispatch helper go through
    // WizardStep_MembersInjector.
    WizardStep_MembersInjector.injectWizardManager(instance, wizardManagerProvider.get());
    WizardStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    WizardStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // The last four are fields of TrainingVisitVideoStep itself, written by the setters in this
    // class.
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Only wraps the providers in a new injector; no provider's get() is called until
   * injectMembers() runs.
   */
  public static MembersInjector<TrainingVisitVideoStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<UserManager> userManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TrainingVisitVideoStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, wizardManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider, academyRepositoryProvider, userManagerProvider, stateHolderProvider, analyticsReporterProvider);
  }

  /**
   * Plain field assignment: replaces any earlier value, accepts null, and needs academyRepository
   * to be visible from this package.
   */
  public static void injectAcademyRepository(TrainingVisitVideoStep instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  /**
   * Same direct write for userManager; calling it after injectMembers() overrides the injected
   * value.
   */
  public static void injectUserManager(TrainingVisitVideoStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Sets stateHolder the same way; the value is whatever StateHolder the caller supplies.
   */
  public static void injectStateHolder(TrainingVisitVideoStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Writes the given AnalyticsEventsManager into the step's analyticsReporter field, replacing
   * anything set before.
   */
  public static void injectAnalyticsReporter(TrainingVisitVideoStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
