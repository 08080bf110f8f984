/*
 * Supplies the TytoNativeLibBridge, which CrossPlatformModule builds from a DataStore. get
 * resolves the DataStore from its provider and delegates to the static provide method, which calls
 * the module and throws if it returns null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.jni.TytoNativeLibBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrossPlatformModule_ProvideTytoNativeLibBridgeFactory implements Factory<TytoNativeLibBridge> {
  private final CrossPlatformModule module;

  private final Provider<DataStore> dataStoreProvider;

  private CrossPlatformModule_ProvideTytoNativeLibBridgeFactory(CrossPlatformModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TytoNativeLibBridge get() {
    // The bridge is built again on every call; any sharing of one bridge must come from whoever
    // wraps this factory.
    return provideTytoNativeLibBridge(module, dataStoreProvider.get());
  }

  public static CrossPlatformModule_ProvideTytoNativeLibBridgeFactory create(
      CrossPlatformModule module, Provider<DataStore> dataStoreProvider) {
    return new CrossPlatformModule_ProvideTytoNativeLibBridgeFactory(module, dataStoreProvider);
  }

  public static TytoNativeLibBridge provideTytoNativeLibBridge(CrossPlatformModule instance,
      DataStore dataStore) {
    // checkNotNullFromProvides makes a null bridge from the module fail here rather than later.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoNativeLibBridge(dataStore));
  }
}
