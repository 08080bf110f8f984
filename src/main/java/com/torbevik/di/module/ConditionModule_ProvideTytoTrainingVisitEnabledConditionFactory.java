/*
 * Builds the training-visit-enabled TytoCondition, with ConditionModule doing the construction
 * from a SettingsManager. create stores the module and settings provider, and get resolves the
 * settings and calls the static provide method, which null-checks what the module returns.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoTrainingVisitEnabledConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  /**
   * Final and assigned once, so the source of SettingsManager cannot change for the life of this
   * factory.
   */
  private final Provider<SettingsManager> settingsManagerProvider;

  private ConditionModule_ProvideTytoTrainingVisitEnabledConditionFactory(ConditionModule module,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoTrainingVisitEnabledCondition(module, settingsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoTrainingVisitEnabledConditionFactory create(
      ConditionModule module, Provider<SettingsManager> settingsManagerProvider) {
    return new ConditionModule_ProvideTytoTrainingVisitEnabledConditionFactory(module, settingsManagerProvider);
  }

  public static TytoCondition provideTytoTrainingVisitEnabledCondition(ConditionModule instance,
      SettingsManager settingsManager) {
    // The static entry point lets callers that already hold settings skip the provider and still
    // get the null check.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoTrainingVisitEnabledCondition(settingsManager));
  }
}
