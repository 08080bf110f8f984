/*
 * Fills an OnboardingFamilyMembersPresenter with nine dependencies drawn from Providers captured
 * in create. The toolbar manager, step registry and analytics reporter go through the
 * ApiCheckPresenter and NavigationStepPresenter injectors' static setters. The other six are
 * written by this class's own setters: patient controller, registration flow manager, dialog
 * registry, dispatch helper, onboarding module manager and data store. injectMembers reads every
 * provider once per call, shared setters first.
 */
package com.torbevik.ui.onboarding.family_members;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.registration.IRegistrationFlowManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingFamilyMembersPresenter_MembersInjector implements MembersInjector<OnboardingFamilyMembersPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientController> patientControllerProvider;

  private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so instances come only from create. The nine providers are stored, not resolved, so
   * each injection calls get again.
   */
  private OnboardingFamilyMembersPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientControllerProvider = patientControllerProvider;
    this.registrationFlowManagerProvider = registrationFlowManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public void injectMembers(final OnboardingFamilyMembersPresenter instance) {
    // These three targets are reached through other injectors' setters, which take this presenter
    // as their instance argument.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on, each value goes to a field of OnboardingFamilyMembersPresenter itself, through
    // this class's setters.
    injectPatientController(instance, patientControllerProvider.get());
    injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
    // The DialogStepRegistry has its own provider and field, apart from the StepRegistry set
    // above, so the presenter holds both.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectOnboardingModuleManager(instance, onboardingModuleManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * Arguments are forwarded to the constructor in matching order. Each slot has a distinct
   * Provider type, so a swapped pair will not compile.
   */
  public static MembersInjector<OnboardingFamilyMembersPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientController> patientControllerProvider,
      Provider<IRegistrationFlowManager> registrationFlowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<DataStore> dataStoreProvider) {
    return new OnboardingFamilyMembersPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientControllerProvider, registrationFlowManagerProvider, dialogRegistryProvider, dispatchUtilHandlerProvider, onboardingModuleManagerProvider, dataStoreProvider);
  }

  public static void injectPatientController(OnboardingFamilyMembersPresenter instance,
      PatientController patientController) {
    // A direct write from this package, so patientController, and each field set by the setters
    // below, must not be private in the presenter.
    instance.patientController = patientController;
  }

  public static void injectRegistrationFlowManager(OnboardingFamilyMembersPresenter instance,
      IRegistrationFlowManager registrationFlowManager) {
    instance.registrationFlowManager = registrationFlowManager;
  }

  public static void injectDialogRegistry(OnboardingFamilyMembersPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDispatchUtilHandler(OnboardingFamilyMembersPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    // Stores the DispatchUtilHandler exactly as the provider returned it. No copy and no null
    // check is made here.
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectOnboardingModuleManager(OnboardingFamilyMembersPresenter instance,
      OnboardingModuleManager onboardingModuleManager) {
    instance.onboardingModuleManager = onboardingModuleManager;
  }

  public static void injectDataStore(OnboardingFamilyMembersPresenter instance,
      DataStore dataStore) {
    // The last field set by injectMembers. A failure in any earlier provider means dataStore is
    // never assigned on that call.
    instance.dataStore = dataStore;
  }
}
