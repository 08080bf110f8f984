/*
 * Sets the dependencies of an already constructed InsuranceDetailsInputPresenter from eleven
 * Dagger providers gathered by create. injectMembers fills three inherited dependencies first,
 * using ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. It then
 * sets the remaining eight through this class's public static setters, which assign the
 * presenter's package-visible fields directly. The presenter's code must not use these fields
 * until injection has finished.
 */
package com.torbevik.ui.teladoc;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InsuranceDetailsInputPresenter_MembersInjector implements MembersInjector<InsuranceDetailsInputPresenter> {
  /**
   * Eleven providers, each resolved only inside injectMembers. The first three feed setters owned
   * by other injectors, and the other eight feed setters in this class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Keeps the providers as passed, without validation. A null provider fails with a
   * NullPointerException only when injectMembers calls its get().
   */
  private InsuranceDetailsInputPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DataStore> dataStoreProvider, Provider<PatientManager> patientManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * Each call fetches one value per provider and overwrites the matching field. Calling it again
   * on the same presenter replaces all eleven fields.
   */
  @Override
  public void injectMembers(InsuranceDetailsInputPresenter instance) {
    // The toolbar manager, step registry and analytics reporter are set through the helpers of
    // other injectors, before any of this presenter's own fields. This matches Dagger's order of
    // injecting members declared higher up first. That is why this class has no setters for those
    // three.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // The own fields follow in declaration order. None of these setters reads another field, so
    // the order only matters if a provider's get() has side effects. An exception leaves every
    // later field unassigned.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * Passes the providers positionally to the private constructor. All eleven have different type
   * arguments, so putting an argument in the wrong position fails to compile instead of wiring the
   * wrong dependency.
   */
  public static MembersInjector<InsuranceDetailsInputPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<DataStore> dataStoreProvider, Provider<PatientManager> patientManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new InsuranceDetailsInputPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, settingsManagerProvider, settingsControllerProvider, dataStoreProvider, patientManagerProvider, tytoServiceLinesDataHolderProvider, userManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * The value is a DialogStepRegistry, but on this presenter it is stored in a field named
   * dialogRegistry, so the setter's name follows that field.
   */
  public static void injectDialogRegistry(InsuranceDetailsInputPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectSettingsManager(InsuranceDetailsInputPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSettingsController(InsuranceDetailsInputPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Overwrites the data store field with the argument, including null, and performs no other
   * action.
   */
  public static void injectDataStore(InsuranceDetailsInputPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectPatientManager(InsuranceDetailsInputPresenter instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }

  public static void injectTytoServiceLinesDataHolder(InsuranceDetailsInputPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectUserManager(InsuranceDetailsInputPresenter instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * The final setter called by injectMembers. Once it returns, all eleven dependencies are set, so
   * the presenter may start using them.
   */
  public static void injectDispatchUtilHandler(InsuranceDetailsInputPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
