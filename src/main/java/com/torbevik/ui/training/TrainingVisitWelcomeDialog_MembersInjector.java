/*
 * Supplies a TrainingVisitWelcomeDialog with its settings manager, training flow manager, state
 * holder and analytics reporter. create wraps the four providers, and injectMembers asks each for
 * a value in that order and passes it to the matching static inject method, which writes the
 * dialog's field directly. No helper from another injector is used, so all four fields are set in
 * this class.
 */
package com.torbevik.ui.training;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingFlowManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TrainingVisitWelcomeDialog_MembersInjector implements MembersInjector<TrainingVisitWelcomeDialog> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TrainingFlowManager> trainingFlowManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private; only create builds this, and the providers are not checked for null until
   * injectMembers calls get() on them.
   */
  private TrainingVisitWelcomeDialog_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.trainingFlowManagerProvider = trainingFlowManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(TrainingVisitWelcomeDialog instance) {
    // A null instance fails here with a NullPointerException inside injectSettingsManager, after
    // only the settings provider has been queried; a provider that throws later leaves the earlier
    // fields already set.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTrainingFlowManager(instance, trainingFlowManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<TrainingVisitWelcomeDialog> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<TrainingFlowManager> trainingFlowManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new TrainingVisitWelcomeDialog_MembersInjector(settingsManagerProvider, trainingFlowManagerProvider, stateHolderProvider, analyticsReporterProvider);
  }

  /**
   * Each static inject method is a plain field write with no checks, usable alone to set one
   * dependency; null values are stored as passed, and the fields must be visible from this
   * package.
   */
  public static void injectSettingsManager(TrainingVisitWelcomeDialog instance,
                                           SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTrainingFlowManager(TrainingVisitWelcomeDialog instance,
                                               TrainingFlowManager trainingFlowManager) {
    instance.trainingFlowManager = trainingFlowManager;
  }

  public static void injectStateHolder(TrainingVisitWelcomeDialog instance,
                                       StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectAnalyticsReporter(TrainingVisitWelcomeDialog instance,
                                             AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
