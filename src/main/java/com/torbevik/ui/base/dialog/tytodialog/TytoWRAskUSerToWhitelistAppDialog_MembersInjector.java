/*
 * Fills a TytoWRAskUSerToWhitelistAppDialog's storage helper and analytics manager through
 * Dagger's MembersInjector contract. create is the sole entry point since the constructor is
 * private; the injector keeps two providers and, on each injectMembers call, requests a value from
 * each and passes it to a static setter that writes the field directly.
 */
package com.torbevik.ui.base.dialog.tytodialog;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoWRAskUSerToWhitelistAppDialog_MembersInjector implements MembersInjector<TytoWRAskUSerToWhitelistAppDialog> {
  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private TytoWRAskUSerToWhitelistAppDialog_MembersInjector(
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(TytoWRAskUSerToWhitelistAppDialog instance) {
    // Storage is set before analytics; a null instance throws only after the storage provider's
    // get() has already run.
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<TytoWRAskUSerToWhitelistAppDialog> create(
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TytoWRAskUSerToWhitelistAppDialog_MembersInjector(storageHelperProvider, analyticsReporterProvider);
  }

  public static void injectStorageHelper(TytoWRAskUSerToWhitelistAppDialog instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectAnalyticsReporter(TytoWRAskUSerToWhitelistAppDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
