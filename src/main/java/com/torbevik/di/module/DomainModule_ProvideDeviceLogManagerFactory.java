/*
 * Supplies DeviceLogManager objects by resolving an Android Context and passing it to
 * DomainModule.provideDeviceLogManager. A null result is rejected.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.device.log.DeviceLogManager;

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
public final class DomainModule_ProvideDeviceLogManagerFactory implements Factory<DeviceLogManager> {
  private final DomainModule module;

  private final Provider<Context> contextProvider;

  private DomainModule_ProvideDeviceLogManagerFactory(DomainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceLogManager get() {
    // Which Context arrives is decided by the binding behind contextProvider, not by this factory.
    return provideDeviceLogManager(module, contextProvider.get());
  }

  public static DomainModule_ProvideDeviceLogManagerFactory create(DomainModule module,
      Provider<Context> contextProvider) {
    return new DomainModule_ProvideDeviceLogManagerFactory(module, contextProvider);
  }

  public static DeviceLogManager provideDeviceLogManager(DomainModule instance, Context context) {
    // Code that already holds a Context can call this directly. It throws instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceLogManager(context));
  }
}
