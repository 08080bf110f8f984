/*
 * Supplies the schedule-visit TytoCondition by handing a SettingsManager to ConditionModule.
 * Callers obtain the factory through create, then call get, which resolves the settings and goes
 * through the static provide method for construction and the null check.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoShowScheduleVisitConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoShowScheduleVisitConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    // Each call resolves SettingsManager anew and builds a new condition; this factory holds no
    // result between calls.
    return provideTytoShowScheduleVisitCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoShowScheduleVisitConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideTytoShowScheduleVisitConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideTytoShowScheduleVisitCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    // A null result from the module makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoShowScheduleVisitCondition(settingsManager));
  }
}
