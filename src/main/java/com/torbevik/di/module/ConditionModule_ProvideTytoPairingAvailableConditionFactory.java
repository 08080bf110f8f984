/*
 * Supplies the pairing-available TytoCondition by passing a SettingsManager from a provider into
 * ConditionModule. create stores the module and provider, and each get call resolves the settings
 * and builds the condition through the static provide method.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoPairingAvailableConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoPairingAvailableConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    // No result is kept between calls, so two get calls make two calls to the module method.
    return provideTytoPairingAvailableCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoPairingAvailableConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideTytoPairingAvailableConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideTytoPairingAvailableCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    // The module's result is null-checked before it is returned to any caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoPairingAvailableCondition(settingsManager));
  }
}
