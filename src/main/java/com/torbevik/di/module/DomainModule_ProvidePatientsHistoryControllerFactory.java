/*
 * Supplies a PatientsHistoryController on demand. It collects seven dependencies from their
 * providers and passes them, with a DomainModule instance, to that module's
 * providePatientsHistoryController method. Building the factory through create stores only
 * providers, so nothing is resolved until get() runs. Each get() call resolves every provider
 * again and calls the module method again. A null result from the module is turned into a
 * NullPointerException instead of reaching the caller.
 */
package com.torbevik.di.module;

import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.history.PatientsHistoryController;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePatientsHistoryControllerFactory implements Factory<PatientsHistoryController> {
  /**
   * The module whose provide method does the construction. It is stored as given and not checked
   * for null, so a null module only fails later, inside get(), when the static helper calls a
   * method on it.
   */
  private final DomainModule module;

  /**
   * Each dependency is held as a Provider rather than as a value. This lets the factory exist
   * before its dependencies do, and a value is fetched from each one only at get() time.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  /**
   * Private, so create is the only way to obtain an instance. It assigns the fields and does
   * nothing else: no provider is called and nothing is validated.
   */
  private DomainModule_ProvidePatientsHistoryControllerFactory(
      DomainModule module,
      Provider<UserManager> userManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
  }

  @Override
  public PatientsHistoryController get() {
    // Providers are asked in the order the arguments are written, user manager first and dialog
    // step registry last. If one of them throws, the ones after it are never asked and the module
    // method is not called.
    return providePatientsHistoryController(
        module,
        userManagerProvider.get(),
        patientManagerProvider.get(),
        dispatcherProvider.get(),
        flowManagerProvider.get(),
        settingsManagerProvider.get(),
        storageHelperProvider.get(),
        dialogStepRegistryProvider.get());
  }

  public static DomainModule_ProvidePatientsHistoryControllerFactory create(
      DomainModule module,
      Provider<UserManager> userManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    return new DomainModule_ProvidePatientsHistoryControllerFactory(
        module,
        userManagerProvider,
        patientManagerProvider,
        dispatcherProvider,
        flowManagerProvider,
        settingsManagerProvider,
        storageHelperProvider,
        dialogStepRegistryProvider);
  }

  /**
   * Static, so a caller that already holds the resolved values can build the controller without a
   * factory instance. The result passes through Preconditions.checkNotNullFromProvides, which
   * returns it unchanged when it is not null.
   */
  public static PatientsHistoryController providePatientsHistoryController(
      DomainModule instance,
      UserManager userManager,
      PatientManager patientManager,
      IActionDispatcher dispatcher,
      FlowManager flowManager,
      SettingsManager settingsManager,
      StorageHelper storageHelper,
      DialogStepRegistry dialogStepRegistry) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePatientsHistoryController(
            userManager,
            patientManager,
            dispatcher,
            flowManager,
            settingsManager,
            storageHelper,
            dialogStepRegistry));
  }
}
