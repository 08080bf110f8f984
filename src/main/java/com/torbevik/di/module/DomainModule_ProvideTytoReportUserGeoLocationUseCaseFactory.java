/*
 * Supplies a TytoReportUserGeoLocationUseCase to Dagger, assembled by DomainModule from an
 * IAndroidLocationManager, a UserRepository and a SettingsManager. On each call, get resolves the
 * three providers in that order and forwards them through the static
 * provideTytoReportUserGeoLocationUseCase. That method rejects a null result from the module.
 * create wraps the private constructor and is how the factory is obtained.
 */
package com.torbevik.di.module;

import com.torbevik.core.location.IAndroidLocationManager;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.device_management.TytoReportUserGeoLocationUseCase;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTytoReportUserGeoLocationUseCaseFactory implements Factory<TytoReportUserGeoLocationUseCase> {
  private final DomainModule module;

  /**
   * Held as a Provider so the location manager is not obtained until a use case is actually
   * requested through get.
   */
  private final Provider<IAndroidLocationManager> locationManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private DomainModule_ProvideTytoReportUserGeoLocationUseCaseFactory(DomainModule module,
      Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoReportUserGeoLocationUseCase get() {
    // No instance is cached. Every call asks the providers again and invokes the module method
    // anew.
    return provideTytoReportUserGeoLocationUseCase(module, locationManagerProvider.get(), userRepositoryProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvideTytoReportUserGeoLocationUseCaseFactory create(
      DomainModule module, Provider<IAndroidLocationManager> locationManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideTytoReportUserGeoLocationUseCaseFactory(module, locationManagerProvider, userRepositoryProvider, settingsManagerProvider);
  }

  public static TytoReportUserGeoLocationUseCase provideTytoReportUserGeoLocationUseCase(
      DomainModule module, IAndroidLocationManager locationManager,
      UserRepository userRepository, SettingsManager settingsManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // injected use cases are never null.
    return Preconditions.checkNotNullFromProvides(module.provideTytoReportUserGeoLocationUseCase(locationManager, userRepository, settingsManager));
  }
}
