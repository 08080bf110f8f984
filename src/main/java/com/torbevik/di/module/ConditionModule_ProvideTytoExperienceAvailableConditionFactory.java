/*
 * Supplies the TytoCondition returned by ConditionModule.provideTytoExperienceAvailableCondition,
 * which is built from a SettingsManager. get pulls a settings manager from its provider and passes
 * it to the static provide method. That method calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoExperienceAvailableConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoExperienceAvailableConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    // No state carries over between calls: each get resolves the settings manager again and asks
    // the module for a condition.
    return provideTytoExperienceAvailableCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoExperienceAvailableConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideTytoExperienceAvailableConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideTytoExperienceAvailableCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoExperienceAvailableCondition(settingsManager));
  }
}
