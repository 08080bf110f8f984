/*
 * Creates the health-profile-available TytoCondition by passing a SettingsManager into
 * ConditionModule. The instance path through get and the static path share one provide method, so
 * both give the same construction and the same null check.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoHealthProfileAvailableConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoHealthProfileAvailableConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoHealthProfileAvailableCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoHealthProfileAvailableConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    // The constructor is private, so create is the only way to get this factory; it stores both
    // arguments without calling either of them.
    return new ConditionModule_ProvideTytoHealthProfileAvailableConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideTytoHealthProfileAvailableCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoHealthProfileAvailableCondition(settingsManager));
  }
}
