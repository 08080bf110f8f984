/*
 * Fills a CcmWellDoneDialog's storage helper and analytics manager through Dagger's
 * MembersInjector contract. The injector built by create holds two providers; injectMembers calls
 * get() on each once and hands the values to static setters that assign the fields directly.
 */
package com.torbevik.ui.base.dialog.tytodialog;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmWellDoneDialog_MembersInjector implements MembersInjector<CcmWellDoneDialog> {
  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private CcmWellDoneDialog_MembersInjector(Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(CcmWellDoneDialog instance) {
    // A null dialog fails here with a NullPointerException before any field is written; storage is
    // always set before analytics.
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<CcmWellDoneDialog> create(
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new CcmWellDoneDialog_MembersInjector(storageHelperProvider, analyticsReporterProvider);
  }

  public static void injectStorageHelper(CcmWellDoneDialog instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectAnalyticsReporter(CcmWellDoneDialog instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
