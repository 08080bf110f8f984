/*
 * Fills the five dependency fields of a FirstTimeUseOnboardingOrientationHubStep from Dagger
 * providers. create wraps the providers, and each injectMembers call fetches one value from each.
 * The two DispatchStep fields are set through that layer's shared helper, and the onboarding
 * module manager, training tracker and settings manager through the static setters here. Unlike
 * the other hub injector, no DispatchNavigationStep helper is called.
 */
package com.torbevik.flows.feature.onboarding.hub;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class FirstTimeUseOnboardingOrientationHubStep_MembersInjector implements MembersInjector<FirstTimeUseOnboardingOrientationHubStep> {
  // Providers are stored rather than values, so each injectMembers call resolves its values at the
  // time of that call.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private FirstTimeUseOnboardingOrientationHubStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  // The DispatchStep fields go in before the step's own three. Each get() runs right before its
  // setter, so a provider that throws leaves every later field unassigned.
  @Override
  public void injectMembers(FirstTimeUseOnboardingOrientationHubStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectOnboardingModuleManager(instance, onboardingModuleManagerProvider.get());
    injectTrainingTracker(instance, trainingTrackerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  // Builds the injector without calling any provider. The arguments are forwarded in constructor
  // order.
  public static MembersInjector<FirstTimeUseOnboardingOrientationHubStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new FirstTimeUseOnboardingOrientationHubStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, onboardingModuleManagerProvider, trainingTrackerProvider, settingsManagerProvider);
  }

  // Each setter here writes its field directly with no check, so any value passed, including null,
  // is stored. The fields cannot be private, because this class assigns them directly.
  public static void injectOnboardingModuleManager(
      FirstTimeUseOnboardingOrientationHubStep instance,
      OnboardingModuleManager onboardingModuleManager) {
    instance.onboardingModuleManager = onboardingModuleManager;
  }

  // Being public and static, this setter can assign the training tracker alone, without the rest
  // of injectMembers.
  public static void injectTrainingTracker(FirstTimeUseOnboardingOrientationHubStep instance,
      TrainingTracker trainingTracker) {
    instance.trainingTracker = trainingTracker;
  }

  public static void injectSettingsManager(FirstTimeUseOnboardingOrientationHubStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
