/*
 * Supplies the TytoCondition for enabling smart checkup, which ConditionModule builds from a
 * SettingsManager. get reads the settings manager from its provider on each call and passes it to
 * the static provide method. That method forwards it to the module and rejects a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideEnableSmartCheckupConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideEnableSmartCheckupConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideEnableSmartCheckupCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideEnableSmartCheckupConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideEnableSmartCheckupConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideEnableSmartCheckupCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    // A null from the module method ends in a NullPointerException here, rather than handing a
    // null condition to whatever injected it.
    return Preconditions.checkNotNullFromProvides(instance.provideEnableSmartCheckupCondition(settingsManager));
  }
}
