/*
 * Builds SmartCheckupConsentFlowLauncher objects for Dagger from an action dispatcher provider and
 * a data store provider. On each get it asks both providers for a value and hands them to the
 * constructor.
 */
package com.torbevik.domain.smart_checkup;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartCheckupConsentFlowLauncher_Factory implements Factory<SmartCheckupConsentFlowLauncher> {
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DataStore> dataStoreProvider;

  private SmartCheckupConsentFlowLauncher_Factory(Provider<IActionDispatcher> dispatcherProvider,
      Provider<DataStore> dataStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SmartCheckupConsentFlowLauncher get() {
    return newInstance(dispatcherProvider.get(), dataStoreProvider.get());
  }

  public static SmartCheckupConsentFlowLauncher_Factory create(
      Provider<IActionDispatcher> dispatcherProvider, Provider<DataStore> dataStoreProvider) {
    return new SmartCheckupConsentFlowLauncher_Factory(dispatcherProvider, dataStoreProvider);
  }

  /**
   * Calls the constructor directly, so code that already holds both values can build a launcher
   * without providers. The arguments go dispatcher first, then data store.
   */
  public static SmartCheckupConsentFlowLauncher newInstance(IActionDispatcher dispatcher,
      DataStore dataStore) {
    return new SmartCheckupConsentFlowLauncher(dispatcher, dataStore);
  }
}
