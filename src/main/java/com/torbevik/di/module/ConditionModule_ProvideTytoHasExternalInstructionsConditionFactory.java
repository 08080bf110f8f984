/*
 * Produces the TytoCondition tied to external instructions, which ConditionModule builds from a
 * TytoExternalInstructionsManager. Control runs from create to get to the static provide method,
 * which calls the module and null-checks the result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoHasExternalInstructionsConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  /**
   * Held as a provider, not an instance, so the manager is resolved at each get call rather than
   * when the factory is constructed.
   */
  private final Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider;

  private ConditionModule_ProvideTytoHasExternalInstructionsConditionFactory(ConditionModule module,
      Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider) {
    this.module = module;
    this.tytoExternalInstructionsManagerProvider = tytoExternalInstructionsManagerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoHasExternalInstructionsCondition(module, tytoExternalInstructionsManagerProvider.get());
  }

  public static ConditionModule_ProvideTytoHasExternalInstructionsConditionFactory create(
      ConditionModule module,
      Provider<TytoExternalInstructionsManager> tytoExternalInstructionsManagerProvider) {
    return new ConditionModule_ProvideTytoHasExternalInstructionsConditionFactory(module, tytoExternalInstructionsManagerProvider);
  }

  public static TytoCondition provideTytoHasExternalInstructionsCondition(ConditionModule instance,
      TytoExternalInstructionsManager tytoExternalInstructionsManager) {
    // If the module returns null, Dagger's checkNotNullFromProvides throws a NullPointerException
    // here instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoHasExternalInstructionsCondition(tytoExternalInstructionsManager));
  }
}
