/*
 * Supplies TytoDefaultScheduledVisitStateHolder objects through Dagger's Factory interface, with
 * the same pattern as the notification holder factory: one shared factory, and one new holder per
 * get() call.
 */
package com.torbevik.domain.state_holder.states.scheduled_visit;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link TytoDefaultScheduledVisitStateHolder}.
 */
public final class TytoDefaultScheduledVisitStateHolder_Factory implements Factory<TytoDefaultScheduledVisitStateHolder> {
  @Override
  public TytoDefaultScheduledVisitStateHolder get() {
    return newInstance();
  }

  public static TytoDefaultScheduledVisitStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TytoDefaultScheduledVisitStateHolder newInstance() {
    return new TytoDefaultScheduledVisitStateHolder();
  }

  /**
   * JVM class initialization runs once, so every create() caller receives the identical factory
   * object.
   */
  private static final class InstanceHolder {
    static final TytoDefaultScheduledVisitStateHolder_Factory INSTANCE = new TytoDefaultScheduledVisitStateHolder_Factory();
  }
}
