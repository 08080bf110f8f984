/*
 * Supplies IBluetoothAdapterWrapper from the module's no-argument provideIBluetoothAdapterWrapper.
 * get and the static method both run that call, and neither stores the result.
 */
package com.torbevik.di.module;

import com.torbevik.ui.omron.IBluetoothAdapterWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideIBluetoothAdapterWrapperFactory implements Factory<IBluetoothAdapterWrapper> {
  private final AppModule module;

  private AppModule_ProvideIBluetoothAdapterWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IBluetoothAdapterWrapper get() {
    return provideIBluetoothAdapterWrapper(module);
  }

  public static AppModule_ProvideIBluetoothAdapterWrapperFactory create(AppModule module) {
    return new AppModule_ProvideIBluetoothAdapterWrapperFactory(module);
  }

  public static IBluetoothAdapterWrapper provideIBluetoothAdapterWrapper(AppModule instance) {
    // The module must return a non-null wrapper; a null result throws a NullPointerException here
    // instead of reaching the code that injected it.
    return Preconditions.checkNotNullFromProvides(instance.provideIBluetoothAdapterWrapper());
  }
}
