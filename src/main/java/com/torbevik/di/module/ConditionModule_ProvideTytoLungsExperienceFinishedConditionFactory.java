/*
 * Provides the lungs-experience-finished TytoCondition, which ConditionModule constructs from a
 * TrainingTracker. Callers obtain the factory through create and call get when a condition is
 * needed, and each call fetches the tracker and runs the module method again.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoLungsExperienceFinishedConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private ConditionModule_ProvideTytoLungsExperienceFinishedConditionFactory(ConditionModule module,
      Provider<TrainingTracker> trainingTrackerProvider) {
    this.module = module;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public TytoCondition get() {
    return provideTytoLungsExperienceFinishedCondition(module, trainingTrackerProvider.get());
  }

  public static ConditionModule_ProvideTytoLungsExperienceFinishedConditionFactory create(
      ConditionModule module, Provider<TrainingTracker> trainingTrackerProvider) {
    return new ConditionModule_ProvideTytoLungsExperienceFinishedConditionFactory(module, trainingTrackerProvider);
  }

  public static TytoCondition provideTytoLungsExperienceFinishedCondition(ConditionModule instance,
      TrainingTracker trainingTracker) {
    // Callers that already hold a TrainingTracker can use this static form to skip the provider
    // while keeping the same null check as get.
    return Preconditions.checkNotNullFromProvides(instance.provideTytoLungsExperienceFinishedCondition(trainingTracker));
  }
}
