/*
 * Supplies CheckupManager objects by passing five dependencies from providers into
 * DomainModule.provideCheckupManager. create is the entry point, because the constructor is
 * private. Every get call resolves the providers in parameter order, and the factory keeps no
 * CheckupManager between calls. Callers that already hold the five instances can call the static
 * provideCheckupManager directly, which throws if the module returns null.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;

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
public final class DomainModule_ProvideCheckupManagerFactory implements Factory<CheckupManager> {
  private final DomainModule module;

  private final Provider<TytoBus> tytoBusProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private DomainModule_ProvideCheckupManagerFactory(DomainModule module,
      Provider<TytoBus> tytoBusProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.tytoBusProvider = tytoBusProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CheckupManager get() {
    // Every get call resolves all five providers again. Whether that yields new or shared TytoBus,
    // DeviceManager and other objects depends on how those providers are bound.
    return provideCheckupManager(module, tytoBusProvider.get(), deviceManagerProvider.get(), patientManagerProvider.get(), settingsManagerProvider.get(), gsonProvider.get());
  }

  public static DomainModule_ProvideCheckupManagerFactory create(DomainModule module,
      Provider<TytoBus> tytoBusProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider) {
    return new DomainModule_ProvideCheckupManagerFactory(module, tytoBusProvider, deviceManagerProvider, patientManagerProvider, settingsManagerProvider, gsonProvider);
  }

  public static CheckupManager provideCheckupManager(DomainModule instance, TytoBus tytoBus,
      DeviceManager deviceManager, PatientManager patientManager,
      SettingsManager settingsManager, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no caller receives a null CheckupManager.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckupManager(tytoBus, deviceManager, patientManager, settingsManager, gson));
  }
}
