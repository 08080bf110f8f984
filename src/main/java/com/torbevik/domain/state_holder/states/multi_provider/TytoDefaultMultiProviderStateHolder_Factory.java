/*
 * Supplies TytoDefaultMultiProviderStateHolder objects for Dagger. The holder takes no arguments,
 * so create returns one shared factory and each get builds a new holder through newInstance.
 */
package com.torbevik.domain.state_holder.states.multi_provider;

import dagger.internal.Factory;

public final class TytoDefaultMultiProviderStateHolder_Factory implements Factory<TytoDefaultMultiProviderStateHolder> {
  @Override
  public TytoDefaultMultiProviderStateHolder get() {
    return newInstance();
  }

  public static TytoDefaultMultiProviderStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TytoDefaultMultiProviderStateHolder newInstance() {
    return new TytoDefaultMultiProviderStateHolder();
  }

  /**
   * The factory is held in a nested class, so it is created the first time create reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final TytoDefaultMultiProviderStateHolder_Factory INSTANCE = new TytoDefaultMultiProviderStateHolder_Factory();
  }
}
