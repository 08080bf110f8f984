/*
 * Supplies the TytoCondition for a personalized asthma program straight from ConditionModule, with
 * no injected inputs at all. The factory holds only the module. get calls the static provide
 * method, which asks the module for the condition and throws a NullPointerException if it returns
 * null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConditionModule_ProvideIsPatientAsthmaProgramPersonalizedConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private ConditionModule_ProvideIsPatientAsthmaProgramPersonalizedConditionFactory(
      ConditionModule module) {
    this.module = module;
  }

  @Override
  public TytoCondition get() {
    // Every call reaches the module again, and no value is kept here.
    return provideIsPatientAsthmaProgramPersonalizedCondition(module);
  }

  public static ConditionModule_ProvideIsPatientAsthmaProgramPersonalizedConditionFactory create(
      ConditionModule module) {
    return new ConditionModule_ProvideIsPatientAsthmaProgramPersonalizedConditionFactory(module);
  }

  public static TytoCondition provideIsPatientAsthmaProgramPersonalizedCondition(
      ConditionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsPatientAsthmaProgramPersonalizedCondition());
  }
}
