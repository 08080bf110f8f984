/*
 * Sets eight dependencies on a TrainingVisitWelcomePresenter. create keeps eight providers in a
 * private instance, and injectMembers reads one value from each per call, in the order the fields
 * are declared. The first three values go to static helpers of ApiCheckPresenter_MembersInjector
 * and NavigationStepPresenter_MembersInjector; the dispatcher, state holder, login controller,
 * settings manager and training flow manager are written into the presenter's fields by the static
 * methods below. The state holder, settings manager and training flow manager have the same types
 * the welcome dialog's injector sets, but this class takes its own provider arguments for them.
 */
package com.torbevik.ui.training;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingFlowManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrainingVisitWelcomePresenter_MembersInjector implements MembersInjector<TrainingVisitWelcomePresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<LoginController> loginControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrainingFlowManager> trainingFlowManagerProvider;

  /**
   * Only create calls this; the providers are stored unchecked, so a null provider shows up as a
   * NullPointerException at its get() in injectMembers, not here.
   */
  private TrainingVisitWelcomePresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.loginControllerProvider = loginControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.trainingFlowManagerProvider = trainingFlowManagerProvider;
  }

  @Override
  public void injectMembers(TrainingVisitWelcomePresenter instance) {
    // No value is cached between calls: injecting two presenters makes sixteen get() calls, two
    // per provider, and whether they return shared objects depends on how each provider's binding
    // is scoped.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on the writes are direct field assignments; if a get() throws, for example the
    // login controller's, the dispatcher and state holder are already set while the settings
    // manager and training flow manager are not.
    injectDispatcher(instance, dispatcherProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectLoginController(instance, loginControllerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrainingFlowManager(instance, trainingFlowManagerProvider.get());
  }

  public static MembersInjector<TrainingVisitWelcomePresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
      Provider<LoginController> loginControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider) {
    return new TrainingVisitWelcomePresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, stateHolderProvider, loginControllerProvider, settingsManagerProvider, trainingFlowManagerProvider);
  }

  /**
   * Each static method writes one field with no checks, so it can set a single dependency without
   * a provider and stores null if given; the target fields must be visible from this package.
   */
  public static void injectDispatcher(TrainingVisitWelcomePresenter instance,
                                      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectStateHolder(TrainingVisitWelcomePresenter instance,
                                       StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectLoginController(TrainingVisitWelcomePresenter instance,
                                           LoginController loginController) {
    instance.loginController = loginController;
  }

  public static void injectSettingsManager(TrainingVisitWelcomePresenter instance,
                                           SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrainingFlowManager(TrainingVisitWelcomePresenter instance,
                                               TrainingFlowManager trainingFlowManager) {
    instance.trainingFlowManager = trainingFlowManager;
  }
}
