/*
 * Supplies a PatientsHistoryService by taking a PatientsHistoryController and a SettingsController
 * from their providers when get() runs and handing both to
 * DomainModule.providePatientsHistoryService. The create method only records the providers. The
 * static helper rejects a null result from the module with a NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.history.PatientsHistoryController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.ui.patient_history.fragments.PatientsHistoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvidePatientsHistoryServiceFactory
    implements Factory<PatientsHistoryService> {
  private final DomainModule module;

  private final Provider<PatientsHistoryController> controllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private DomainModule_ProvidePatientsHistoryServiceFactory(
      DomainModule module,
      Provider<PatientsHistoryController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public PatientsHistoryService get() {
    // The controller is fetched before the settings controller, and both are fetched again on
    // every call. Whether callers share one service therefore depends on the providers and the
    // module, not on this class.
    return providePatientsHistoryService(
        module, controllerProvider.get(), settingsControllerProvider.get());
  }

  public static DomainModule_ProvidePatientsHistoryServiceFactory create(
      DomainModule module,
      Provider<PatientsHistoryController> controllerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new DomainModule_ProvidePatientsHistoryServiceFactory(
        module, controllerProvider, settingsControllerProvider);
  }

  public static PatientsHistoryService providePatientsHistoryService(
      DomainModule instance,
      PatientsHistoryController controller,
      SettingsController settingsController) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePatientsHistoryService(controller, settingsController));
  }
}
