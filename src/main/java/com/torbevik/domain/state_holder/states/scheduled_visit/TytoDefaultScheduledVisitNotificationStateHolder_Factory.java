/*
 * Supplies TytoDefaultScheduledVisitNotificationStateHolder objects through Dagger's Factory
 * interface; create() always returns the same factory, and get() simply forwards to newInstance().
 */
package com.torbevik.domain.state_holder.states.scheduled_visit;

import dagger.internal.Factory;

/**
 * A {@link Factory} for {@link TytoDefaultScheduledVisitNotificationStateHolder}.
 */
public final class TytoDefaultScheduledVisitNotificationStateHolder_Factory implements Factory<TytoDefaultScheduledVisitNotificationStateHolder> {
  @Override
  public TytoDefaultScheduledVisitNotificationStateHolder get() {
    return newInstance();
  }

  public static TytoDefaultScheduledVisitNotificationStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Uses the no-argument constructor, so two calls give two distinct holders that share no state
   * through this factory.
   */
  public static TytoDefaultScheduledVisitNotificationStateHolder newInstance() {
    return new TytoDefaultScheduledVisitNotificationStateHolder();
  }

  /**
   * Loaded on the first create() call, which builds INSTANCE exactly once.
   */
  private static final class InstanceHolder {
    static final TytoDefaultScheduledVisitNotificationStateHolder_Factory INSTANCE = new TytoDefaultScheduledVisitNotificationStateHolder_Factory();
  }
}
