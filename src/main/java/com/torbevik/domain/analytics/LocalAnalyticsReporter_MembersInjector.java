/*
 * Fills the injected fields of a LocalAnalyticsReporter, including the three it inherits from
 * AnalyticsReporterBase. injectMembers first sets the inherited fields through the base injector's
 * static methods, then sets its own analyticsLogger. One call therefore leaves every injected
 * field of the object filled.
 */
package com.torbevik.domain.analytics;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsLoggerManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalAnalyticsReporter_MembersInjector implements MembersInjector<LocalAnalyticsReporter> {
  private final Provider<ContextProvider> contextProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AnalyticsLoggerManager> analyticsLoggerProvider;

  private LocalAnalyticsReporter_MembersInjector(Provider<ContextProvider> contextProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsLoggerManager> analyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(LocalAnalyticsReporter instance) {
    // Passing a LocalAnalyticsReporter where an AnalyticsReporterBase is expected compiles only
    // because it is a subclass. If that relation changes, these three calls stop compiling.
    AnalyticsReporterBase_MembersInjector.injectContextProvider(instance, contextProvider.get());
    AnalyticsReporterBase_MembersInjector.injectStorageHelper(instance, storageHelperProvider.get());
    AnalyticsReporterBase_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    // Set last, so a provider that throws earlier leaves this field unassigned. The value is
    // written with no null check.
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  public static MembersInjector<LocalAnalyticsReporter> create(
      Provider<ContextProvider> contextProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsLoggerManager> analyticsLoggerProvider) {
    return new LocalAnalyticsReporter_MembersInjector(contextProvider, storageHelperProvider, dataStoreProvider, analyticsLoggerProvider);
  }

  public static void injectAnalyticsLogger(LocalAnalyticsReporter instance,
      AnalyticsLoggerManager analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
