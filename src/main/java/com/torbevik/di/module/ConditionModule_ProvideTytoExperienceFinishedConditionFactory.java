/*
 * Supplies the TytoCondition returned by ConditionModule.provideTytoExperienceFinishedCondition,
 * which is built from a TrainingTracker. create stores the module and the tracker provider. get
 * resolves the tracker at call time rather than at create time, then returns the module's
 * condition after a null check.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoExperienceFinishedConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private ConditionModule_ProvideTytoExperienceFinishedConditionFactory(ConditionModule module,
      Provider<TrainingTracker> trainingTrackerProvider) {
    this.module = module;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoExperienceFinishedCondition(module, trainingTrackerProvider.get());
  }

  public static ConditionModule_ProvideTytoExperienceFinishedConditionFactory create(
      ConditionModule module, Provider<TrainingTracker> trainingTrackerProvider) {
    return new ConditionModule_ProvideTytoExperienceFinishedConditionFactory(module, trainingTrackerProvider);
  }

  public static TytoCondition provideTytoExperienceFinishedCondition(ConditionModule instance,
      TrainingTracker trainingTracker) {
    // A null from the module method becomes a NullPointerException here, so injection sites
    // receive either a condition or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoExperienceFinishedCondition(trainingTracker));
  }
}
