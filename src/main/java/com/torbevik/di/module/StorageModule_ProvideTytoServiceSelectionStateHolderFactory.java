/*
 * Produces the TytoServiceSelectionStateHolder by passing a TytoServiceLinesDataHolder to
 * StorageModule. The data holder is resolved from its provider on each get(), and then the module
 * builds the selection holder from it. If the module returns null, checkNotNullFromProvides throws
 * a NullPointerException. Instances come only from create(), which just stores the module and the
 * provider.
 */
package com.torbevik.di.module;

import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageModule_ProvideTytoServiceSelectionStateHolderFactory implements Factory<TytoServiceSelectionStateHolder> {
  private final StorageModule module;

  /**
   * Source of the lines data that the selection holder is built from; it is consulted once per
   * get().
   */
  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private StorageModule_ProvideTytoServiceSelectionStateHolderFactory(StorageModule module,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.module = module;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public TytoServiceSelectionStateHolder get() {
    // The provider is resolved before the module is called, because Java evaluates arguments
    // first. A failure in the provider therefore stops the call before
    // provideTytoServiceSelectionStateHolder runs.
    return provideTytoServiceSelectionStateHolder(module, tytoServiceLinesDataHolderProvider.get());
  }

  public static StorageModule_ProvideTytoServiceSelectionStateHolderFactory create(
      StorageModule module,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new StorageModule_ProvideTytoServiceSelectionStateHolderFactory(module, tytoServiceLinesDataHolderProvider);
  }

  public static TytoServiceSelectionStateHolder provideTytoServiceSelectionStateHolder(
      StorageModule instance, TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoServiceSelectionStateHolder(tytoServiceLinesDataHolder));
  }
}
