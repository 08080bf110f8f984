/*
 * Sets three fields of a BiometricSaveCredentialsDialog (storage helper, analytics manager and
 * step registry) through Dagger's MembersInjector contract. create is the only way to build it,
 * since the constructor is private, and the three providers it stores are kept for the injector's
 * life. Each injectMembers call runs get() on every provider again and routes each value through a
 * static setter that assigns the field directly, so those fields can't be private.
 */
package com.torbevik.ui.base.dialog.tytodialog;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.flows.core.StepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BiometricSaveCredentialsDialog_MembersInjector implements MembersInjector<BiometricSaveCredentialsDialog> {
  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private BiometricSaveCredentialsDialog_MembersInjector(Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StepRegistry> stepRegistryProvider) {
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.stepRegistryProvider = stepRegistryProvider;
  }

  @Override
  public void injectMembers(BiometricSaveCredentialsDialog instance) {
    // Fields are filled in this fixed order; if a provider throws partway, the fields before it
    // stay set and the ones after keep their old values.
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStepRegistry(instance, stepRegistryProvider.get());
  }

  public static MembersInjector<BiometricSaveCredentialsDialog> create(
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StepRegistry> stepRegistryProvider) {
    return new BiometricSaveCredentialsDialog_MembersInjector(storageHelperProvider, analyticsReporterProvider, stepRegistryProvider);
  }

  public static void injectStorageHelper(BiometricSaveCredentialsDialog instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectAnalyticsReporter(BiometricSaveCredentialsDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectStepRegistry(BiometricSaveCredentialsDialog instance,
      StepRegistry stepRegistry) {
    instance.stepRegistry = stepRegistry;
  }
}
