/*
 * Supplies TytoDefaultAppRestartStateHolder objects through Dagger's Factory interface: create()
 * returns one shared factory, while get() and newInstance() build a new holder on every call.
 */
package com.torbevik.domain.state_holder.states.restart;

import dagger.internal.Factory;

public final class TytoDefaultAppRestartStateHolder_Factory implements Factory<TytoDefaultAppRestartStateHolder> {
  @Override
  public TytoDefaultAppRestartStateHolder get() {
    return newInstance();
  }

  public static TytoDefaultAppRestartStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TytoDefaultAppRestartStateHolder newInstance() {
    return new TytoDefaultAppRestartStateHolder();
  }

  /**
   * Nested class defers creating the shared factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final TytoDefaultAppRestartStateHolder_Factory INSTANCE = new TytoDefaultAppRestartStateHolder_Factory();
  }
}
