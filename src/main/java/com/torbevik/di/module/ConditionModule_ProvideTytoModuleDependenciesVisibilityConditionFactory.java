/*
 * Gives the module-dependencies-visibility TytoCondition, made by ConditionModule from an
 * OnboardingModuleManager. It takes the same manager type as the dependencies-finished condition
 * but calls a different module method. get resolves the manager on each call and delegates to the
 * static provide method.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoModuleDependenciesVisibilityConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private ConditionModule_ProvideTytoModuleDependenciesVisibilityConditionFactory(
      ConditionModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider) {
    this.module = module;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
  }

  @Override
  public TytoCondition get() {
    // The manager is resolved before the module method runs, so an exception from the provider
    // means the module is never called.
    return provideTytoModuleDependenciesVisibilityCondition(module, onboardingModuleManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoModuleDependenciesVisibilityConditionFactory create(
      ConditionModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider) {
    return new ConditionModule_ProvideTytoModuleDependenciesVisibilityConditionFactory(module, onboardingModuleManagerProvider);
  }

  public static TytoCondition provideTytoModuleDependenciesVisibilityCondition(
      ConditionModule instance, OnboardingModuleManager onboardingModuleManager) {
    // checkNotNullFromProvides passes a non-null condition through unchanged and throws on null.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoModuleDependenciesVisibilityCondition(onboardingModuleManager));
  }
}
