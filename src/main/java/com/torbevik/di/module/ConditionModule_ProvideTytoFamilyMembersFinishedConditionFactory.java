/*
 * Builds the family-members-finished TytoCondition from a TrainingTracker through ConditionModule.
 * create captures the module and the tracker provider, and get resolves the tracker and delegates
 * to the static provide method. That static method can also be called directly with a tracker
 * already in hand.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.training.TrainingTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideTytoFamilyMembersFinishedConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private ConditionModule_ProvideTytoFamilyMembersFinishedConditionFactory(ConditionModule module,
      Provider<TrainingTracker> trainingTrackerProvider) {
    this.module = module;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public TytoCondition get() {
    // The tracker is fetched from its provider on every call rather than stored, so that provider
    // alone decides whether instances are shared between calls.
    return provideTytoFamilyMembersFinishedCondition(module, trainingTrackerProvider.get());
  }

  public static ConditionModule_ProvideTytoFamilyMembersFinishedConditionFactory create(
      ConditionModule module, Provider<TrainingTracker> trainingTrackerProvider) {
    return new ConditionModule_ProvideTytoFamilyMembersFinishedConditionFactory(module, trainingTrackerProvider);
  }

  public static TytoCondition provideTytoFamilyMembersFinishedCondition(ConditionModule instance,
      TrainingTracker trainingTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoFamilyMembersFinishedCondition(trainingTracker));
  }
}
