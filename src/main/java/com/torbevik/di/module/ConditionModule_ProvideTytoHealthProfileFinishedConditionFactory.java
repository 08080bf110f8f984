/*
 * Yields the health-profile-finished TytoCondition, built by ConditionModule from a
 * TrainingTracker. get resolves the tracker from the stored provider and hands module and tracker
 * to the static provide method. Its checkNotNullFromProvides call turns a null module result into
 * an exception.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoHealthProfileFinishedConditionFactory implements Factory<TytoCondition> {
  /**
   * Set once in the constructor and final, so every get call on this factory goes to the same
   * module instance.
   */
  private final ConditionModule module;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private ConditionModule_ProvideTytoHealthProfileFinishedConditionFactory(ConditionModule module,
      Provider<TrainingTracker> trainingTrackerProvider) {
    this.module = module;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoHealthProfileFinishedCondition(module, trainingTrackerProvider.get());
  }

  public static ConditionModule_ProvideTytoHealthProfileFinishedConditionFactory create(
      ConditionModule module, Provider<TrainingTracker> trainingTrackerProvider) {
    return new ConditionModule_ProvideTytoHealthProfileFinishedConditionFactory(module, trainingTrackerProvider);
  }

  public static TytoCondition provideTytoHealthProfileFinishedCondition(ConditionModule instance,
      TrainingTracker trainingTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoHealthProfileFinishedCondition(trainingTracker));
  }
}
