/*
 * Supplies the family-members-available TytoCondition by asking ConditionModule to build it from a
 * SettingsManager. Callers obtain the factory once through create, and every later get call pulls
 * a SettingsManager from its provider and routes it through the static provide method.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoFamilyMembersAvailableConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoFamilyMembersAvailableConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    // Nothing is cached here, so each get call runs the module method again and returns whatever
    // condition it builds that time.
    return provideTytoFamilyMembersAvailableCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoFamilyMembersAvailableConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideTytoFamilyMembersAvailableConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideTytoFamilyMembersAvailableCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    // A null from the module method makes checkNotNullFromProvides throw, so no null condition is
    // handed onward.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoFamilyMembersAvailableCondition(settingsManager));
  }
}
