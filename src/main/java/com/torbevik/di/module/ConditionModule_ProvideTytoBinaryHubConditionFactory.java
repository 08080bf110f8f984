/*
 * Supplies the TytoCondition returned by ConditionModule.provideTytoBinaryHubCondition, which
 * needs no other inputs. get defers to the static provide method, which calls the module and
 * throws a NullPointerException on a null result.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConditionModule_ProvideTytoBinaryHubConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private ConditionModule_ProvideTytoBinaryHubConditionFactory(ConditionModule module) {
    this.module = module;
  }

  @Override
  public TytoCondition get() {
    // Nothing is cached, so each call asks the module again.
    return provideTytoBinaryHubCondition(module);
  }

  public static ConditionModule_ProvideTytoBinaryHubConditionFactory create(ConditionModule module) {
    return new ConditionModule_ProvideTytoBinaryHubConditionFactory(module);
  }

  public static TytoCondition provideTytoBinaryHubCondition(ConditionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoBinaryHubCondition());
  }
}
