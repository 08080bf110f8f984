/*
 * Supplies TytoClinicianDashboardManager objects from
 * DomainModule.provideClinicianDashboardManager, feeding it a ClinicianRepository and a
 * SettingsManager taken from providers. create wraps the module and both providers. get resolves
 * the repository first, then the settings manager, and the static method rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DomainModule_ProvideClinicianDashboardManagerFactory implements Factory<TytoClinicianDashboardManager> {
  private final DomainModule module;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DomainModule_ProvideClinicianDashboardManagerFactory(DomainModule module,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoClinicianDashboardManager get() {
    // Nothing is cached here, so two get calls run the module method twice and can return two
    // different managers.
    return provideClinicianDashboardManager(module, clinicianRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvideClinicianDashboardManagerFactory create(DomainModule module,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideClinicianDashboardManagerFactory(module, clinicianRepositoryProvider, settingsManagerProvider);
  }

  // Static, so code that already holds a repository and a settings manager can build the manager
  // without a factory. It applies the same null check as get.
  public static TytoClinicianDashboardManager provideClinicianDashboardManager(DomainModule instance,
      ClinicianRepository clinicianRepository, SettingsManager settingsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideClinicianDashboardManager(clinicianRepository, settingsManager));
  }
}
