/*
 * Supplies the TytoCondition for whether a partner app URL is present, which ConditionModule
 * builds from a StorageHelper. create stores the module together with the StorageHelper provider.
 * get then resolves the helper and returns the module's non-null condition.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.interfaces.StorageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideHasPartnerAppUrlConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  /**
   * Read only inside get, never in create.
   */
  private final Provider<StorageHelper> storageHelperProvider;

  private ConditionModule_ProvideHasPartnerAppUrlConditionFactory(ConditionModule module,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public TytoCondition get() {
    // The helper is fetched on every get call, since this factory keeps no result between calls.
    return provideHasPartnerAppUrlCondition(module, storageHelperProvider.get());
  }

  public static ConditionModule_ProvideHasPartnerAppUrlConditionFactory create(
      ConditionModule module, Provider<StorageHelper> storageHelperProvider) {
    return new ConditionModule_ProvideHasPartnerAppUrlConditionFactory(module, storageHelperProvider);
  }

  public static TytoCondition provideHasPartnerAppUrlCondition(ConditionModule instance,
      StorageHelper storageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideHasPartnerAppUrlCondition(storageHelper));
  }
}
