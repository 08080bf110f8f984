/*
 * Turns a TytoDefaultStateHolders into the TytoStateHolders binding through
 * StorageModule.provideTytoStateHolders. get() pulls the default holders from the provider and
 * passes them on. The module's result is checked for null before it is returned. Nothing is stored
 * between calls.
 */
package com.torbevik.di.module;

import com.torbevik.domain.state_holder.states.TytoDefaultStateHolders;
import com.torbevik.domain.state_holder.states.TytoStateHolders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideTytoStateHoldersFactory implements Factory<TytoStateHolders> {
  private final StorageModule module;

  /**
   * Despite its name, this provider yields TytoDefaultStateHolders, which is the module method's
   * input, not the TytoStateHolders this factory returns.
   */
  private final Provider<TytoDefaultStateHolders> tytoStateHoldersProvider;

  private StorageModule_ProvideTytoStateHoldersFactory(StorageModule module,
      Provider<TytoDefaultStateHolders> tytoStateHoldersProvider) {
    this.module = module;
    this.tytoStateHoldersProvider = tytoStateHoldersProvider;
  }

  @Override
  public TytoStateHolders get() {
    return provideTytoStateHolders(module, tytoStateHoldersProvider.get());
  }

  public static StorageModule_ProvideTytoStateHoldersFactory create(StorageModule module,
      Provider<TytoDefaultStateHolders> tytoStateHoldersProvider) {
    return new StorageModule_ProvideTytoStateHoldersFactory(module, tytoStateHoldersProvider);
  }

  public static TytoStateHolders provideTytoStateHolders(StorageModule instance,
      TytoDefaultStateHolders tytoStateHolders) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoStateHolders(tytoStateHolders));
  }
}
