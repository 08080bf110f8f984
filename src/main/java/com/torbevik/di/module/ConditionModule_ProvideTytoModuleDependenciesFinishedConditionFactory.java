/*
 * Wires the module-dependencies-finished TytoCondition, which ConditionModule builds from an
 * OnboardingModuleManager taken from a provider. The order is create with the module and provider,
 * then get, which resolves the manager and calls the static provide method to build and null-check
 * the condition.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoModuleDependenciesFinishedConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  /**
   * Typed as a Provider so the manager is looked up only when get runs, not when the factory is
   * created.
   */
  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private ConditionModule_ProvideTytoModuleDependenciesFinishedConditionFactory(
      ConditionModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider) {
    this.module = module;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoModuleDependenciesFinishedCondition(module, onboardingModuleManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoModuleDependenciesFinishedConditionFactory create(
      ConditionModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider) {
    return new ConditionModule_ProvideTytoModuleDependenciesFinishedConditionFactory(module, onboardingModuleManagerProvider);
  }

  public static TytoCondition provideTytoModuleDependenciesFinishedCondition(ConditionModule instance,
      OnboardingModuleManager onboardingModuleManager) {
    // A null from the module ends here in an exception rather than a null condition.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoModuleDependenciesFinishedCondition(onboardingModuleManager));
  }
}
