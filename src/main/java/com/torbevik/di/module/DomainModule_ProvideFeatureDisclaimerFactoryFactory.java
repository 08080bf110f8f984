/*
 * Builds FeatureDisclaimerFactory instances for Dagger from a DomainModule and four providers.
 * create stores the module and the providers without calling them. Later, get() resolves a
 * DeviceManager, TrainingTracker, SettingsManager and Base64Wrapper and passes them, in that
 * order, to the static provideFeatureDisclaimerFactory, which delegates to the module and rejects
 * a null result.
 */
package com.torbevik.di.module;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideFeatureDisclaimerFactoryFactory implements Factory<FeatureDisclaimerFactory> {
  private final DomainModule module;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  /**
   * Private, so create is the only way in; no provider is called here, so dependencies are
   * resolved only when get() runs.
   */
  private DomainModule_ProvideFeatureDisclaimerFactoryFactory(DomainModule module,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Base64Wrapper> base64WrapperProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.base64WrapperProvider = base64WrapperProvider;
  }

  @Override
  public FeatureDisclaimerFactory get() {
    // Java evaluates arguments left to right, so the providers are called in field order; if one
    // throws, the later ones are not called and the module method is never reached.
    return provideFeatureDisclaimerFactory(module, deviceManagerProvider.get(), trainingTrackerProvider.get(), settingsManagerProvider.get(), base64WrapperProvider.get());
  }

  public static DomainModule_ProvideFeatureDisclaimerFactoryFactory create(DomainModule module,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<Base64Wrapper> base64WrapperProvider) {
    return new DomainModule_ProvideFeatureDisclaimerFactoryFactory(module, deviceManagerProvider, trainingTrackerProvider, settingsManagerProvider, base64WrapperProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the result without providers;
   * the argument order must match the module method's parameters.
   */
  public static FeatureDisclaimerFactory provideFeatureDisclaimerFactory(DomainModule instance,
      DeviceManager deviceManager, TrainingTracker trainingTracker, SettingsManager settingsManager,
      Base64Wrapper base64Wrapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureDisclaimerFactory(deviceManager, trainingTracker, settingsManager, base64Wrapper));
  }
}
