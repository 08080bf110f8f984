/*
 * Fills the dependency fields of an existing OnboardingOrientationHubPresenter as a Dagger
 * MembersInjector. create hands one Provider for each of thirteen dependencies to the private
 * constructor, which keeps them in final fields. Each later injectMembers call runs get on every
 * provider once, in a fixed order, and passes each value to a static setter that writes it into
 * the presenter. The first three values go through the static helpers of
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The other ten go
 * through this class's own public setters, which other code can also call one at a time.
 */
package com.torbevik.ui.onboarding.hub;

import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.utils.RingtoneHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingOrientationHubPresenter_MembersInjector implements MembersInjector<OnboardingOrientationHubPresenter> {
  // Each provider field is set once by the constructor and read only in injectMembers; the
  // providers are kept rather than their values, so every injectMembers call asks them again, and
  // what get returns each time is up to the provider.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private final Provider<RingtoneHelper> ringtoneHelperProvider;

  private final Provider<SurveyManager> surveyManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DynamicTextManager> dynamicTextManagerProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  // Private, so create is the only way to build this injector; the arguments are stored without a
  // null check, so a null provider only fails, with a NullPointerException, when injectMembers
  // first calls get on it.
  private OnboardingOrientationHubPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DynamicTextManager> dynamicTextManagerProvider,
      Provider<ConditionManager> conditionManagerProvider) {
    // Plain assignments in parameter order; no provider is called here, so no dependency is
    // obtained until injectMembers runs.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
    this.ringtoneHelperProvider = ringtoneHelperProvider;
    this.surveyManagerProvider = surveyManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dynamicTextManagerProvider = dynamicTextManagerProvider;
    this.conditionManagerProvider = conditionManagerProvider;
  }

  // Runs thirteen fetch-and-write steps in sequence with no rollback: if, say, the fifth provider
  // throws, the first four fields already hold their new values and the remaining nine keep
  // whatever they held before; a null returned by a provider is written as is.
  @Override
  public void injectMembers(OnboardingOrientationHubPresenter instance) {
    // These three values are handed to the helpers of ApiCheckPresenter_MembersInjector and
    // NavigationStepPresenter_MembersInjector, which accept this presenter as well, so how those
    // fields are stored is decided in those classes and not here.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here to the end each value is written by a setter of this class, in the same order in
    // which the provider fields are declared.
    injectOnboardingModuleManager(instance, onboardingModuleManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectTrainingTracker(instance, trainingTrackerProvider.get());
    injectRingtoneHelper(instance, ringtoneHelperProvider.get());
    injectSurveyManager(instance, surveyManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDynamicTextManager(instance, dynamicTextManagerProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
  }

  // Public factory that forwards the thirteen providers positionally to the constructor; every
  // parameter has a distinct type argument, so passing two in the wrong order is a compile error
  // rather than a value landing in the wrong field.
  public static MembersInjector<OnboardingOrientationHubPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<RingtoneHelper> ringtoneHelperProvider,
      Provider<SurveyManager> surveyManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DynamicTextManager> dynamicTextManagerProvider,
      Provider<ConditionManager> conditionManagerProvider) {
    return new OnboardingOrientationHubPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, onboardingModuleManagerProvider, stateHolderProvider, dispatcherProvider, trainingTrackerProvider, ringtoneHelperProvider, surveyManagerProvider, dispatchUtilHandlerProvider, settingsManagerProvider, dynamicTextManagerProvider, conditionManagerProvider);
  }

  // Each static setter below writes one field directly with no null or state check, so the
  // presenter field must be visible from this package, and calling a setter on its own replaces
  // just that one dependency.
  public static void injectOnboardingModuleManager(OnboardingOrientationHubPresenter instance,
      OnboardingModuleManager onboardingModuleManager) {
    instance.onboardingModuleManager = onboardingModuleManager;
  }

  public static void injectStateHolder(OnboardingOrientationHubPresenter instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectDispatcher(OnboardingOrientationHubPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectTrainingTracker(OnboardingOrientationHubPresenter instance,
      TrainingTracker trainingTracker) {
    instance.trainingTracker = trainingTracker;
  }

  public static void injectRingtoneHelper(OnboardingOrientationHubPresenter instance,
      RingtoneHelper ringtoneHelper) {
    instance.ringtoneHelper = ringtoneHelper;
  }

  public static void injectSurveyManager(OnboardingOrientationHubPresenter instance,
      SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }

  public static void injectDispatchUtilHandler(OnboardingOrientationHubPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(OnboardingOrientationHubPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDynamicTextManager(OnboardingOrientationHubPresenter instance,
      DynamicTextManager dynamicTextManager) {
    instance.dynamicTextManager = dynamicTextManager;
  }

  // Final step of injectMembers, so after a full run this is the last field that has been
  // assigned.
  public static void injectConditionManager(OnboardingOrientationHubPresenter instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }
}
