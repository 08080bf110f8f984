/*
 * Fills the dependency fields of an already built PatientHistoryForProPresenter as a Dagger
 * MembersInjector. create stores seven providers, and each injectMembers call takes one value from
 * every provider and hands it to a setter. The toolbar manager, step registry and analytics
 * reporter go through static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector, so the presenter must be assignable to the types those
 * helpers accept. The other four values are written straight into package-visible fields by the
 * helpers at the end of this class.
 */
package com.torbevik.ui.patient_history.fragments;

import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientHistoryForProPresenter_MembersInjector implements MembersInjector<PatientHistoryForProPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  /**
   * Private, so instances come only from create. Providers are stored without a null check, so a
   * null one fails only when injectMembers calls get on it.
   */
  private PatientHistoryForProPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<MainController> mainControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
  }

  @Override
  public void injectMembers(PatientHistoryForProPresenter instance) {
    // Values are fetched and set one at a time in this order. If a get call throws, fields set
    // before it keep their new values and later ones are left untouched. A second call overwrites
    // all seven fields.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectMainController(instance, mainControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
  }

  /**
   * Each provider has its own type argument and generics are invariant, so passing them in the
   * wrong order fails to compile instead of crossing fields.
   */
  public static MembersInjector<PatientHistoryForProPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<MainController> mainControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider) {
    return new PatientHistoryForProPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, mainControllerProvider, settingsControllerProvider, dispatcherProvider, flowManagerProvider);
  }

  /**
   * Public and static so other injectors can reuse it, the way injectMembers reuses the helpers of
   * the ApiCheckPresenter and NavigationStepPresenter injectors. The value is stored as given,
   * null included.
   */
  public static void injectMainController(PatientHistoryForProPresenter instance,
      MainController mainController) {
    instance.mainController = mainController;
  }

  public static void injectSettingsController(PatientHistoryForProPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectDispatcher(PatientHistoryForProPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectFlowManager(PatientHistoryForProPresenter instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }
}
