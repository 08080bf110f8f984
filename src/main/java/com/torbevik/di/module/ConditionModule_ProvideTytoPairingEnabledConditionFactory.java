/*
 * Builds the pairing-enabled TytoCondition from two inputs, a SettingsManager and a StorageHelper,
 * through ConditionModule. create captures the module and both providers, and get resolves both
 * and passes them in the same order to the static provide method, which calls the module and
 * null-checks its result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoPairingEnabledConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * A second, separate provider; the two dependencies are resolved on their own and never through
   * each other.
   */
  private final Provider<StorageHelper> storageHelperProvider;

  private ConditionModule_ProvideTytoPairingEnabledConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public TytoCondition get() {
    // Java evaluates arguments left to right, so SettingsManager is resolved before StorageHelper,
    // and if either provider throws, the module method is not reached.
    return provideTytoPairingEnabledCondition(module, settingsManagerProvider.get(), storageHelperProvider.get());
  }

  public static ConditionModule_ProvideTytoPairingEnabledConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new ConditionModule_ProvideTytoPairingEnabledConditionFactory(module, settingsManagerProvider, storageHelperProvider);
  }

  public static TytoCondition provideTytoPairingEnabledCondition(ConditionModule instance,
      SettingsManager settingsManager, StorageHelper storageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoPairingEnabledCondition(settingsManager, storageHelper));
  }
}
