/*
 * Supplies the TytoCondition for showing the onboarding hub feeds card, which ConditionModule
 * builds from an OnboardingModuleManager, a SettingsManager and a TrainingTracker. The factory
 * keeps one provider per input alongside the module, and get resolves all three in that order on
 * each call before handing them to the static provide method. That method forwards them unchanged
 * to the module and turns a null result into a NullPointerException, so callers never see null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.condition.TytoCondition;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConditionModule_ProvideShowOnboardingHubFeedsCardConditionFactory implements Factory<TytoCondition> {
  private final ConditionModule module;

  private final Provider<OnboardingModuleManager> onboardingModuleManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private ConditionModule_ProvideShowOnboardingHubFeedsCardConditionFactory(ConditionModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider) {
    this.module = module;
    this.onboardingModuleManagerProvider = onboardingModuleManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
  }

  @Override
  public TytoCondition get() {
    // All three dependencies are fetched before the module runs, so a failure in any provider
    // stops the call before the condition is built.
    return provideShowOnboardingHubFeedsCardCondition(module, onboardingModuleManagerProvider.get(), settingsManagerProvider.get(), trainingTrackerProvider.get());
  }

  public static ConditionModule_ProvideShowOnboardingHubFeedsCardConditionFactory create(
      ConditionModule module,
      Provider<OnboardingModuleManager> onboardingModuleManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider) {
    return new ConditionModule_ProvideShowOnboardingHubFeedsCardConditionFactory(module, onboardingModuleManagerProvider, settingsManagerProvider, trainingTrackerProvider);
  }

  /**
   * Usable without the factory when the three values are already at hand.
   */
  public static TytoCondition provideShowOnboardingHubFeedsCardCondition(ConditionModule instance,
      OnboardingModuleManager onboardingModuleManager, SettingsManager settingsManager,
      TrainingTracker trainingTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideShowOnboardingHubFeedsCardCondition(onboardingModuleManager, settingsManager, trainingTracker));
  }
}
