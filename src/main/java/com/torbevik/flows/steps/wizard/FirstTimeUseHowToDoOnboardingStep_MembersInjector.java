/*
 * Fills the injectable fields of an existing FirstTimeUseHowToDoOnboardingStep under Dagger's
 * MembersInjector contract. The static create factory stores eleven providers, and injectMembers
 * later pulls one value from each and passes it to a static setter. The first eight values go
 * through the setters of DispatchStep_MembersInjector, DispatchNavigationStep_MembersInjector and
 * WizardStep_MembersInjector, so fields declared higher up the step's type hierarchy are set. The
 * last three go to this class's own setters. Nothing is cached here, so every call to
 * injectMembers calls get() on all eleven providers again.
 */
package com.torbevik.flows.steps.wizard;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingFlowManager;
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

public final class FirstTimeUseHowToDoOnboardingStep_MembersInjector implements MembersInjector<FirstTimeUseHowToDoOnboardingStep> {
  /**
   * Each provider is final and set once in the constructor. Whether get() hands back a shared
   * object or a new one depends on how the provider is bound, not on this class.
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

  private final Provider<TrainingFlowManager> trainingFlowManagerProvider;

  /**
   * Private, so instances come only from create. It only stores the providers and calls none of
   * them, so no dependency is resolved until injectMembers runs.
   */
  private FirstTimeUseHowToDoOnboardingStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider) {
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
    this.trainingFlowManagerProvider = trainingFlowManagerProvider;
  }

  /**
   * Sets fields from the top of the hierarchy down: DispatchStep first, then
   * DispatchNavigationStep, then WizardStep, then the step's own fields. The providers are called
   * in that same order. If one get() throws, the fields before it stay set and the ones after it
   * keep their previous values.
   */
  @Override
  public void injectMembers(FirstTimeUseHowToDoOnboardingStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    WizardStep_MembersInjector.injectWizardManager(instance, wizardManagerProvider.get());
    WizardStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    WizardStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    // These three fields are declared on FirstTimeUseHowToDoOnboardingStep itself, so they use the
    // setters below rather than a parent class's injector.
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectTrainingFlowManager(instance, trainingFlowManagerProvider.get());
  }

  /**
   * Arguments go to the constructor in the same order as the parameters. Every parameter has a
   * distinct provider type, so a swapped argument fails to compile instead of injecting the wrong
   * object.
   */
  public static MembersInjector<FirstTimeUseHowToDoOnboardingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider) {
    return new FirstTimeUseHowToDoOnboardingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, wizardManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider, academyRepositoryProvider, userManagerProvider, trainingFlowManagerProvider);
  }

  /**
   * Static, so it can be called without an injector instance, the same way injectMembers calls the
   * parent classes' setters. It assigns the field directly, which only compiles while that field
   * is visible from this package.
   */
  public static void injectAcademyRepository(FirstTimeUseHowToDoOnboardingStep instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  /**
   * Same pattern as injectAcademyRepository: a plain field write, with no check of the value
   * passed in.
   */
  public static void injectUserManager(FirstTimeUseHowToDoOnboardingStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Last field injectMembers sets. Any code in the step that reads trainingFlowManager before
   * injection will see whatever the field held before.
   */
  public static void injectTrainingFlowManager(FirstTimeUseHowToDoOnboardingStep instance,
      TrainingFlowManager trainingFlowManager) {
    instance.trainingFlowManager = trainingFlowManager;
  }
}
