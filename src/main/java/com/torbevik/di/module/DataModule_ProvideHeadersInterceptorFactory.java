/*
 * Produces the OkHttp Interceptor that the module builds from platform info, the data store, a
 * StorageHelper and a TytoNativeLibBridge. get() fetches all four from their providers on each
 * call. It forwards them, together with the held DataModule, to the static
 * provideHeadersInterceptor, which enforces a non-null result. Instances come only from create(),
 * since the constructor is private.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.models.PlatformInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

/**
 * Produces the same Interceptor type as DataModule_ProvideHostInterceptorFactory, so the two are
 * told apart by factory class, not by what get() returns.
 */
public final class DataModule_ProvideHeadersInterceptorFactory implements Factory<Interceptor> {
  private final DataModule module;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  private DataModule_ProvideHeadersInterceptorFactory(DataModule module,
      Provider<PlatformInfo> platformInfoProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider) {
    this.module = module;
    this.platformInfoProvider = platformInfoProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
  }

  @Override
  public Interceptor get() {
    // Providers are resolved in parameter order: platform info, data store, storage helper, then
    // the native bridge. A provider that throws stops the chain before the module is called.
    return provideHeadersInterceptor(module, platformInfoProvider.get(), dataStoreProvider.get(), storageHelperProvider.get(), tytoNativeLibBridgeProvider.get());
  }

  public static DataModule_ProvideHeadersInterceptorFactory create(DataModule module,
      Provider<PlatformInfo> platformInfoProvider, Provider<DataStore> dataStoreProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider) {
    return new DataModule_ProvideHeadersInterceptorFactory(module, platformInfoProvider, dataStoreProvider, storageHelperProvider, tytoNativeLibBridgeProvider);
  }

  public static Interceptor provideHeadersInterceptor(DataModule instance, PlatformInfo platformInfo,
      DataStore dataStore, StorageHelper storageHelper, TytoNativeLibBridge bridge) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeadersInterceptor(platformInfo, dataStore, storageHelper, bridge));
  }
}
