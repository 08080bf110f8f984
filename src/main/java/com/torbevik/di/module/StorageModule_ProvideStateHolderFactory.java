/*
 * Supplies the StateHolder binding. get() fetches a TytoStateHolders from its provider and hands
 * it to StorageModule.provideStateHolder. The module's answer must be non-null or
 * checkNotNullFromProvides throws. No value is kept between calls, so each get() repeats both the
 * provider lookup and the module call.
 */
package com.torbevik.di.module;

import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoStateHolders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideStateHolderFactory implements Factory<StateHolder> {
  private final StorageModule module;

  /**
   * Its element type must match the parameter of StorageModule.provideStateHolder, because get()
   * passes the provided value straight through.
   */
  private final Provider<TytoStateHolders> tytoStateHoldersProvider;

  private StorageModule_ProvideStateHolderFactory(StorageModule module,
      Provider<TytoStateHolders> tytoStateHoldersProvider) {
    this.module = module;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
  }

  @Override
  public StateHolder get() {
    return provideStateHolder(module, tytoStateHoldersProvider.get());
  }

  public static StorageModule_ProvideStateHolderFactory create(StorageModule module,
      Provider<TytoStateHolders> tytoStateHoldersProvider) {
    return new StorageModule_ProvideStateHolderFactory(module, tytoStateHoldersProvider);
  }

  public static StateHolder provideStateHolder(StorageModule instance,
      TytoStateHolders tytoStateHolders) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateHolder(tytoStateHolders));
  }
}
